/*
 * The ring's geometry, colors and paints, shared by ProgressSpinnerDrawable and its animator
 * listeners. Trims and rotation are fractions of a turn.
 */
package app.spinner;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

final class SpinnerState {
  final RectF bounds = new RectF();
  final Paint paint = new Paint();
  final Paint arrowPaint = new Paint();
  /**
   * Fills the disc inside the ring; transparent, so nothing shows there.
   */
  final Paint circlePaint = new Paint();
  int[] colors;
  int colorIndex;
  int currentColor;
  float startTrim;
  float endTrim;
  float rotation;
  float startingStartTrim;
  float startingEndTrim;
  float startingRotation;
  float strokeWidth;
  float centerRadius;
  boolean showArrow;
  /**
   * Built on the first frame that shows the arrow.
   */
  Path arrow;
  float arrowScale = 1.0F;
  int arrowWidth;
  int arrowHeight;
  int alpha = 255;

  SpinnerState() {
    paint.setStrokeCap(Paint.Cap.SQUARE);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    arrowPaint.setStyle(Paint.Style.FILL);
    arrowPaint.setAntiAlias(true);
    circlePaint.setColor(Color.TRANSPARENT);
  }
}
