/*
 * Touch action that opens a fixed web address through AppUtil.openUrl, chosen by link index: 0 and
 * 1 each select their own address, and any other value falls to the third.
 */
package ludo.scene;

import app.media.AppUtil;
import com.dorvilin.ludo.MainActivity;

final class OpenLinkRunnable implements Runnable {
	public final int link;
	final MainActivity activity;

	public OpenLinkRunnable(MainActivity activity, int link) {
		this.link = link;
		this.activity = activity;
	}

	@Override
	public final void run() {
		int link = this.link;
		MainActivity activity = this.activity;
		switch (link) {
			case 0:
				AppUtil.openUrl(activity, "https://studio.example");
				return;
			case 1:
				AppUtil.openUrl(activity, "https://studio.example/apps/whoops/");
				return;
			default:
				AppUtil.openUrl(activity, "https://studio.example/apps/thinkbig/");
				return;
		}
	}

	}
