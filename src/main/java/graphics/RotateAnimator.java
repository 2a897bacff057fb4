/*
 * Starts a rotation of an element's view to an absolute angle over the given milliseconds, then
 * counts down the latch.
 */
package graphics;

import sync.Barrier;

final class RotateAnimator implements Runnable {
    final UiElement element;
    final int duration;
    final float rotation;
    final Barrier latch;

    RotateAnimator(final UiElement element, final int duration, final float rotation, final Barrier latch) {
        this.element = element;
        this.duration = duration;
        this.rotation = rotation;
        this.latch = latch;
    }

    @Override
    public final void run() {
        this.element.imageView.animate().setDuration((long)this.duration).rotation(this.rotation).start();
        // The latch is released as soon as the animation starts, not when it ends.
        this.latch.countDown();
    }
}
