/*
 * Exposes one path and scale as a BitmapHolder whose size and bitmap are looked up through a
 * BitmapSource, and relays the entry's change callbacks back to that source.
 */
package app.bitmap;

import app.holder.BitmapHolder;

import android.graphics.Bitmap;

public class BitmapRequest implements BitmapHolder, BitmapListener {
    public BitmapSource source;
    public String key;
    public float scale;

    public BitmapRequest(BitmapSource bitmapSource, String bitmapKey, float time) {
        source = bitmapSource;
        key = bitmapKey;
        scale = time;
        // Mode 1 measures the size without decoding; registering afterwards makes this request one
        // of the entry's listeners.
        source.decodeBitmap(key, scale, 1);
        source.requestListenedBitmap(key, scale, this);
    }

    @Override
    public int getHeight() {
        int h = source.getRequestHeight(key, scale);
        return h;
    }

    @Override
    public int getWidth() {
        int w = source.getRequestWidth(key, scale);
        return w;
    }

    @Override
    public Bitmap getBitmap() {
        // Mode 0 only returns an already decoded bitmap and never starts a load.
        Bitmap b = source.decodeBitmap(key, scale, 0);
        return b;
    }

    @Override
    public void onBitmapStateChanged(String bitmapKey, float time, boolean isNew) {
        source.onBitmapStateChanged(bitmapKey, time, isNew);
    }
}
