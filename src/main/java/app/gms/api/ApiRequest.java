package app.gms.api;

/**
 * The request an {@link ApiCall} is run for.
 */
public interface ApiRequest {
}
