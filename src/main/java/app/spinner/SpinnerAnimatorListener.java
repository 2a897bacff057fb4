/*
 * Moves the spinner from one animation cycle to the next. At each repeat it settles the ring at
 * the cycle's end, records that as the next cycle's starting point and steps to the next color. It
 * also ends the finishing cycle begun by start() by restarting at normal length.
 */
package app.spinner;

import android.animation.Animator;

final class SpinnerAnimatorListener implements Animator.AnimatorListener {
  final ProgressSpinnerDrawable drawable;
  final SpinnerState state;

  SpinnerAnimatorListener(ProgressSpinnerDrawable drawable, SpinnerState state) {
    this.drawable = drawable;
    this.state = state;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {}

  @Override
  public final void onAnimationEnd(Animator animator) {}

  @Override
  public final void onAnimationRepeat(Animator animator) {
    ProgressSpinnerDrawable drawable = this.drawable;
    SpinnerState state = this.state;

    // A value of 1.0 is applied here with lastFrame true, because the update listener's call at
    // 1.0 is skipped.
    drawable.updateRing(1.0F, state, true);
    state.startingStartTrim = state.startTrim;
    state.startingEndTrim = state.endTrim;
    state.startingRotation = state.rotation;

    // Color index wraps: with three colors, index 2 goes back to 0.
    state.colorIndex = (state.colorIndex + 1) % state.colors.length;
    state.currentColor = state.colors[state.colorIndex];
    if (drawable.finishing) {
      drawable.finishing = false;
      // Cancel then start fires onAnimationStart, which zeroes rotationCount for the new run.
      animator.cancel();
      animator.setDuration(1332L);
      animator.start();
      if (state.showArrow) {
        state.showArrow = false;
      }
    } else {
      // Counting completed cycles keeps the drawable's overall rotation growing across repeats
      // instead of jumping back.
      drawable.rotationCount += 1.0F;
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    this.drawable.rotationCount = 0.0F;
  }
}
