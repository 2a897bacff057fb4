/*
 * Stand-in for the Mobile Ads full-screen content callback (not available here): only the members this
 * project calls. The int passed to the constructor is not used.
 */
package app.ads;

public abstract class ContentCallback {
    protected ContentCallback(int unused) {}

    /**
     * Called once a shown ad has been closed.
     */
    public void onAdDismissed() {}
}
