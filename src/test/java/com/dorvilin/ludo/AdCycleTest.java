package com.dorvilin.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ads.interstitial.Interstitial;
import ludo.scene.GameScene;
import ludo.scene.GameState;
import sync.Barrier;

/**
 * G11: the interstitial cycle of MainActivity, run on the app.ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCycleTest {

    private static int shown() {
        return ShadowLog.getLogsForTag("Interstitial").size();
    }

    @Test
    public void startingAGameShowsTheLoadedAdOnceThenTheGameRunsAndTheNextAdLoads() {
        MainActivity activity = Drive.start();
        Drive.waitFor(() -> activity.interstitialAd != null);
        Interstitial first = activity.interstitialAd;
        Barrier gameWait = activity.adHelper;
        assertEquals(1, gameWait.getCount());

        Drive.tap(Drive.find(activity.currentScene.getChildren(), "Play"));
        Drive.waitFor(() -> activity.currentScene instanceof GameState && Drive.idle(activity));
        Drive.tap(Drive.find(activity.currentScene.getChildren(), "Start"));
        Drive.waitFor(() -> activity.currentScene instanceof GameScene);
        assertEquals(1, shown());
        assertNull(activity.interstitialAd);

        // The game loop waits on adHelper until the ad is closed, then takes its turns.
        Drive.waitFor(() -> activity.game.dice != null);
        assertEquals(0, gameWait.getCount());
        Drive.waitFor(() -> activity.interstitialAd != null && activity.interstitialAd != first);
        assertEquals(1, activity.adHelper.getCount());
    }

    @Test
    public void noadsFileMeansNoRequestAndNoWait() throws Exception {
        File noads = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".noads");
        assertTrue(noads.createNewFile());
        MainActivity activity = Drive.start();
        assertFalse(activity.adsEnabled);
        assertNull(activity.interstitialAd);
        assertNull(activity.adHelper);
    }
}
