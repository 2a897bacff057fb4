package com.dorvilin.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.ads.interstitial.Interstitial;
import ludo.scene.TurnState;
import sync.Barrier;

/**
 * G11: the interstitial cycle of MainActivity, run on the app.ads stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCycleTest {

    /** Starts the activity and idles the main looper until the title scene is up. */
    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        for (int i = 0; i < 200 && !(activity.currentScene instanceof TurnState && activity.lock.getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int shown() {
        return ShadowLog.getLogsForTag("Interstitial").size();
    }

    @Test
    public void loadedAdIsShownOnceAndClosingItReleasesTheGameAndLoadsTheNext() throws Exception {
        MainActivity activity = start();
        Interstitial first = activity.interstitialAd;
        Barrier gameWait = activity.adHelper;
        assertNotNull(first);
        assertEquals(1, gameWait.getCount());

        // The game loop waits on adHelper before its first turn (TurnTask).
        Thread gameLoop = new Thread(gameWait::await);
        gameLoop.start();
        activity.releaseInterstitialAd();
        activity.releaseInterstitialAd();
        assertNull(activity.interstitialAd);
        shadowOf(Looper.getMainLooper()).idle();
        gameLoop.join(5000);

        assertFalse(gameLoop.isAlive());
        assertEquals(1, shown());
        assertNotNull(activity.interstitialAd);
        assertNotSame(first, activity.interstitialAd);
        assertNotSame(gameWait, activity.adHelper);
        assertEquals(1, activity.adHelper.getCount());
    }

    @Test
    public void noadsFileMeansNoRequestAndNoWait() throws Exception {
        File noads = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".noads");
        assertTrue(noads.createNewFile());
        try {
            MainActivity activity = start();
            assertFalse(activity.adsEnabled);
            assertNull(activity.interstitialAd);
            assertNull(activity.adHelper);
        } finally {
            noads.delete();
        }
    }

    @Test
    public void adsTurnedOffAfterLoadingStillReleaseTheGameButLoadNoMore() throws Exception {
        MainActivity activity = start();
        Barrier gameWait = activity.adHelper;
        activity.adsEnabled = false;
        activity.releaseInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown());
        assertEquals(0, gameWait.getCount());
        assertSame(gameWait, activity.adHelper);
        assertNull(activity.interstitialAd);
    }
}
