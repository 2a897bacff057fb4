package app.gms.api;

import com.google.android.gms.common.Feature;

/**
 * A request for a set of features, with whether to resolve failures itself and a method key.
 */
class FeatureRequestBase {
  final Feature[] features;
  final boolean autoResolve;
  final int methodKey;

  FeatureRequestBase(Feature[] features, boolean autoResolve, int methodKey) {
    this.features = features;
    this.autoResolve = autoResolve;
    this.methodKey = methodKey;
  }
}
