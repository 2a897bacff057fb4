/*
 * Base class for on-screen elements. Each owns an ImageView in the activity's background
 * RelativeLayout and mirrors its bitmap, size and intended position in plain fields. View work
 * goes through AppUtil.runOnUiThreadAndWait using small Runnables, several of which release a
 * Barrier that the caller then awaits. The moving flag makes updatePosition skip while an
 * animation method runs. Touches flow from onTouch to a TouchEventTask, which runs the Runnables
 * in touchActions.
 */
package graphics;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvilin.core.RootActivity;

import java.util.ArrayList;
import java.util.LinkedList;

import app.media.AppUtil;
import logging.Logger;
import sync.Barrier;

public class UiElement implements View.OnTouchListener
{
    /**
     * Set by onTouch when an up event is accepted and cleared by TouchEventTask after the actions
     * have run; while true, every touch is refused.
     */
    public boolean busy;
    transient RelativeLayout parentLayout;
    public String label;
    private boolean moving;
    public int animationDuration;
    private boolean pressed;
    private boolean touchable;
    LinkedList touchActions;
    private boolean disabled;
    public transient ImageView imageView;
    /**
     * Last angle rotateTo sent to the view, used as the base for relative rotations.
     */
    private float offset;
    public Bitmap bitmap;
    public float x;
    public float y;
    public boolean stayOnTop;
    /**
     * Pixel size of the current bitmap, set by setBitmap and used for centring, spreading and
     * turning pixel sizes into scale factors.
     */
    public float width;
    public float height;
    public transient RootActivity activity;

    /**
     * When true, touch actions run on touch-down instead of touch-up.
     */
    public boolean holdMode;
    
    public UiElement(final RootActivity activity, final Bitmap bitmap, final String label) {
        this.disabled = false;
        this.touchActions = new LinkedList();
        this.touchable = false;
        this.animationDuration = 0;
        this.pressed = false;
        this.busy = false;
        this.stayOnTop = false;
        this.holdMode = false;
        // The view must exist before setBitmap and the posted actions use it. The element then
        // starts hidden (code 0) and is attached to the layout (code 2).
        this.imageView = new ImageView(activity);
        this.activity = activity;
        this.parentLayout = activity.backgroundView;
        this.label = label;
        this.setBitmap(bitmap);
        AppUtil.runOnUiThreadAndWait(this.activity, new ElementAction(this, 0));
        this.addToLayout();
        Logger.log("created new element " + this);
    }
    
    // Places the elements in a row, separated by equal gaps
    public static void spreadElements(final ArrayList list, final float width, final float startX) {
        float n = 0.0f;
        for (final UiElement element : (ArrayList<UiElement>)list) {
            n += element.width;
        }
        // Each gap is (width - total element width) / (count + 1). Two 200 px elements in width
        // 1000 get gaps of 200 and land at startX + 200 and startX + 600; y is kept.
        final float n2 = (float)list.size() / (list.size() + 1) * (width - n) / list.size();
        float position = n2;
        for (int n3 = 0; n3 < list.size(); ++n3) {
            final UiElement element = (UiElement)list.get(n3);
            element.setPosition(startX + position, element.y);
            position += n2 + element.width;
        }
    }
    
    public final void setBitmap(final Bitmap bitmap) {
        // A null bitmap leaves the previous bitmap and size unchanged.
        if (bitmap == null) {
            return;
        }
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        final Barrier barrier = new Barrier(1);
        AppUtil.runOnUiThreadAndWait(this.activity, new BitmapApplier(this, bitmap, barrier));
        barrier.await();
    }
    
    public final void addTouchAction(final Runnable runnable) {
        if (!this.touchable) {
            this.touchable = true;
            this.imageView.setOnTouchListener((View.OnTouchListener)this);
            Logger.log("making element " + this + " touchable");
        }
        Logger.log("added touch action to element " + this);
        this.touchActions.add(runnable);
    }
    
    public final void centerHorizontally() {
        // Truncates to whole pixels: screen width 1080 and element width 301 give 389.
        this.x = (int)(this.activity.width / 2.0 - this.width / 2.0);
        this.updatePosition();
    }
    
    public final void centerVertically() {
        this.y = (int)(this.activity.height / 2.0 - this.height / 2.0);
        this.updatePosition();
    }
    
    public final void removeTouchListener() {
        this.imageView.setOnTouchListener((View.OnTouchListener)null);
        this.touchActions.clear();
        this.touchable = false;
    }
    
