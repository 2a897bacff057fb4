/*
 * Handles one accepted touch event, handed over by UiElement.onTouch through
 * AppUtil.runInBackground. A down event scales the element to 1.05 and, in hold mode, runs its
 * touch actions at once. An up event outside hold mode scales back to 1.0, runs the actions in the
 * order they were added and then clears busy so that onTouch accepts the next gesture.
 */
package graphics;

import android.view.MotionEvent;

import java.util.Iterator;

import logging.Logger;

final class TouchEventTask implements Runnable {
    final UiElement element;
    final MotionEvent event;
    final int action;

    TouchEventTask(final UiElement element, final MotionEvent event, final int action, final UiElement uiElement) {
        this.element = element;
        this.event = event;
        this.action = action;
    }

    @Override
    public final void run() {
        final int[] array = new int[2];
        final UiElement element = this.element;
        element.parentLayout.getLocationOnScreen(array);
        final MotionEvent event = this.event;
        event.getRawX();
        event.getRawY();
        final int action = this.action;
        if (action == MotionEvent.ACTION_DOWN) {
            Logger.log("Touch down event for " + this + " received!");
            if (element.holdMode) {
                final Iterator<Runnable> iterator = element.touchActions.iterator();
                while (iterator.hasNext()) {
                    iterator.next().run();
                }
            }
            // scaleTo blocks this thread for at least its 50 ms sleep before the handling goes on.
            element.scaleTo(1.05f, 1.05f, 50);
        }
        if (action == MotionEvent.ACTION_UP) {
            Logger.log("Touch up event for " + this + " received!");
            if (element.holdMode) {
                return;
            }
            element.scaleTo(1.0f, 1.0f, 50);
            final Iterator<Runnable> iterator2 = element.touchActions.iterator();
            while (iterator2.hasNext()) {
                iterator2.next().run();
            }
            element.busy = false;
        }
    }
}
