package app.gms.api;

import com.google.android.gms.common.Feature;

final class FeatureRequest extends FeatureRequestBase {
  final ApiClientImpl owner;

  FeatureRequest(ApiClientImpl owner, Feature[] features, boolean flag, int value) {
    super(features, flag, value);
    this.owner = owner;
  }
}
