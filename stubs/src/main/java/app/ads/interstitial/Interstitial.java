/*
 * Stand-in for the Mobile Ads interstitial (not available here): only the members this project calls.
 * No ad service is reached and nothing is shown to the player: load hands a plain ad to the callback on
 * the main looper, and show logs and closes the ad at once, so the project's ad cycle still runs.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ads.AdRequest;
import app.ads.ContentCallback;
import app.dispatch.ClientBase;

public class Interstitial {
    private ContentCallback contentCallback;

    /**
     * Posts onAdLoaded with a new ad to the main looper; the unit id and request are not used.
     */
    public static void load(Context context, String adUnitId, AdRequest request, ClientBase callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new Interstitial()));
    }

    public void setContentCallback(ContentCallback callback) {
        contentCallback = callback;
    }

    /**
     * Logs the showing, then posts the content callback's onAdDismissed to the main looper.
     */
    public void show(Activity activity) {
        Log.i("Interstitial", "interstitial shown (stand-in: nothing displayed)");
        ContentCallback callback = contentCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onAdDismissed);
        }
    }
}
