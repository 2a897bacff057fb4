/*
 * Stand-in for the Mobile Ads load error (not available here): only the members this project calls.
 */
package app.ads;

public class LoadError {
    private final String message;

    public LoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
