/*
 * Shows a pending scene on a background thread for enterScene. It builds a full-screen black image
 * sized to the host, gives it a touch action that does nothing, applies animation 3 to the scene's
 * elements and inserts the overlay first. It brings any stayOnTop elements of the current scene
 * forward, then applies animation 0 to the elements. Finally it releases the lock, clears busy and
 * refreshes the pending scene.
 */
package com.dorvilin.core;

import java.util.List;

import graphics.ElementTree;
import graphics.ImageElement;
import graphics.UiElement;
import anim.Animation;

final class BackgroundTaskRunnable implements Runnable {
    final RootActivity host;
    final ElementTree scene;
    final RootActivity activity;


    BackgroundTaskRunnable(RootActivity activity, RootActivity host, ElementTree scene) {
        this.activity = activity;
        this.host = host;
        this.scene = scene;
    }

    @Override
    public final void run() {
        UiElement pureBlack;

        pureBlack = new ImageElement(host, "other/pureblack.png", host.width, host.height);
        pureBlack.setPosition(0.0F, 0.0F);
        pureBlack.bringToFront();
        // The overlay gets a touch action that does nothing when run.
        pureBlack.addTouchAction(new NoOpRunnable());

        UiElement overlay;
        List elements;

        overlay = pureBlack;
        elements = scene.getChildren();
        new Animation(3).applyTo(elements);
        // Inserted at index 0, after animation 3, so animation 3 skips the overlay but animation 0
        // includes it.
        elements.add(0, overlay);

        RootActivity rootActivity;
        List eltList;

        rootActivity = activity;
        // Runs only when a scene is current and the new scene reports itself visible.
        if (rootActivity.currentScene != null && scene.isVisible()) {
            eltList = rootActivity.currentScene.getChildren();

            for (Object child : eltList) {
                UiElement uiElt = (UiElement) child;

                if (uiElt.stayOnTop)
                    uiElt.bringToFront();
            }
        }

        new Animation(0).applyTo(elements);
        // These two steps end the enterScene operation that acquired the lock and set busy.
        activity.lock.countDown();
        activity.busy = false;

        host.pendingScene.refresh();
    }

}
