/*
 * Checks MainActivity's back handling. The tests cover the on-screen back image on setup, the back
 * key on the title, a back press before any scene exists, a switch to the scene already shown, and
 * a restart when the screen turns to landscape. Each test waits for the title scene with no scene
 * change running.
 */
package com.dorvilin.ludo;

import static com.dorvilin.ludo.Drive.find;
import static com.dorvilin.ludo.Drive.idle;
import static com.dorvilin.ludo.Drive.tap;
import static com.dorvilin.ludo.Drive.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import graphics.UiElement;
import ludo.scene.GameState;
import ludo.scene.MenuScene;
import ludo.scene.TurnState;

/**
 * The back button and back key through the scenes, and the restart on a new screen size.
 */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backButtonSitsAtTheBottomLeftAndBackOnTheTitleLeaves() {
        MainActivity activity = Drive.start();
        tap(find(activity.currentScene.getChildren(), "Play"));
        waitFor(() -> activity.currentScene instanceof GameState && idle(activity));
        UiElement back = find(activity.currentScene.getChildren(), "ImageElement: other/back2.png");
        // Flush left, bottom edge on screen, top within the last two button heights: on an
        // 800-high screen with a 100-high button, y must lie above 600 and at most 700.
        assertTrue(back.x == 0 && back.y + back.height <= activity.height && back.y > activity.height - 2 * back.height);
        tap(back);
        waitFor(() -> activity.currentScene instanceof TurnState && idle(activity));

        assertFalse(activity.isFinishing());
        // A full press, down then up through dispatchKeyEvent; on the title this finishes the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeTheFirstSceneIsLeftToTheSystem() {
        // Built without Drive.start, so nothing waits for the title: currentScene is still null,
        // and onKeyDown returns false, leaving the key to the system.
        MainActivity activity = Drive.build().setup().get();
        assertNull(activity.currentScene);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> activity.currentScene instanceof TurnState && idle(activity));
    }

    @Test
    public void switchingToTheSceneShownLeavesLaterSwitchesWorking() {
        MainActivity activity = Drive.start();
        // Switching to the scene already shown must not block later switches; Credits then still
        // opens MenuScene.
        activity.switchScene(activity.currentScene);
        tap(find(activity.currentScene.getChildren(), "Credits"));
        waitFor(() -> activity.currentScene instanceof MenuScene && idle(activity));
    }

    @Test
    public void aScreenSizeChangeOfOver15PercentRestartsTheActivity() {
        ActivityController<MainActivity> controller = Drive.build();
        MainActivity first = Drive.start(controller);
        RuntimeEnvironment.setQualifiers("+land");
        // The pause and resume after the landscape change lead to a new instance, which
        // controller.get() hands back once it exists.
        controller.pause().resume();
        waitFor(() -> controller.get() != first);
        MainActivity second = controller.get();
        assertNotSame(first, second);
        waitFor(() -> second.currentScene instanceof TurnState && idle(second));
    }
}
