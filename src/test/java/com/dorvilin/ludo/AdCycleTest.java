/*
 * Tests MainActivity's interstitial ad cycle with ads left on. The activity loads an ad at start
 * and shows it once a game starts. It holds the game loop on the adDismissed barrier until the ad
 * closes, then loads the next ad and re-arms the barrier. A .noads file in the files folder turns
 * all of this off.
 */
package com.dorvilin.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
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
 * The interstitial cycle of MainActivity, run on the app.ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCycleTest {

    @After
    public void stopGame() {
        Drive.stopGame();
    }

    private static int shown() {
        // Counts log entries under the Interstitial tag; the test expects none before Start and
        // one after.
        return ShadowLog.getLogsForTag("Interstitial").size();
    }

    @Test
    public void startingAGameShowsTheLoadedAdOnceThenTheGameRunsAndTheNextAdLoads() {
        MainActivity activity = Drive.start(Drive.build());
        Drive.waitFor(() -> activity.interstitialAd != null);
        Interstitial first = activity.interstitialAd;
        Barrier gameWait = activity.adDismissed;
        // Armed with a count of 1 before any game, ready to hold the game loop.
        assertEquals(1, gameWait.getCount());

        Drive.tap(Drive.find(activity.currentScene.getChildren(), "Play"));
        Drive.waitFor(() -> activity.currentScene instanceof GameState && Drive.idle(activity));
        assertEquals(0, shown());
        Drive.tap(Drive.find(activity.currentScene.getChildren(), "Start"));
        // The ad closes on the main looper, which only this thread idles: until then the game loop
        // waits on adDismissed and has not rolled; once it is closed, the loop takes its turns.
        Drive.waitFor(() -> {
            assertTrue(gameWait.getCount() == 0 || activity.game == null || activity.game.dice == null);
            return activity.game != null && activity.game.dice != null;
        });
        Drive.waitFor(() -> activity.currentScene instanceof GameScene);
        // The next ad is a new object, and the barrier is back at 1 for the next game.
        Drive.waitFor(() -> activity.interstitialAd != null && activity.interstitialAd != first);
        assertEquals(1, activity.adDismissed.getCount());
        assertEquals(1, shown());
    }

    @Test
    public void noadsFileMeansNoRequestAndNoWait() throws Exception {
        // Created before the activity is built, so startup already sees it.
        File noads = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".noads");
        assertTrue(noads.createNewFile());
        MainActivity activity = Drive.start(Drive.build());
        assertFalse(activity.adsEnabled);
        assertNull(activity.interstitialAd);
        assertNull(activity.adDismissed);
    }
}
