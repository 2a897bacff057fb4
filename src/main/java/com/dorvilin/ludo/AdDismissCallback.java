/*
 * Content callback that, once an interstitial closes, releases the activity's ad Barrier and
 * requests the next interstitial, so one ad stays pending.
 */
package com.dorvilin.ludo;

import app.ads.ContentCallback;

final class AdDismissCallback extends ContentCallback {
    final AdLoadCallback adCallback;

    @Override
	public final void onAdDismissed() {
        adCallback.adActivity.adDismissed.countDown();
        adCallback.adActivity.loadInterstitialAd();
    }

    AdDismissCallback(AdLoadCallback callback) {
        super(1);
        this.adCallback = callback;
    }
}
