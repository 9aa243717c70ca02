/*
 * Receiver interface with a prepare step and a per-request bitmap callback.
 */
package app.bitmap;

import android.graphics.Bitmap;

import app.image.ImageRequest;

/** Receives decoded bitmaps. */
public interface BitmapSink {
    void prepare();

    void onBitmap(ImageRequest request, Bitmap bitmap);
}
