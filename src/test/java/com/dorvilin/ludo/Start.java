package com.dorvilin.ludo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import graphics.UiElement;
import ludo.scene.TurnState;

/**
 * The program's start: Robolectric plays the host, builds MainActivity through create, start and
 * resume, and the title scene's elements are printed once it is up. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        for (int i = 0; i < 200 && !(activity.currentScene instanceof TurnState && activity.lock.getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Scene: " + activity.currentScene.getClass().getSimpleName()
                + " on a " + (int) activity.width + "x" + (int) activity.height + " screen");
        for (Object child : activity.currentScene.getChildren()) {
            UiElement element = (UiElement) child;
            System.out.println("  " + element.getClass().getSimpleName() + " " + element
                    + " at (" + (int) element.x + ", " + (int) element.y + ") "
                    + (int) element.width + "x" + (int) element.height
                    + (element.imageView.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
        }
    }
}
