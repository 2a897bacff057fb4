/*
 * Stand-in for the Mobile Ads request builder (not available here): only the members this project calls.
 */
package app.ads;

public class RequestBuilder {
    public AdRequest build() {
        return new AdRequest();
    }
}
