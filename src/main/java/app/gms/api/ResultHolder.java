package app.gms.api;

/**
 * Where an {@link ApiCall} delivers its result.
 */
public interface ResultHolder {
}
