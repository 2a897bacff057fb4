/*
 * Sets an element's image view to a bitmap and then counts down a Barrier; UiElement.setBitmap
 * passes it to AppUtil.runOnUiThreadAndWait and then awaits that Barrier.
 */
package graphics;

import android.graphics.Bitmap;

import java.util.ConcurrentModificationException;

import logging.Logger;
import sync.Barrier;

final class BitmapApplier implements Runnable {
    final UiElement element;
    final Bitmap bitmap;
    final Barrier callback;

    BitmapApplier(final UiElement element, final Bitmap bitmap, final Barrier callback) {
        this.element = element;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            this.element.imageView.setImageBitmap(this.bitmap);
        }
        catch (ConcurrentModificationException ex) {
            Logger.log("Concurrent exception issue: " + ex.getMessage());
        }
        this.callback.countDown();
    }
}
