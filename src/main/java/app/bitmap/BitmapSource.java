/*
 * Operations a BitmapRequest needs from its owner: size lookups, decoding by load mode, listener
 * registration and the relay of change callbacks.
 */
package app.bitmap;

import android.graphics.Bitmap;

public interface BitmapSource {
    public void requestListenedBitmap(String bitmapKey, float time, BitmapListener listener);

    public int getRequestWidth(String bitmapKey, float time);

    public int getRequestHeight(String bitmapKey, float time);

    public Bitmap decodeBitmap(String bitmapKey, float time, int loadMode);

    public void onBitmapStateChanged(String bitmapKey, float time, boolean isNew);
}
