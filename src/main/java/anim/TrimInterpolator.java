package anim;

import app.anim.TableInterpolator;

/**
 * The fast-out-slow-in curve, the cubic Bézier from (0, 0) through control points (0.4, 0) and
 * (0.2, 1) to (1, 1), sampled at evenly spaced x into a table.
 */
public class TrimInterpolator extends TableInterpolator {

    private static final float[] VALUES = sample(201);

    public TrimInterpolator() {
        super(VALUES);
    }

    // y at count evenly spaced x from 0 to 1; x(t) rises with t, so t is found by bisection.
    private static float[] sample(int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            double x = (double) i / (count - 1);
            double low = 0.0;
            double high = 1.0;
            for (int step = 0; step < 40; step++) {
                double t = (low + high) / 2.0;
                if (bezier(t, 0.4, 0.2) < x) {
                    low = t;
                } else {
                    high = t;
                }
            }
            values[i] = (float) bezier((low + high) / 2.0, 0.0, 1.0);
        }
        return values;
    }

    // One coordinate of the curve at t, from its two control values; the ends are 0 and 1.
    private static double bezier(double t, double p1, double p2) {
        double u = 1.0 - t;
        return 3.0 * u * u * t * p1 + 3.0 * u * t * t * p2 + t * t * t;
    }
}
