/*
 * Hosts the board game as the main Android activity: it picks the first scene, draws a back button
 * onto element trees, routes back-key presses through the scene hierarchy, pauses music when
 * stopped and runs an interstitial ad cycle. Scene changes are handed to SwitchRunnable or
 * ScreenSwitcher and run through AppUtil.runInBackground rather than inline. Ads follow a fixed
 * loop: onCreate decides whether ads are enabled and requests one, AdLoadCallback stores it in
 * interstitialAd, showInterstitialAd shows it once, and its dismissal requests the next.
 */
package com.dorvilin.ludo;

import android.app.ActivityManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.dorvilin.core.RootActivity;

import app.ads.RequestBuilder;
import app.ads.interstitial.Interstitial;

import java.io.File;

import app.ludo.Game;
import app.ludo.board.SaveLoader;
import app.ludo.screens.ResumeScreen;
import app.media.AppUtil;
import app.media.Sound;
import graphics.ElementTree;
import graphics.ImageElement;
import graphics.UiElement;
import ludo.scene.GameScene;
import ludo.scene.TurnState;
import ui.menu.Settings;
import sync.Barrier;
import logging.Logger;

public class MainActivity extends RootActivity {
	/* Game */
	public Game game;
	/**
	 * Holds a loaded ad until showInterstitialAd shows it; null before a load completes and
	 * again after showing.
	 */
	Interstitial interstitialAd = null;
	/**
	 * Starts true and is turned off in onCreate when a .noads marker file exists in the files
	 * directory.
	 */
	public boolean adsEnabled = true;
	/**
	 * Makes the .noads check in onCreate run once per instance.
	 */
	public boolean adsChecked = false;
	/**
	 * Replaced with a fresh Barrier(1) each time an ad loads, and released when that ad is
	 * dismissed.
	 */
	public Barrier adDismissed;
	public String logoAsset = "ludologo.png";

	/**
	 * Adds to the tree an image button whose touch action is a mode-2 SwitchRunnable, which
	 * returns from the current scene to its parent.
	 */
	public final void addBackButton(final ElementTree tree) {
		Configuration config = this.getResources().getConfiguration();
		boolean wideScreen = false;
		// Wide means wider than 840dp in landscape or 530dp in portrait; a 600dp portrait screen
		// is wide and gets the 0.1 scale, a 400dp one gets 0.2, so larger screens show a smaller
		// button.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE ? config.screenWidthDp > 840 : config.screenWidthDp > 530) {
			wideScreen = true;
		}

		UiElement button;
		if (wideScreen) {
			button = new ImageElement(this, "other/back2.png", 0.1F);
		} else {
			button = new ImageElement(this, "other/back2.png", 0.2F);
		}

