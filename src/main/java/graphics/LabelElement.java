/*
 * A UiElement whose bitmap is rendered text, sized as a fraction of screen height or width.
 * createLabelList builds a vertical column of centred labels from string resource IDs and makes
 * labels starting with "http" open as a URL when tapped.
 */
package graphics;

import com.dorvilin.core.RootActivity;

import java.util.LinkedList;

import app.media.ImageLoader;

public final class LabelElement extends UiElement
{
    float scale;
    
    public LabelElement(final RootActivity rootActivity, final String s, final float scale, final boolean b) {
        super(rootActivity, null, s);
        this.scale = scale;
        this.loadLabelBitmap(s, b);
    }
    
    public static void createLabelList(final RootActivity rootActivity, final LinkedList list, final int[] array) {
        float n = -0.07f;
        for (int i = 0; i < array.length; ++i) {
            // Every entry advances the offset, skipped -1 IDs included, which leaves a gap.
            // Entries 0, 1 and 2 sit at 0.305, 0.34 and 0.375 of screen height.
            n += 0.035f;
            if (array[i] != -1) {
                final LabelElement labelElement = new LabelElement(rootActivity, rootActivity.getString(array[i]), 0.07f, true);
                labelElement.setRelativeY(0.34f + n);
                labelElement.centerHorizontally();
                labelElement.animationDuration = 50;
                list.add(labelElement);
                if (labelElement.label.startsWith("http")) {
                    labelElement.addTouchAction(new ElementCommand(2, rootActivity, labelElement));
                }
            }
        }
    }
    
    public final void loadLabelBitmap(final String s, final boolean b) {
        final float scale = this.scale;
        float n;
        if (b) {
            n = this.activity.height;
        }
        else {
            n = this.activity.width;
        }
        // Text height is scale times height or width, truncated; scale 0.07 on a 1920 px height
        // gives 134 px.
        this.setBitmap(ImageLoader.renderText(s, null, (int)(scale * n)));
    }
}
