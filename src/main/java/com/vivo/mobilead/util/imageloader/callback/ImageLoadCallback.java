/*
 * Callbacks for the image loader, with a default that turns raw bytes or a file into a bitmap
 * before calling onLoaded.
 */
package com.vivo.mobilead.util.imageloader.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.File;

/** Receives an image the ad image loader fetched (from its disk cache or the network), or why it failed. */
public interface ImageLoadCallback {

    void onLoaded(String url, Bitmap bitmap);

    void onFailed(VivoAdError error);

    /** An image that came as raw bytes (an animated one): by default its first frame is handed on. */
    default void onFileLoaded(String url, byte[] bytes, File file) {
        // The bytes are tried first; the file is decoded only when there are no bytes or they fail
        // to decode, and if both fail the result is onFailed with code 40214.
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null && file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            onLoaded(url, bitmap);
        } else {
            onFailed(new VivoAdError("image could not be decoded", 40214));
        }
    }
}
