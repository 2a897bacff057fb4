package anim;

import java.util.List;

import app.media.AppUtil;
import graphics.UiElement;
import sync.Barrier;

/**
 * The element animations, chosen by code: 0 shows an overlay, 1 hides an overlay for good, 3
 * raises the elements to the front, 4 shows them at once, 5 scales them in from 0 to 1, 6 scales
 * them out to 0 (which hides them), 7 is the "can move" cue and 8 reveals a list one element after
 * another. Every call returns only when its animation is done, so callers run off the UI thread.
 */
public class Animation implements Mover {
    final int code;

    public Animation(int code) {
        this.code = code;
    }

    /**
     * Starts the animation on every element together and returns when the longest one is done.
     */
    public void applyTo(List elements) {
        int longest = 0;
        for (Object element : elements) {
            UiElement e = (UiElement) element;
            begin(e, e.animationDuration);
            longest = Math.max(longest, e.animationDuration);
        }
        AppUtil.sleep(longest);
        if (code == 1) {
            for (Object element : elements) {
                ((UiElement) element).removeFromLayout();
            }
        }
    }

    /**
     * Runs the animation on one element over its own duration.
     */
    public void play(UiElement element) {
        animate(element, element.animationDuration);
    }

    /**
     * The "can move" cue: the barrier is counted down as the cue starts, then the element pulses.
     */
    public void start(UiElement element, Barrier started) {
        started.countDown();
        element.scaleTo(1.2F, 1.2F, 100);
        element.scaleTo(1.0F, 1.0F, 100);
    }

    /**
     * Reveals the items one after another, 20 ms apart; pending is not used.
     */
    @Override
    public void start(List items, Object unused, List pending) {
        for (Object element : items) {
            UiElement e = (UiElement) element;
            e.scaleTo(0.0F, 0.0F, 0);
            e.scaleTo(1.0F, 1.0F, e.animationDuration);
            AppUtil.sleep(20);
        }
    }

    @Override
    public void animate(UiElement element, int ms) {
        begin(element, ms);
        AppUtil.sleep(ms);
        if (code == 1) {
            element.removeFromLayout();
        }
    }

    // Starts the animation of one element without waiting for it.
    private void begin(UiElement e, int ms) {
        switch (code) {
            case 0:
            case 5:
                e.scaleTo(0.0F, 0.0F, 0);
                e.scaleAnimated(1.0F, 1.0F, ms, true, true);
                break;
            case 1:
            case 6:
                e.scaleAnimated(0.0F, 0.0F, ms, true, true);
                break;
            case 3:
                e.bringToFront();
                break;
            case 4:
                e.scaleTo(1.0F, 1.0F, 0);
                break;
            default:
                break;
        }
    }
}