    public final void bringToFront() {
        AppUtil.runOnUiThreadAndWait(this.activity, new ElementCommand(this, this));
    }
    
    public final void removeFromLayout() {
        final Barrier barrier = new Barrier(1);
        AppUtil.runOnUiThreadAndWait(this.activity, new ElementCommand(1, this, barrier));
        barrier.await();
    }
    
    @Override
    public final synchronized boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Only a down event, and an up event that follows one, are accepted; other actions return
        // false. busy blocks a new gesture until TouchEventTask has finished the previous one.
        if (!this.touchable || this.busy) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            this.pressed = true;
        }
        else {
            if (action != MotionEvent.ACTION_UP || !this.pressed) {
                return false;
            }
            this.busy = true;
            this.pressed = false;
        }
        AppUtil.runInBackground(new TouchEventTask(this, motionEvent, action, this));
        if (action == MotionEvent.ACTION_DOWN) {
            Logger.log("finally got out of there");
            // Returning true for the down event keeps the rest of the gesture coming to this
            // listener.
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            view.performClick();
            return true;
        }
        return false;
    }
    
    public final void setPosition(final float n, final float n2) {
        Logger.log("positioning " + this + " at " + n + ", " + n2);
        this.x = n;
        this.y = n2;
        this.updatePosition();
    }
    
    public final void setRelativeX(final float n) {
        this.x = (int)(this.activity.width * n);
        this.updatePosition();
    }
    
    public final void setRelativeY(final float n) {
        this.y = (int)(this.activity.height * n);
        this.updatePosition();
    }
    
    public final void updatePosition() {
        // Skipped while an animation method runs, so that a positioning call cannot move the view
        // mid-animation; translateTo applies the final position after it clears moving.
        if (this.moving || this.disabled) {
            return;
        }
        AppUtil.runOnUiThreadAndWait(this.activity, new ElementPositioner(this, this.x, this.y));
    }
    
    @Override
    public final String toString() {
        return "[" + this.label + "]";
    }
    
    public final void rotateTo(final float rotation, final int duration, final boolean b) {
        if (this.disabled) {
            return;
        }
        this.moving = true;
        float offset = rotation;
        // With b true the angle is relative: a stored offset of 30 plus a rotation of 15 gives 45.
        // The barrier is not awaited, so this returns once the animation has been posted.
        if (b) {
            offset += this.offset;
        }
        final Barrier barrier = new Barrier(1);
        AppUtil.runOnUiThreadAndWait(this.activity, new RotateAnimator(this, duration, offset, barrier));
        this.offset = offset;
        this.moving = false;
    }
    
    public final void scaleTo(final float n, final float n2, final int n3) {
        this.scaleAnimated(n, n2, n3, true, false);
    }
    
    /**
     * b true treats n and n2 as factors, and false as pixel sizes divided by this element's width
     * and height. b2 true returns without sleeping for the duration or awaiting the barrier.
     */
    public final void scaleAnimated(final float n, final float n2, final int n3, final boolean b, final boolean b2) {
        if (this.disabled) {
            return;
        }
        this.moving = true;
        final Barrier barrier = new Barrier(1);
        AppUtil.runOnUiThreadAndWait(this.activity, new ScaleAnimator(this, n, n2, b, this, n3, barrier));
        if (!b2) {
            AppUtil.sleep(n3);
            barrier.await();
        }
        this.moving = false;
    }
    
    public final void addToLayout() {
        AppUtil.runOnUiThreadAndWait(this.activity, new ElementAction(this, 2));
    }
    
    public final void translateTo(float n, float n2, final int n3, final boolean b) {
        if (this.disabled) {
            return;
        }
        this.moving = true;
        if (b) {
            n += this.x;
            n2 += this.y;
        }
        final Barrier barrier = new Barrier(1);
        AppUtil.runOnUiThreadAndWait(this.activity, new TranslateAnimator(this, n3, n, n2, barrier));
        // Sleeping for the duration lets the animation finish before x and y are stored and
        // updatePosition sets the view to the same place.
        AppUtil.sleep(n3);
        barrier.await();
        if (this.disabled) {
            return;
        }
        this.x = n;
        this.y = n2;
        this.moving = false;
        this.updatePosition();
    }
    
    public final void translateRelative(final float n, final float n2, final int n3) {
        // Offsets are in multiples of the element's own size: n = 0.5 with width 200 moves the
        // element 100 px right.
        this.translateTo(this.width * n, this.height * n2, n3, true);
    }
}