		// Bottom-left corner: x is 0 and y sits 1.1 button heights above the bottom; with height
		// 1920 and a button height of 100 it is 1810.
		button.setPosition(0.0F, (float)this.height - button.height * 1.1F);
		button.addTouchAction(new SwitchRunnable(this, tree));
		tree.getChildren().add(button);
	}

	/**
	 * Resumes from the save file in the app files directory when it exists; otherwise a mode-1
	 * SwitchRunnable opens a fresh GameState in the background.
	 */
	public final void loadSavedState() {
		String filesDir = this.getFilesDir().toString();
		File f = new File(filesDir, SaveLoader.saveFileName);
		if (f.exists()) {
			this.enterScene(new ResumeScreen(this, f));
		} else {
			AppUtil.runInBackground(new SwitchRunnable(this, this, 1));
		}
	}

	/**
	 * Returns without a request when ads are disabled; the debug setting picks the first ad unit
	 * ID, any other build the second, and the result arrives in an AdLoadCallback bound to this
	 * activity.
	 */
	final void loadInterstitialAd() {
		if (!adsEnabled) {
			return;
		}

		String adId;
		if (Settings.debugEnabled) {
			adId = "ca-app-pub-3940256099942544/1033173712";
		} else {
			adId = "ca-app-pub-0000000000000000/0000000000";
		}
		Logger.log("using " + adId + " as ad ID");
		Interstitial.load(MainActivity.this, adId,
				new RequestBuilder().build(), new AdLoadCallback(this, this));
	}

	/**
	 * Shows the pending ad at most once: clearing the field makes a second call do nothing until
	 * the dismiss callback has loaded another.
	 */
	public final void showInterstitialAd() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
			interstitialAd = null;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("---------------------------------------");
		Logger.log("\n.-.   .-..-..-. .--.  .--. .---.  .--. .-..-.\n: :.-.: :: :; :: ,. :: ,. :: .; :: .--': :: :\n: :: :: ::    :: :: :: :: ::  _.\'`. `. : :: :\n: `\' `\' ;: :: :: :; :: :; :: :    _`, ::_;:_;\n `.,`.,\' :_;:_;`.__.\'`.__.\':_;   `.__.\':_;:_;\n");
		Logger.log("---------------------------------------");
		Logger.log("Welcome to WHOOPS v");
		Logger.log("---------------------------------------\n\n");
		// low-memory devices
		if (((ActivityManager)this.getSystemService(ACTIVITY_SERVICE)).getMemoryClass() < 70) {
			liteMode = true;
		}

		this.setContentView(R.layout.activity_main);
		Logger.log("set main content view to activity_main");

		if (adsChecked == false) {
			adsChecked = true;
			// If reading the files directory throws, adsEnabled keeps its prior value, which is
			// true on a fresh instance.
			try {
				String filesDir = this.getFilesDir().toString();
				adsEnabled = !(new File(filesDir, ".noads").exists());
			} catch (Exception ex) {
				// the ad setting keeps its current value
			}
		}
		// Runs after the .noads check, so a disabled setting stops the load at its first line.
		loadInterstitialAd();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Restarts music for the scene in view, the theme track inside a GameScene and the title
		// track elsewhere; skipped until both a controller and a scene exist.
		if (this.controller != null && this.currentScene != null) {
			this.controller.play(this.currentScene instanceof GameScene ? Sound.theme : Sound.title, false);
		}

		// A null backgroundView marks the first start: the view is looked up, its background set
		// and a mode-0 SwitchRunnable opens TurnState, so later starts only resume music.
		if (backgroundView == null) {
			backgroundView = (RelativeLayout) this.findViewById(R.id.surface_home);
			Logger.log("setting background image to surface_home");
			this.setBackground("background.png");
			AppUtil.runInBackground(new SwitchRunnable(this, this, 0));
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, checks run in order: a pending scene swallows back,
		// debug builds inside a GameScene toggle the soft keyboard instead, a scene with a parent
		// is replaced by it on a background task, and back elsewhere outside TurnState is left
		// unhandled for the system.
		if (keyCode == KeyEvent.KEYCODE_BACK && pendingScene != null) {
			pendingScene.getParent();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && Settings.debugEnabled && currentScene instanceof GameScene) {
			InputMethodManager inputManager = (InputMethodManager)this.getSystemService(
					INPUT_METHOD_SERVICE);
			View surface = this.backgroundView;
			inputManager.toggleSoftInputFromWindow(surface.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
			return false;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK && this.currentScene != null && this.currentScene.getParent() != null) {
				Logger.log("Got a key down event for back");
				AppUtil.runInBackground(new ScreenSwitcher(this));
				return true;
			}

			if (keyCode == KeyEvent.KEYCODE_BACK && !(this.currentScene instanceof TurnState)) {
				return false;
			}

			// Non-back keys, and back inside a TurnState without a parent, get the default
			// handling.
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// Outside debug, back outside TurnState is reported unhandled as in onKeyDown; in debug
		// builds every key-up goes to Settings.applyCheatCode and is never consumed.
		if (!Settings.debugEnabled) {
			return keyCode == KeyEvent.KEYCODE_BACK && !(this.currentScene instanceof TurnState) ? false : super.onKeyUp(keyCode, event);
		} else {
			Settings.applyCheatCode(this, keyCode);
			return false;
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Both tracks are paused because either may be playing, depending on which scene onStart
		// saw.
		this.controller.pause(Sound.title);
		this.controller.pause(Sound.theme);
		Game game = this.game;
		if (game != null && this.currentScene instanceof GameScene && pendingScene == null) {
			this.currentScene.getParent();
		}

	}
}
