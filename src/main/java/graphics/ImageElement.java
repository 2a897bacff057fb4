/*
 * A UiElement showing the image at a path, loaded through ImageLoader with either one scale factor
 * or two size values; its label is the path prefixed by "ImageElement: ".
 */
package graphics;

import com.dorvilin.core.RootActivity;

import app.media.ImageLoader;

public class ImageElement extends UiElement
{
    public ImageElement(final RootActivity rootActivity, final String s, final float n) {
        super(rootActivity, ImageLoader.loadImageScaled(rootActivity, s, n),
                "ImageElement: " + s);
    }
    
    public ImageElement(final RootActivity rootActivity, final String s, final float n, final float n2) {
        super(rootActivity, ImageLoader.loadImageSized(rootActivity, s, n, n2),
                "ImageElement: ".concat(s));
    }
}
