/*
 * Draws an animated arc on a circular track, with an optional arrowhead at its leading end. One
 * endlessly repeating ValueAnimator from 0 to 1 feeds SpinnerUpdateListener, which calls
 * updateRingColor and updateRing every frame. SpinnerAnimatorListener records the state and cycles
 * colors at each repeat. Geometry, colors and paints live in the shared SpinnerState, where trims
 * and rotation are fractions of a turn that draw() turns into degrees. When an arc is already
 * visible, start() first runs a shorter finishing cycle that shrinks it, and normal cycles follow.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import anim.TrimInterpolator;

public final class ProgressSpinnerDrawable extends Drawable implements Animatable {
  private static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  private static final TrimInterpolator trimInterpolator = new TrimInterpolator();
  /**
   * A palette of one entry, so the blend in updateRingColor has no other color to move toward.
   */
  private static final int[] defaultColors = new int[] { Color.BLACK };
  /**
   * Whole-canvas rotation in degrees, used by draw(). It is set only in updateRing's normal branch
   * and cleared by stop().
   */
  private float rotation;
  /**
   * Number of normal cycles completed since the animator last started. It is added to the frame
   * fraction when the canvas rotation is computed.
   */
  float rotationCount;
  /**
   * True while the finishing cycle runs. SpinnerAnimatorListener clears it at the first repeat,
   * and stop() clears it too.
   */
  boolean finishing;
  private Resources resources;
  private final SpinnerState state;
  private ValueAnimator animator;

  public ProgressSpinnerDrawable(Context context) {
    this.resources = context.getResources();
    this.state = new SpinnerState();
    this.state.colors = defaultColors;
    this.state.colorIndex = 0;
    this.state.currentColor = this.state.colors[this.state.colorIndex];
    this.state.strokeWidth = 2.5F;
    this.state.paint.setStrokeWidth(2.5F);
    this.invalidateSelf();
    // The value runs from 0 to 1 without end and restarts at 0 each cycle. The duration is set
    // later by start().
    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
    animator.addUpdateListener(new SpinnerUpdateListener(this, this.state));
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.setInterpolator(linearInterpolator);
    animator.addListener(new SpinnerAnimatorListener(this, this.state));
    this.animator = animator;
  }

  private void setSizes(float ringRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
    // Sizes are given in density-independent units and scaled by display density. For useLargeSize
    // at density 2.0 this gives radius 15, stroke 5 and an arrow 20 by 10 pixels.
    float density = this.resources.getDisplayMetrics().density;
    float scaledStrokeWidth = strokeWidth * density;
    this.state.strokeWidth = scaledStrokeWidth;
    this.state.paint.setStrokeWidth(scaledStrokeWidth);
    this.state.centerRadius = ringRadius * density;
    // Changing the sizes also resets the color to the first entry, which needs a non-empty colors
    // array.
    this.state.colorIndex = 0;
    this.state.currentColor = this.state.colors[0];
    this.state.arrowWidth = (int) (arrowWidth * density);
    this.state.arrowHeight = (int) (arrowHeight * density);
  }

  /**
   * Sets currentColor for frame fraction f. Up to 0.75 it is the current palette entry; after that
   * it is a per-channel linear ARGB blend toward the next entry, wrapping to index 0 after the
   * last one.
   */
  static void updateRingColor(float f, SpinnerState spinnerState) {
    int color;
    // during the last quarter the color blends into the next one
    if (f > 0.75F) {
      // percent maps 0.75..1 onto 0..1. For f = 0.875 it is 0.5, so a red channel going from 40 to
      // 240 becomes 40 + 100 = 140, with the cast truncating any fraction toward zero.
      float  percent = (f - 0.75F) / 0.25F;
      int[] colors = spinnerState.colors;
      int currentIndex = spinnerState.colorIndex;
      int currentColor = colors[currentIndex];
      int nextColor = colors[(currentIndex + 1) % colors.length];
      int a1 = (currentColor >> 24) & 0xFF;
      int r1 = (currentColor >> 16) & 0xFF;
      int g1 = (currentColor >> 8) & 0xFF;
      int b1 = currentColor & 0xFF;
      int a2 = (nextColor >> 24) & 0xFF;
      int r2 = (nextColor >> 16) & 0xFF;
      int g2 = (nextColor >> 8) & 0xFF;
      int b2 = nextColor & 0xFF;
      int a = a1 + (int) (percent * (float) (a2 - a1));
      int r = r1 + (int) (percent * (float) (r2 - r1));
      int g = g1 + (int) (percent * (float) (g2 - g1));
      int b = b1 + (int) (percent * (float) (b2 - b1));
      color = a << 24 | r << 16 | g << 8 | b;
    } else {
      color = spinnerState.colors[spinnerState.colorIndex];
    }
    spinnerState.currentColor = color;
  }

  /**
   * Computes the trims and rotation for frame fraction f from the starting values recorded at the
   * last start or repeat. In the finishing phase the tail closes to 0.01 behind the fixed head
   * while rotation rises to the next whole count. In the normal phase the arc grows and then
   * shrinks.
   */
  final void updateRing(float f, SpinnerState spinnerState, boolean lastFrame) {
    if (this.finishing) {
      updateRingColor(f, spinnerState);
      // For example, startingRotation 0.21 gives floor(0.2625) + 1 = 1, so the arc turns from 0.21
      // to exactly 1.0 turn by the end of the finishing cycle.
      float numberOfBumps = (float) (Math.floor(spinnerState.startingRotation / 0.8F) + 1.0);
      spinnerState.startTrim = spinnerState.startingStartTrim + (spinnerState.startingEndTrim - 0.01F - spinnerState.startingStartTrim) * f;
      spinnerState.endTrim = spinnerState.startingEndTrim;
      spinnerState.rotation = spinnerState.startingRotation + (numberOfBumps - spinnerState.startingRotation) * f;
    } else if (f != 1.0F || lastFrame) {
      float startingRotation = spinnerState.startingRotation;
      float startingTrim;
      float endingTrim;
      TrimInterpolator trimInterpolator = ProgressSpinnerDrawable.trimInterpolator;
      // In the first half the tail stays put while the head moves out by 0.01 plus 0.79 times the
      // interpolated fraction. In the second half the head is held 0.79 past the starting tail and
      // the tail closes in as the interpolated fraction grows, reaching a gap of 0.01 when it
      // reaches 1.
      if (f < 0.5F) {
        startingTrim = spinnerState.startingStartTrim;
        endingTrim = trimInterpolator.getInterpolation(f / 0.5F) * 0.79F + 0.01F + startingTrim;
      } else {
        endingTrim = spinnerState.startingStartTrim + 0.79F;
        startingTrim = endingTrim - ((1.0F - trimInterpolator.getInterpolation((f - 0.5F) / 0.5F)) * 0.79F + 0.01F);
      }
      // Each normal cycle adds 0.21 turn to the arc's own rotation. Because the end value becomes
      // the next start, these amounts accumulate across cycles.
      float ringRotation = startingRotation + 0.20999998F * f;
      // Canvas rotation in degrees. In the third cycle (rotationCount 2) at f = 0.5 it is 216 ×
      // 2.5 = 540.
      float canvasRotation = 216.0F * (f + this.rotationCount);
      spinnerState.startTrim = startingTrim;
      spinnerState.endTrim = endingTrim;
      spinnerState.rotation = ringRotation;
      this.rotation = canvasRotation;
    }
  }

  public final void setArrowEnabled(boolean show) {
    if (this.state.showArrow != show) {
      this.state.showArrow = show;
    }
    this.invalidateSelf();
  }

  public final void setArrowScale(float arrowScale) {
    if (arrowScale != this.state.arrowScale) {
      this.state.arrowScale = arrowScale;
    }
    this.invalidateSelf();
  }

  public final void setRingRotation(float ringRotation) {
    this.state.rotation = ringRotation;
    this.invalidateSelf();
  }

  @Override
  public final void draw(Canvas canvas) {
    Rect rectOfBounds = this.getBounds();
    canvas.save();
    // Rotating about the center of the bounds turns the whole drawing, arc and arrow together, by
    // the group rotation.
    canvas.rotate(this.rotation, rectOfBounds.exactCenterX(), rectOfBounds.exactCenterY());
    SpinnerState spinnerState = this.state;
    RectF oval = spinnerState.bounds;
    float centerRadius = spinnerState.centerRadius;
    // The arc's radius is centerRadius plus half the stroke. When no radius is set, it is fitted
    // to the bounds: for 100 by 80 bounds, a stroke of 4 and a scaled arrow 10 wide, the radius is
    // 40 − max(5, 2) = 35.
    float arcRadius = spinnerState.strokeWidth / 2.0F + spinnerState.centerRadius;
    if (centerRadius <= 0.0F) {
      arcRadius = Math.min(rectOfBounds.width(), rectOfBounds.height()) / 2.0F - Math.max(spinnerState.arrowWidth * spinnerState.arrowScale / 2.0F, spinnerState.strokeWidth / 2.0F);
    }
    oval.set(rectOfBounds.centerX() - arcRadius, rectOfBounds.centerY() - arcRadius, rectOfBounds.centerX() + arcRadius, rectOfBounds.centerY() + arcRadius);
    // Trim and rotation are fractions of a turn. startTrim 0.1, endTrim 0.5 and rotation 0.25 give
    // a start angle of 126 degrees and a sweep of 144.
    float startAngle = (spinnerState.startTrim + spinnerState.rotation) * 360.0F;
    float sweepAngle = (spinnerState.endTrim + spinnerState.rotation) * 360.0F - startAngle;
    Paint paint = spinnerState.paint;
    paint.setColor(spinnerState.currentColor);
    paint.setAlpha(spinnerState.alpha);
    float half = spinnerState.strokeWidth / 2.0F;
    // The track circle is drawn half a stroke inside the arc's oval. The oval is then grown back
    // before the arc is drawn.
    oval.inset(half, half);
    canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2.0F, spinnerState.circlePaint);
    oval.inset(-half, -half);
    canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    if (spinnerState.showArrow) {
      Path path = spinnerState.arrow;
      // The path is created once and reset on later frames.
      if (path == null) {
        spinnerState.arrow = new Path();
        spinnerState.arrow.setFillType(Path.FillType.EVEN_ODD);
      } else {
        path.reset();
      }
      // The triangle is built at the origin with base arrowWidth × arrowScale and height
      // arrowHeight × arrowScale. It is then moved so its base is centered on the ring at angle 0,
      // half a stroke below the center line.
      float radius = Math.min(oval.width(), oval.height()) / 2.0F;
      float arrowLeftWidth = spinnerState.arrowWidth * spinnerState.arrowScale / 2.0F;
      spinnerState.arrow.moveTo(0.0F, 0.0F);
      spinnerState.arrow.lineTo(spinnerState.arrowWidth * spinnerState.arrowScale, 0.0F);
      spinnerState.arrow.lineTo(spinnerState.arrowWidth * spinnerState.arrowScale / 2.0F, spinnerState.arrowHeight * spinnerState.arrowScale);
      spinnerState.arrow.offset(radius + oval.centerX() - arrowLeftWidth, oval.centerY() + spinnerState.strokeWidth / 2.0F);
      spinnerState.arrow.close();
      Paint arrowPaint = spinnerState.arrowPaint;
      arrowPaint.setColor(spinnerState.currentColor);
      arrowPaint.setAlpha(spinnerState.alpha);
      canvas.save();
      // Rotating by start plus sweep puts the arrowhead at the arc's leading end.
      canvas.rotate(startAngle + sweepAngle, oval.centerX(), oval.centerY());
      canvas.drawPath(spinnerState.arrow, arrowPaint);
      canvas.restore();
    }

    // Matches the save taken before the group rotation.
    canvas.restore();
  }

  @Override
  public final int getAlpha() {
    return this.state.alpha;
  }

  @Override
  public final int getOpacity() {
    // Always reports the platform's translucent pixel format value.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public final boolean isRunning() {
    return this.animator.isRunning();
  }

  /**
   * Shows a fixed arc from 0 to endTrim of a turn. A later start() with a non-zero endTrim then
   * begins with the finishing cycle.
   */
  public final void setEndTrim(float endTrim) {
    SpinnerState spinnerState = this.state;
    spinnerState.startTrim = 0.0F;
    spinnerState.endTrim = endTrim;
    this.invalidateSelf();
  }

  @Override
  public final void setAlpha(int alpha) {
    this.state.alpha = alpha;
    this.invalidateSelf();
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    this.state.paint.setColorFilter(colorFilter);
    this.invalidateSelf();
  }

  @Override
  public final void start() {
    // Cancelling first means start() can be called while already running. In both branches the
    // current trims and rotation become the starting values.
    this.animator.cancel();
    SpinnerState spinnerState = this.state;
    spinnerState.startingStartTrim = spinnerState.startTrim;
    spinnerState.startingEndTrim = spinnerState.endTrim;
    spinnerState.startingRotation = spinnerState.rotation;
    // A visible arc is first shrunk during a 666 ms finishing cycle. SpinnerAnimatorListener then
    // restarts the animator at the normal 1332 ms.
    if (spinnerState.endTrim != spinnerState.startTrim) {
      this.finishing = true;
      this.animator.setDuration(666L);
      this.animator.start();
    } else {
      // An empty arc starts fresh from color 0 with every trim and rotation at zero.
      spinnerState.colorIndex = 0;
      spinnerState.currentColor = spinnerState.colors[0];
      spinnerState.startingStartTrim = 0.0F;
      spinnerState.startingEndTrim = 0.0F;
      spinnerState.startingRotation = 0.0F;
      spinnerState.startTrim = 0.0F;
      spinnerState.endTrim = 0.0F;
      spinnerState.rotation = 0.0F;
      this.animator.setDuration(1332L);
      this.animator.start();
    }
  }

  @Override
  public final void stop() {
    // Leaves the same empty state that start() resets to, so the next start() takes the fresh path
    // rather than a finishing cycle.
    this.animator.cancel();
    this.finishing = false;
    this.rotation = 0.0F;
    SpinnerState spinnerState = this.state;
    if (spinnerState.showArrow) {
      spinnerState.showArrow = false;
    }
    spinnerState.colorIndex = 0;
    spinnerState.currentColor = spinnerState.colors[0];
    spinnerState.startingStartTrim = 0.0F;
    spinnerState.startingEndTrim = 0.0F;
    spinnerState.startingRotation = 0.0F;
    spinnerState.startTrim = 0.0F;
    spinnerState.endTrim = 0.0F;
    spinnerState.rotation = 0.0F;
    this.invalidateSelf();
  }

  public final void useLargeSize() {
    this.setSizes(7.5F, 2.5F, 10.0F, 5.0F);
    this.invalidateSelf();
  }
}
