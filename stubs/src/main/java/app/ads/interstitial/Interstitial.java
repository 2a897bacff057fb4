/*
 * Stand-in for the Mobile Ads interstitial (not available here): only the members this project calls.
 * No ad service is reached and nothing is shown to the player: load hands a plain ad to the callback on
 * the main looper, and show logs the ad and closes it after it has been up for a moment, as a player
 * would, so the project's ad cycle still runs.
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
    /** How long the ad stays up before it is closed, in real time. */
    static final long SHOWN_MS = 2000;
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
     * Logs the showing; after the ad has been up for SHOWN_MS, the content callback's onAdDismissed
     * is posted to the main looper.
     */
    public void show(Activity activity) {
        Log.i("Interstitial", "interstitial shown (stand-in: nothing displayed)");
        ContentCallback callback = contentCallback;
        Thread closer = new Thread(() -> {
            try {
                Thread.sleep(SHOWN_MS);
            } catch (InterruptedException e) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(callback::onAdDismissed);
        });
        closer.setDaemon(true);
        closer.start();
    }
}
