/*
 * Performs one of four view operations on a UiElement, chosen by an integer code. Code 0 hides the
 * view, 1 stops its animation and snaps its rotation to zero, 2 attaches it to its parent layout,
 * and any other code plays a button sound. UiElement posts codes 0 and 2, and GuiButton registers
 * code 3 as a touch action.
 */
package graphics;

import android.view.View;
import android.widget.ImageView;

import app.media.Sound;

final class ElementAction implements Runnable {
    final UiElement element;
    public final int action;

    public ElementAction(final UiElement element, final int action) {
        this.action = action;
        this.element = element;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // Hide the view
                final ImageView imageView = this.element.imageView;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                break;
            }

            case 1: {
                final UiElement element = this.element;
                element.imageView.animate().cancel();
                // A zero-duration animation applies rotation 0 at once, after cancel has stopped
                // any rotation still running.
                element.imageView.animate().setDuration(0L).rotation(0.0f).start();
                break;
            }

            case 2: {
                final UiElement element2 = this.element;
                // Adding a view that already has a parent throws IllegalStateException, so an
                // attached view is left alone.
                if (element2.imageView != null && element2.imageView.getParent() == null) {
                    element2.parentLayout.addView((View)element2.imageView);
                    break;
                }
                break;
            }

            default: {
                // Button click sound
                final GuiButton b = (GuiButton)this.element;
                final boolean pressed = b.pressed;
                Sound sound;
                if (!pressed) {
                    sound = Sound.pop;
                }
                else {
                    sound = Sound.nono;
                }
                b.activity.controller.play(sound, false);
                break;
            }
        }
    }
}
