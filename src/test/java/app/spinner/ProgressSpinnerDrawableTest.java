/*
 * Steps ProgressSpinnerDrawable frame by frame. Choreographer frames are paused, so the animation
 * moves only when advance idles the main looper in 16 ms slices. state reads the private
 * SpinnerState through reflection, so trims and rotations can be checked between slices. The tests
 * cover a normal start with drawing and a cycle change, the finishing cycle that runs first when
 * an arc is already showing, a stop during that cycle, and the TrimInterpolator curve.
 */
package app.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import anim.TrimInterpolator;

@RunWith(RobolectricTestRunner.class)
public class ProgressSpinnerDrawableTest {

    /** Frames come only as the clock advances, so the animation can be stepped. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void resumeFrames() {
        // The paused setting is global, so it is undone after each test.
        ShadowChoreographer.setPaused(false);
    }

    private static SpinnerState state(ProgressSpinnerDrawable drawable) throws Exception {
        // Reads the private field; the tests read the returned object again after frames run, so
        // they see the values the animation writes.
        var field = ProgressSpinnerDrawable.class.getDeclaredField("state");
        field.setAccessible(true);
        return (SpinnerState) field.get(drawable);
    }

    // One frame per step of 16 ms.
    private static void advance(long millis) {
        // Counts whole slices: 400 ms runs 25 frames and 160 runs 10, but 1332 runs 84 frames, or
        // 1344 ms, because a last slice starting below the limit still runs in full.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void startsAnimatesThroughCyclesAndDraws() throws Exception {
        ProgressSpinnerDrawable drawable = new ProgressSpinnerDrawable(RuntimeEnvironment.getApplication());
        drawable.useLargeSize();
        drawable.setArrowEnabled(true);
        drawable.setBounds(0, 0, 100, 100);
        SpinnerState state = state(drawable);

        drawable.start();
        assertTrue(drawable.isRunning());
        // No arc was set before start, so there is no finishing cycle.
        assertFalse(drawable.finishing);
        advance(400);
        float sweep = state.endTrim - state.startTrim;
        assertTrue(sweep > 0.3F);

        List<String> drawn = new ArrayList<>();
        // Records arcs and paths instead of drawing them; each arc is logged as its rounded sweep
        // in degrees and its color in hex.
        drawable.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweepAngle, boolean center, Paint paint) {
                drawn.add("arc " + Math.round(sweepAngle) + " " + Integer.toHexString(paint.getColor()));
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.add("arrow");
            }
        });
        // One arc of the trim span in degrees, in opaque black, then the arrow path: a span of 0.4
        // gives "arc 144 ff000000".
        assertEquals(List.of("arc " + Math.round(sweep * 360) + " ff000000", "arrow"), drawn);

        // By the end of these frames the first cycle has ended: rotationCount is 1 and the
        // starting values for the next cycle are stored.
        advance(1332);
        assertEquals(1F, drawable.rotationCount, 0F);
        assertEquals(0.21F, state.startingRotation, 1e-4F);
        assertEquals(0.78F, state.startingStartTrim, 1e-4F);

        drawable.stop();
        assertFalse(drawable.isRunning());
        assertEquals(0F, state.endTrim, 0F);
    }

    @Test
    public void visibleArcFirstRunsTheFinishingCycle() throws Exception {
        ProgressSpinnerDrawable drawable = new ProgressSpinnerDrawable(RuntimeEnvironment.getApplication());
        SpinnerState state = state(drawable);
        // A rotation and an end trim set before start leave an arc showing, which makes start run
        // the finishing cycle first.
        drawable.setRingRotation(0.21F);
        drawable.setEndTrim(0.5F);
        drawable.start();
        assertTrue(drawable.finishing);
        // After 50 frames the finishing cycle is over and the normal cycle runs with the starting
        // values checked below.
        advance(800);
        assertFalse(drawable.finishing);
        assertTrue(drawable.isRunning());
        assertEquals(1F, state.startingRotation, 1e-4F);
        assertEquals(0.49F, state.startingStartTrim, 1e-4F);
        drawable.stop();
    }

    @Test
    public void stopDuringTheFinishingCycleRestartsFresh() throws Exception {
        ProgressSpinnerDrawable drawable = new ProgressSpinnerDrawable(RuntimeEnvironment.getApplication());
        SpinnerState state = state(drawable);
        drawable.setEndTrim(0.5F);
        drawable.start();
        advance(160);
        drawable.stop();
        // A fresh drawable started alongside is the reference: after the same 25 frames both hold
        // exactly the same trims and rotation.
        ProgressSpinnerDrawable fresh = new ProgressSpinnerDrawable(RuntimeEnvironment.getApplication());
        SpinnerState freshState = state(fresh);
        drawable.start();
        fresh.start();
        advance(400);
        assertTrue(freshState.endTrim - freshState.startTrim > 0.3F);
        assertEquals(freshState.startTrim, state.startTrim, 0F);
        assertEquals(freshState.endTrim, state.endTrim, 0F);
        assertEquals(freshState.rotation, state.rotation, 0F);
        drawable.stop();
        fresh.stop();
    }

    @Test
    public void trimCurveFollowsTheBezier() {
        TrimInterpolator curve = new TrimInterpolator();
        // At t = 0.5 the curve passes through (0.35, 0.5).
        assertEquals(0.5F, curve.getInterpolation(0.35F), 1e-3F);
        // Both ends of the curve are exact, with no tolerance.
        assertEquals(0F, curve.getInterpolation(0F), 0F);
        assertEquals(1F, curve.getInterpolation(1F), 0F);
    }
}
