/*
 * Receives the result of MainActivity.loadInterstitialAd. On success it stores the ad, gives the
 * activity a new Barrier(1) and attaches an AdDismissCallback that closes the cycle; on failure it
 * only logs, so no retry follows.
 */
package com.dorvilin.ludo;

import app.ads.LoadError;
import app.ads.interstitial.Interstitial;

import app.dispatch.ClientBase;

import sync.Barrier;

import logging.Logger;

final class AdLoadCallback extends ClientBase {
    final MainActivity adActivity;
    final MainActivity callbackActivity;

    @Override
	public final void onAdLoaded(Object loaded) {
        Interstitial ad = (Interstitial) loaded;
        callbackActivity.interstitialAd = ad;
        Barrier barrier = new Barrier(1);
        adActivity.adDismissed = barrier;
        ad.setContentCallback(new AdDismissCallback(this));
    }

    @Override
	public final void onAdLoadFailed(LoadError error) {
        Logger.log("Ad loading issue: " + error.getMessage());
    }

    /**
     * MainActivity passes itself for both, so the ad and the barrier land on the same activity.
     */
    AdLoadCallback(MainActivity adActivity, MainActivity callbackActivity) {
        this.adActivity = adActivity;
        this.callbackActivity = callbackActivity;
    }
}
