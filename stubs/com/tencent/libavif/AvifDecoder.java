package com.tencent.libavif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the outside AVIF decoding library (a native library): it decodes through the
 * platform's own image decoder, which reads AVIF on devices that support it, and reports failure
 * with a diagnostic otherwise.
 */
public class AvifDecoder {
    private byte[] data;
    private Bitmap frame;
    private String diag = "";

    private AvifDecoder(byte[] data) {
        this.data = data;
    }

    public static AvifDecoder fromByteArray(byte[] data) {
        return new AvifDecoder(data);
    }

    /** Decodes the next (only) image: 0 on success, 1 when it does not decode. */
    public int nextImage() {
        frame = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (frame == null) {
            diag = "the image does not decode";
            return 1;
        }
        return 0;
    }

    public String getDiag() {
        return diag;
    }

    public int getWidth() {
        return frame == null ? 0 : frame.getWidth();
    }

    public int getHeight() {
        return frame == null ? 0 : frame.getHeight();
    }

    public AvifImage getScaledImage(int width, int height) {
        return new AvifImage(Bitmap.createScaledBitmap(frame, Math.max(1, width), Math.max(1, height), true));
    }

    /** Goes back to before the first image. */
    public void reset() {
        frame = null;
        diag = "";
    }

    public void destroy() {
        data = null;
        frame = null;
    }
}
