/*
 * Makes an activity call on the UI thread for an ActionRunnable whose target must be the
 * MainActivity, with the action code picking the call. An owner of any other type fails the cast.
 */
package ludo.scene;

import com.dorvilin.ludo.MainActivity;

final class MainActivityRunnable implements Runnable {
	public final int action;
	final Runnable owner;

	public MainActivityRunnable(int action, Runnable owner) {
		this.action = action;
		this.owner = owner;
	}

	@Override
	public final void run() {
		int action = this.action;
		Runnable owner = this.owner;
		switch (action) {
			// Action 0 shows the interstitial ad. Every other value runs loadSavedState.
			case 0:
				((MainActivity) ((ActionRunnable) owner).target).showInterstitialAd();
				return;
			default:
				((MainActivity) ((ActionRunnable) owner).target).loadSavedState();
				return;
		}
	}

	}
