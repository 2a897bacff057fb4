/*
 * Checks that GlobalLayoutAttacher keeps its listener on the view's tree observer only while the
 * activity is both started and resumed. Each dispatchOnGlobalLayout stands in for a layout pass,
 * and the layouts counter shows whether the listener was registered at that moment.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalLayoutAttacherTest {

    private int layouts;

    @Test
    public void listensOnlyWhileStartedAndResumed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> layouts++;
        GlobalLayoutAttacher attacher = new GlobalLayoutAttacher(activity, decor, listener);

        // Resumed but not yet started, so no listener is added.
        attacher.onResume();
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, layouts);
        attacher.onStart();
        attacher.onResume();
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, layouts);

        attacher.onPause();
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, layouts);
        attacher.onResume();
        // Resumed again and then stopped, so the listener stays off.
        attacher.onStop();
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, layouts);
        // Still resumed since the last onResume, so starting alone puts the listener back.
        attacher.onStart();
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, layouts);
    }
}
