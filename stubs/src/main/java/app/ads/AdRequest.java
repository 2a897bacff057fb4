/*
 * Stand-in for the Mobile Ads request (not available here): only the members this project calls.
 * An empty value built by RequestBuilder.
 */
package app.ads;

public final class AdRequest {
    AdRequest() {}
}
