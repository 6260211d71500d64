/*
 * Exposes a bitmap with separate width and height getters.
 */
package app.holder;

import android.graphics.Bitmap;

/** Something that holds a bitmap of a known size. */
public interface BitmapHolder {
    int getWidth();

    int getHeight();

    Bitmap getBitmap();
}
