package graphics;

import android.view.View;

import sync.Barrier;

final class ScaleAnimator implements Runnable {
    final UiElement element;
    final float scaleX;
    final float scaleY;
    final boolean asFactors;
    final UiElement referenceElement;
    final int duration;
    final Barrier latch;

    ScaleAnimator(final UiElement element, final float scaleX, final float scaleY, final boolean asFactors, final UiElement referenceElement, final int duration, final Barrier latch) {
        this.element = element;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.asFactors = asFactors;
        this.referenceElement = referenceElement;
        this.duration = duration;
        this.latch = latch;
    }

    @Override
    public final void run() {
        final UiElement element = this.element;
        final float scaleY = this.scaleY;
        final float scaleX = this.scaleX;
        // A scale of zero on both axes hides the view (GONE); any other scale shows it again if it
        // was hidden.
        if (scaleX == 0.0f && scaleY == 0.0f) {
            element.imageView.setVisibility(View.GONE);
        }
        else {
            if (element.imageView.getVisibility() == View.GONE) {
                element.imageView.setVisibility(View.VISIBLE);
            }
        }
        float x = scaleX;
        float y = scaleY;
        // With asFactors false the inputs are pixel sizes, for example 200 over a width of 100
        // gives a factor of 2.0. Zero width or height gives Infinity or NaN.
        if (!this.asFactors) {
            // Sizes given in pixels are turned into scale factors
            x = scaleX / this.referenceElement.width;
            y = scaleY / this.referenceElement.height;
        }
        element.imageView.animate().setDuration((long)this.duration).scaleX(x).scaleY(y).start();
        // The latch is released when the animation starts, not when it ends.
        this.latch.countDown();
    }
}
