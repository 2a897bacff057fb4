/*
 * Base activity that tracks the usable screen size, manages a fading background and moves between
 * scenes of UI elements. enterScene shows a pending scene over the current one, exitScene
 * dismisses it, and switchScene replaces the current scene. The busy and transitioning flags
 * reject overlapping calls. Each operation acquires lock and counts it down when it finishes, and
 * the background parts finish on another thread. onCreate measures the screen, and onResume
 * recreates the activity after a large size change.
 */
package com.dorvilin.core;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.RelativeLayout;

import app.media.AppUtil;
import app.media.ImageLoader;
import app.media.SoundManager;
import graphics.ElementTree;
import logging.Logger;
import anim.Animation;
import sync.Barrier;

/*
 * This activity recreates itself when the screen size changes noticeably
 * (see onResume).
 */
public class RootActivity extends Activity {
    public float width, height; // screen size metrics with status bar height
    // already subtracted
    public RelativeLayout backgroundView;
    public SoundManager controller;
    /**
     * currentScene is set by switchScene; pendingScene is the overlay scene from enterScene and is
     * null when none is shown.
     */
    public ElementTree currentScene, pendingScene;
    /**
     * pendingLock may be null and is only acquired or counted down when it is set.
     */
    public Barrier lock, pendingLock;
    /**
     * busy stays true from enterScene or exitScene until their background runnable clears it;
     * transitioning is true only while switchScene runs.
     */
    public boolean transitioning, busy, liteMode;


    public RootActivity() {
        super();
        transitioning = busy = false;
        // lock starts with a count of 0.
        lock = new Barrier(0);
        pendingLock = null;
        liteMode = false;
    }


    /**
     * Returns a Pair of Float width and height in pixels with system bars excluded. On Android R
     * and later it subtracts the system-bar insets from the window bounds. Older versions read the
     * bar heights from platform dimension resources and subtract them from the height only.
     */
    final Pair getScreenSize() {
        Pair dimPair;
        float width, height;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars());

            width = bounds.width() - insets.left - insets.right;
            height = bounds.height() - insets.top - insets.bottom;

            Logger.log("Setting NEW NEW size metrics to " + width + "x" + height + " pixels");
        } else {

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();

            int statusBarHeight = 0;

            {
                // getIdentifier returns 0 when the resource does not exist, leaving the height at
                // 0.
                int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");

                if (resId > 0)
                    statusBarHeight = getResources().getDimensionPixelSize(resId);
            }
            int navigationBarHeight = 0;

            // JELLY_BEAN_MR1 and later use the full real size and also subtract the navigation bar
            // height. For example, 1080x2400 with a 63 px status bar and a 126 px navigation bar
            // gives 1080x2211.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);

                Resources resources = getResources();
                int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

                if (resId > 0)
                    navigationBarHeight = resources.getDimensionPixelSize(resId);
            } else
                display.getSize(size);

            width = size.x;
            height = size.y - statusBarHeight - navigationBarHeight;

            Logger.log("Setting size metrics to " + width + "x" + height + " pixels");
        }

        dimPair = new Pair(width, height);
        return dimPair;
    }


    // Sets a new background drawable. If there already is a background, a fade
    // transition is performed
    public final void setBackground(String fileName) {
        Drawable newBackground, backgroundDrawable;
        // Images are loaded from the "backgrounds/" folder under the given file name.
        newBackground = new BitmapDrawable(getResources(), ImageLoader.loadImage(this, "backgrounds/".concat(fileName)));

        backgroundDrawable = newBackground;
        // With a background already present, it cross-fades from the old drawable to the new one
        // over 500 ms.
        if (backgroundView.getBackground() != null) {
            TransitionDrawable transitionBackground = new TransitionDrawable(new Drawable[]{backgroundView.getBackground(),
                    backgroundDrawable});
            transitionBackground.startTransition(500);
            backgroundDrawable = transitionBackground;
        }

        // The view change runs on the UI thread through a kind 1 ApplyDrawableRunnable.
        runOnUiThread(new ApplyDrawableRunnable(this, backgroundDrawable));
    }


    public final void enterScene(final ElementTree scene) {
        // Ignored while a pending scene is shown or any other operation is running.
        if (pendingScene != null || transitioning || busy)
            return;

        busy = true;
        lock.acquire();

        if (pendingLock != null)
            pendingLock.acquire();

        pendingScene = scene;
        // BackgroundTaskRunnable later clears busy and counts down lock and pendingLock.
        AppUtil.runInBackground(new BackgroundTaskRunnable(this, this, scene));
    }


    public final void exitScene() {
        // Only busy is checked here; the kind 0 runnable clears pendingScene, busy and the lock.
        if (busy)
            return;

        busy = true;
        lock.acquire();
        AppUtil.runInBackground(new ApplyDrawableRunnable(this, this));
    }


    public final void switchScene(ElementTree scene) {
        Animation animation = new Animation(6);
        Animation animation2 = new Animation(5);

        if (transitioning || busy)
            return;

        transitioning = true;
        lock.acquire();
        ElementTree previousScene = currentScene;
        // Switching to the scene already current undoes the flag and lock and returns without
        // animating.
        if (previousScene == scene) {
            transitioning = false;
            lock.countDown();
            return;
        }
        // Any pending overlay is dismissed first through exitScene.
        if (pendingScene != null)
            exitScene();
        currentScene = scene;
        if (previousScene != null)
            animation.applyTo(previousScene.getChildren());

        animation2.applyTo(scene.getChildren());

        transitioning = false;
        lock.countDown();
        scene.refresh();
    }


    @Override
    protected void onCreate(Bundle carriedBundle) {
        super.onCreate(carriedBundle);

        Pair screenPair;
        ImageLoader.clearCache();

        screenPair = getScreenSize();
        // Stores the measured size that onResume later compares against.
        width = Float.valueOf((float) screenPair.first);
        height = Float.valueOf((float) screenPair.second);
    }


    // Destroys and restarts this activity if the width or height of the screen
    // has changed by more than 15%
    @Override
    protected final void onResume() {
        super.onResume();

        float newWidth, newHeight;
        Pair newPair = getScreenSize();

        newWidth = (float) newPair.first;
        newHeight = (float) newPair.second;
        // The change is measured against the stored size. With a stored width of 1080 the limit is
        // 162: a new width of 1200 (diff 120) keeps the activity, while 1300 (diff 220) recreates
        // it.
        if (Math.abs(newWidth - width) > (width * .15) || Math.abs(newHeight - height) > (height * .15)) {
            ImageLoader.clearCache();
            // recreate runs onCreate again, which clears the image cache and measures the screen
            // again.
            recreate();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // The controller is created only once
        if (controller == null) {
            controller = new SoundManager(this);
            new Logger(this);
        }
    }
}
