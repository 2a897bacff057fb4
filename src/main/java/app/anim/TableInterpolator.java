/*
 * Maps an input between 0 and 1 to an output by linear interpolation between neighbouring entries
 * of a table whose entries are evenly spaced over that range; inputs at or beyond either end
 * return exactly 0 or 1.
 */
package app.anim;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between evenly spaced values of a table.
 */
public abstract class TableInterpolator implements Interpolator {

    private final float[] values;
    private final float step;

    protected TableInterpolator(float[] table) {
        values = table;
        step = 1.0f / (table.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // The min keeps position+1 inside the table. Example: 5 entries give step 0.25, and input
        // 0.6 gives position 2, weight (0.6-0.5)/0.25 = 0.4, so the result is values[2] +
        // 0.4*(values[3]-values[2]).
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float difference = input - quantized;
        float weight = difference / step;

        float v1 = values[position];
        float v2 = values[position + 1];
        return v1 + weight * (v2 - v1);
    }
}
