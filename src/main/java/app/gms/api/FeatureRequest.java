/*
 * Feature request that also records the ApiClientImpl it belongs to, while features, the
 * auto-resolve flag and the method key go to the base class.
 */
package app.gms.api;

import com.google.android.gms.common.Feature;

final class FeatureRequest extends FeatureRequestBase {
  final ApiClientImpl owner;

  FeatureRequest(ApiClientImpl owner, Feature[] features, boolean autoResolve, int methodKey) {
    super(features, autoResolve, methodKey);
    this.owner = owner;
  }
}
