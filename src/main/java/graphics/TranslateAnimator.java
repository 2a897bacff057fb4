/*
 * Animates an element's view translation to the given x and y over the given milliseconds and
 * counts down the latch right after starting. UiElement.translateTo sleeps for the duration before
 * awaiting that latch.
 */
package graphics;

import sync.Barrier;

final class TranslateAnimator implements Runnable {
    final UiElement element;
    final int duration;
    final float translateX;
    final float translateY;
    final Barrier latch;

    TranslateAnimator(final UiElement element, final int duration, final float translateX, final float translateY, final Barrier latch) {
        this.element = element;
        this.duration = duration;
        this.translateX = translateX;
        this.translateY = translateY;
        this.latch = latch;
    }

    @Override
    public final void run() {
        this.element.imageView.animate().setDuration((long)this.duration).translationX(this.translateX).translationY(this.translateY).start();
        this.latch.countDown();
    }
}
