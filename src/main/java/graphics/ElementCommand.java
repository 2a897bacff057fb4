/*
 * Runs one of three commands selected by mode. Mode 0 brings the first element's view to the
 * front. Mode 1 detaches the first element's view and counts down the Barrier held in second. Any
 * other mode opens the label of the LabelElement in second as a URL, using the RootActivity in
 * first.
 */
package graphics;

import android.view.View;

import com.dorvilin.core.RootActivity;

import app.media.AppUtil;
import sync.Barrier;

final class ElementCommand implements Runnable {
    final Object first;
    final Object second;
    public final int mode;

    public ElementCommand(final int mode, final Object first, final Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * Mind the order: the first parameter is stored as second, and mode 0 reads only first.
     */
    public ElementCommand(final UiElement second, final UiElement first) {
        this.mode = 0;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final Object second = this.second;
        final Object first = this.first;
        switch (mode) {
            case 0: {
                ((UiElement)first).imageView.bringToFront();
                break;
            }
            case 1: {
                final UiElement uiElement = (UiElement)first;
                if (uiElement.imageView != null && uiElement.imageView.getParent() == uiElement.parentLayout) {
                    uiElement.parentLayout.removeView((View)uiElement.imageView);
                }
                ((Barrier)second).countDown();
                break;
            }
            default: {
                AppUtil.openUrl((RootActivity)first, ((LabelElement)second).label);
                break;
            }
        }
    }
}
