package app.media;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dorvilin.core.RootActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Abstract class for loading images into the engine.
 */
abstract public class ImageLoader {

    /**
     * Cache of loaded bitmaps, keyed by path and size.
     */
    private static HashMap cache = new HashMap();

    /**
     * Draws text with borders on a canvas, centered horizontally.
     * @param msg message.
     * @param c canvas to draw on. Leave null to have a Bitmap generated.
     * @param w height of the text area; the text size is derived from it.
     * @return if canvas is null, a new Bitmap.
     */
    public static Bitmap renderText(String msg, Canvas c, int w) {
        Paint fg = new Paint();
        fg.setColor(Color.WHITE);
        fg.setStyle(Paint.Style.FILL);
        // Example: w = 100 gives a text size of 35 and a border stroke of about 5.8.
        float ts = (float) ((double) w * 0.35);
        fg.setTextSize(ts);
        fg.setFlags(Paint.ANTI_ALIAS_FLAG);
        fg.setStrikeThruText(false);
        Rect tbounds = new Rect();
        Rect bb = new Rect();

        float bw = (float) ts / 6;
        Paint border = new Paint();
        border.setColor(Color.BLACK);
        border.setStyle(Paint.Style.STROKE);
        border.setTextSize(ts);
        border.setStrokeWidth(bw);
        border.setStrikeThruText(false);
        border.setStrokeJoin(Paint.Join.ROUND);
        border.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The width of the border bounds sizes the new bitmap, because the stroke extends past the
        // filled glyphs.
        border.getTextBounds(msg, 0, msg.length(), bb);
        fg.getTextBounds(msg, 0, msg.length(), tbounds);

        Bitmap bitmap = null;

        if (c == null) {
            // Half the stroke width is added on each side so the outline is not clipped at the
            // edges.
            bitmap = Bitmap.createBitmap(bb.width() + (int) bw, w, Bitmap.Config.ARGB_8888);
            c = new Canvas(bitmap);
        }

        int cw = c.getWidth();
        // The border is drawn first so the white fill lands on top, leaving only the outer part of
        // the stroke visible.
        c.drawText(msg, ((float) cw * 0.5f) - bb.exactCenterX(), ((float) bb.height() * 0.5f) + 0.5f * w, border);
        c.drawText(msg, ((float) cw * 0.5f) - bb.exactCenterX(), ((float) bb.height() * 0.5f) + 0.5f * w, fg);

        // Null when a canvas was passed in; the caller's canvas receives the drawing instead.
        return bitmap;
    }

    /**
     * Loads image.
     * @param activity root activity.
     * @param path asset path of the image.
     * @param width width to resize to.
     * @param height height to resize to.
     * @param scale scale factor.
     * @return decoded Bitmap, or the fallback image.
     */
    private static Bitmap loadCached(RootActivity activity, String path, float width, float height, float scale) {
        // The key includes every sizing argument, so the same path at different sizes is cached as
        // separate bitmaps.
        String cpath = path + ":" + width + ":" + height + ":" + scale;
        if (cache.containsKey(cpath)) {
            return (Bitmap) cache.get(cpath);
        }

        Bitmap result = null;

        try {
            AssetManager am = activity.getAssets();

            // In lite mode a "_lite" variant is tried first; if it is missing, the IOException is
            // swallowed and the full asset is used.
            if (activity.liteMode) {
                try (InputStream in = am.open(path + "_lite")) {
                    result = BitmapFactory.decodeStream(in);
                } catch (IOException ex) {
                }
            }

            if (result == null) {
                try (InputStream in = am.open(path)) {
                    result = BitmapFactory.decodeStream(in);
                }
            }

            // A non-zero scale takes priority over width and height. Both width and height must be
            // non-zero to resize.
            if (scale != 0) {
                result = scaleBitmap(result, scale, activity);
            } else if (width != 0 && height != 0) {
                result = Bitmap.createScaledBitmap(result, (int) width, (int) height, true);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // On any failure the fallback image is returned and nothing is cached under the failed
        // key. If the fallback image also fails to load, this recursion never ends.
        if (result == null) {
            return loadCached(activity, "whoopslogo.png", 0, 0, 0);
        } else {
            cache.put(cpath, result);
            return result;
        }
    }

    /**
     * Loads an image.
     * @param activity root activity.
     * @param path asset path of the image.
     * @return decoded Bitmap, or the fallback image.
     */
    public static Bitmap loadImage(RootActivity activity, String path) {
        return loadCached(activity, path, 0f, 0f, 0f);
    }

    /**
     * Loads an image, scaled to some factor.
     * @param activity root activity.
     * @param path asset path of the image.
     * @param scale scale factor.
     * @return decoded Bitmap, or the fallback image.
     */
    public static Bitmap loadImageScaled(RootActivity activity, String path, float scale) {
        return loadCached(activity, path, 0f, 0f, scale);
    }

    /**
     * Loads an image, resized to custom dimensions.
     * @param activity root activity.
     * @param path asset path of the image.
     * @param width width to resize to.
     * @param height height to resize to.
     * @return decoded Bitmap, or the fallback image.
     */
    public static Bitmap loadImageSized(RootActivity activity, String path, float width, float height) {
        return loadCached(activity, path, width, height, 0f);
    }

    /**
     * Scales Bitmap, keeping its aspect ratio.
     * @param bitmap Bitmap to scale.
     * @param scale scale factor.
     * @param activity root activity.
     * @return new Bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale, RootActivity activity) {
        // The scale is multiplied by the screen width to give the target width in pixels, and the
        // height follows the aspect ratio. Example: scale 0.2 on a 1000-pixel wide screen on a 50x25
        // image gives 200x100.
        float w = activity.width;
        float scaled = scale * w;
        int width = (int) scaled;
        int height = (int) (scaled / bitmap.getWidth() * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Clears image cache.
     */
    public static void clearCache() {
        cache.clear();
    }
}
