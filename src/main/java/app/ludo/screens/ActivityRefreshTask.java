/*
 * Runnable that GameStartTask posts to the UI thread; it makes the owner's activity show an
 * interstitial ad.
 */
package app.ludo.screens;

import com.dorvilin.ludo.MainActivity;

final class ActivityRefreshTask implements Runnable {
    final GameStartTask owner;

    ActivityRefreshTask(GameStartTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((MainActivity) owner.activity).showInterstitialAd();
    }
}
