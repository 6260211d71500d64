package com.tencent.libavif;

import android.graphics.Bitmap;

/**
 * Stand-in for the outside AVIF library's decoded image.
 */
public class AvifImage {
    private Bitmap bitmap;

    public AvifImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image's bitmap; a copy when asked for one. */
    public Bitmap getBitmap(boolean copy) {
        return copy && bitmap != null ? bitmap.copy(bitmap.getConfig(), true) : bitmap;
    }

    public void destroy() {
        bitmap = null;
    }
}
