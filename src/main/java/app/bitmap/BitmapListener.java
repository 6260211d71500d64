/*
 * Callback told when an entry's bitmap is set (isNew true) or recycled.
 */
package app.bitmap;

public interface BitmapListener {
    public void onBitmapStateChanged(String bitmapKey, float time, boolean isNew);
}
