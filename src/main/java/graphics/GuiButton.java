/*
 * A UiElement whose image is a button PNG with its text painted on top. loadButtonImage remembers
 * the path and labelStyle it was given, so setPressed, updateState and setLabelText can rebuild
 * the bitmap later. setLabelText therefore needs an earlier loadButtonImage call. The constructor
 * registers ElementAction code 3, so each completed tap plays a sound chosen by pressed.
 */
package graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dorvilin.core.RootActivity;

import app.compat.CompatHelper;
import app.media.ImageLoader;

public final class GuiButton extends UiElement
{
    private String imagePath;
    private int labelStyle;
    boolean pressed;
    public String text;
    public int state;

    public GuiButton(final RootActivity activity, final String text) {
        super((activity), null, (text + " GUIButton"));
        this.pressed = false;
        this.text = text;
        this.animationDuration = 50;
        this.addTouchAction(new ElementAction(this, 3));
    }
    
    /**
     * Pressed shows colour state -1, and releasing restores the colour stored in state.
     */
    public final void setPressed(final boolean pressed) {
        this.pressed = pressed;
        int state;
        if (!pressed) {
            state = this.state;
        } else {
            state = -1;
        }
        this.updateState(state);
    }
    
    public final void loadButtonImage(final String imagePath, final int labelStyle) {
        this.imagePath = imagePath;
        this.labelStyle = labelStyle;
        final Bitmap image = ImageLoader.loadImage(this.activity, imagePath);
        // The loaded image is copied into a new mutable bitmap of the same size and config before
        // it is scaled and the text is drawn.
        final Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        new Canvas(bitmap).drawBitmap(image, 0.0f, 0.0f, null);
        Bitmap bitmap2;
        // Style 2 scales by 0.7, style 3 sizes to 15% by 12.5% of activity width (162 by 135 px at
        // width 1080), style 4 scales by 0.5 and any other style by 0.3.
        if (labelStyle == 2) {
            bitmap2 = ImageLoader.scaleBitmap(bitmap, 0.7f, this.activity);
        }
        else if (labelStyle == 3) {
            bitmap2 = Bitmap.createScaledBitmap(bitmap, (int)(this.activity.width * 0.15f), (int)(this.activity.width * 0.125f), true);
        }
        else {
            float n;
            if (labelStyle == 4) {
                n = 0.5f;
            }
            else {
                n = 0.3f;
            }
            bitmap2 = ImageLoader.scaleBitmap(bitmap, n, this.activity);
        }
        final int height = bitmap2.getHeight();
        final Canvas canvas = new Canvas(bitmap2);
        ImageLoader.renderText(this.text, canvas, height);
        this.setBitmap(bitmap2);
    }
    
    public final void updateState(final int n) {
        String s;
        // Style 2 picks the long image and every other style the short one, for example "buttons/"
        // + colorName(n) + "Button_long.png".
        if (this.labelStyle == 1) {
            s = "short";
        }
        else {
            s = "short";
            if (this.labelStyle == 2) {
                s = "long";
            }
        }
        this.loadButtonImage("buttons/" + CompatHelper.colorName(n) + "Button_" + s + ".png", this.labelStyle);
    }
    
    public final void setLabelText(final String text) {
        this.text = text;
        this.loadButtonImage(this.imagePath, this.labelStyle);
    }
}
