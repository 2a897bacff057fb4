/*
 * Drives every frame of the spinner. The animator's value from 0 to 1 is fed first into the ring
 * color blend and then into the ring geometry, and the drawable is then marked for redraw.
 */
package app.spinner;

import android.animation.ValueAnimator;

final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final ProgressSpinnerDrawable drawable;
  final SpinnerState state;

  SpinnerUpdateListener(ProgressSpinnerDrawable drawable, SpinnerState state) {
    this.drawable = drawable;
    this.state = state;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    float fraction = (float) animator.getAnimatedValue();
    ProgressSpinnerDrawable drawable = this.drawable;
    SpinnerState state = this.state;
    ProgressSpinnerDrawable.updateRingColor(fraction, state);
    // With lastFrame false, a frame at exactly 1.0 leaves the geometry unchanged outside the
    // finishing phase.
    drawable.updateRing(fraction, state, false);
    drawable.invalidateSelf();
  }
}
