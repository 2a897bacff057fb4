/*
 * Runnable whose kind field picks one of two actions. Kind 1 comes from the drawable constructor
 * and installs a background drawable on the activity's backgroundView. Kind 0 comes from the
 * two-activity constructor and dismisses the pending scene. RootActivity posts kind 1 to the UI
 * thread from setBackground and runs kind 0 in the background from exitScene.
 */
package com.dorvilin.core;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import anim.Animation;
import sync.Barrier;

final class ApplyDrawableRunnable implements Runnable {
    final RootActivity activity;
    final Object payload;
    public final int kind;

    public ApplyDrawableRunnable(RootActivity activity, Drawable backgroundDrawable) {
        kind = 1;
        this.activity = activity;
        this.payload = backgroundDrawable;
    }


    public ApplyDrawableRunnable(RootActivity activity, RootActivity activity2) {
        kind = 0;
        // The arguments are stored crosswise: the first becomes payload and the second becomes
        // activity, so run clears busy on the first.
        this.payload = activity;
        this.activity = activity2;
    }


    @Override
    public final void run() {
        int opClass = kind;
        final Object activity = payload;
        RootActivity rootActivity = this.activity;

        switch (opClass) {

            case 0:
                new Animation(1).applyTo(rootActivity.pendingScene.getChildren());

                Barrier lock;
                lock = rootActivity.pendingLock;

                // Counts down only when the count is nonzero, so pendingLock is not decremented
                // past zero.
                if (lock != null && lock.getCount() != 0)
                    rootActivity.pendingLock.countDown();

                rootActivity.pendingScene = null;
                RootActivity _rootActivity = (RootActivity) activity;

                // Clearing busy and counting down lock ends the exitScene operation that set them.
                _rootActivity.busy = false;
                _rootActivity.lock.countDown();

                return;

            default:
                rootActivity.backgroundView.setBackgroundColor(Color.BLACK);
                rootActivity.backgroundView.setBackground((Drawable) activity);
                return;
        }
    }

}
