/*
 * Wraps one bitmap of a fixed size and config, allocated on construction. recycleBitmap frees the
 * pixels and getBitmap then returns null until allocateBitmap creates a new one; the reported
 * width and height stay the configured values throughout.
 */
package app.bitmap;

import app.holder.BitmapHolder;

import android.graphics.Bitmap;

public class PooledBitmap implements BitmapHolder {
    public int bitmapWidth;
    public int bitmapHeight;
    public Bitmap bitmap;
    public Bitmap.Config bitmapConfig;

    public PooledBitmap(int width, int height, Bitmap.Config config) {
        bitmapWidth = width;
        bitmapHeight = height;
        bitmapConfig = config;
        allocateBitmap();
    }

    public synchronized void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public synchronized int getHeight() {
        final int result = bitmapHeight;
        return result;
    }

    @Override
    public synchronized int getWidth() {
        final int result = bitmapWidth;
        return result;
    }

    @Override
    public synchronized Bitmap getBitmap() {
        Bitmap b = bitmap;
        return b;
    }

    public synchronized void allocateBitmap() {
        // An existing bitmap is kept, so repeated calls allocate only once.
        if (bitmap != null)
            return;
        Bitmap nextBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapConfig);
        bitmap = nextBitmap;
    }
}
