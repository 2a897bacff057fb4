package com.dorvilin.ludo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import graphics.GuiButton;
import graphics.UiElement;
import ludo.scene.TurnState;

/**
 * Drives MainActivity for the scene tests as a user would: start it, tap elements, press keys,
 * and idle the main looper while the game's background threads work.
 */
public final class Drive {

    /** The activity started last, whose game stopGame pauses. */
    private static MainActivity last;

    /** A MainActivity on a device with enough memory for the music. */
    public static ActivityController<MainActivity> build() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(128);
        return controller;
    }

    /** Starts the activity and waits until the title scene is up. */
    public static MainActivity start(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        last = activity;
        waitFor(() -> activity.currentScene instanceof TurnState && idle(activity));
        return activity;
    }

    /** Starts the activity with ads turned off (a .noads file), so no game waits for an ad. */
    public static MainActivity start() {
        ActivityController<MainActivity> controller = build();
        try {
            new File(controller.get().getFilesDir(), ".noads").createNewFile();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return start(controller);
    }

    /**
     * Pauses the game loop of the activity started last at its next pause point, so that its posts
     * do not run while a later test idles the main looper.
     */
    public static void stopGame() {
        if (last != null && last.game != null)
            last.game.turnLatch.acquire();
        last = null;
    }

    /** Lets MediaPlayer.create succeed for the given raw sound. */
    public static void registerSound(int rawId) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dorvilin.ludo/" + rawId),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** No scene change is running. */
    public static boolean idle(MainActivity activity) {
        return activity.lock.getCount() == 0 && !activity.busy && !activity.transitioning;
    }

    /** Idles the main looper until the condition holds (at most 15 s), then asserts it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Presses and releases the element, and waits until its touch actions have run. */
    public static void tap(UiElement element) {
        element.onTouch(element.imageView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        element.onTouch(element.imageView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> !element.busy);
    }

    /** The first element whose label (or button text) is the given text. */
    public static UiElement find(List elements, String text) {
        for (Object child : elements) {
            UiElement element = (UiElement) child;
            if (text.equals(element.label) || element instanceof GuiButton && text.equals(((GuiButton) element).text))
                return element;
        }
        throw new AssertionError("no element " + text + " in " + elements);
    }
}
