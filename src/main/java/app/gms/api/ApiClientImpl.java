package app.gms.api;

/**
 * The client a {@link FeatureRequest} belongs to.
 */
interface ApiClientImpl {
}
