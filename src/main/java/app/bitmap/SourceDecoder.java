/*
 * Decodes the byte array if one is given, otherwise the file at path. It then resizes the bitmap
 * to either a scaled size or the exact target size.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a file's bytes into a bitmap: at a scale, or (scale -1) to the target size.
 */
public class SourceDecoder {

    public Bitmap decode(String path, float scale, int targetWidth, int targetHeight, byte[] data) {
        Bitmap decoded = data != null
                ? BitmapFactory.decodeByteArray(data, 0, data.length)
                : BitmapFactory.decodeFile(path);
        if (decoded == null) {
            return null;
        }
        int width;
        int height;
        // The value -1 selects the target size as given, ignoring the bitmap's own size.
        if (scale == -1.0f) {
            width = targetWidth;
            height = targetHeight;
        } else {
            // Adding 0.5 before the cast rounds to the nearest pixel: 101 px at scale 0.5 is 50.5,
            // plus 0.5 gives 51.
            width = (int) (decoded.getWidth() * scale + 0.5f);
            height = (int) (decoded.getHeight() * scale + 0.5f);
        }
        // A non-positive size, or one equal to the decoded size, returns the decoded bitmap as is,
        // with no copy.
        if (width <= 0 || height <= 0 || (width == decoded.getWidth() && height == decoded.getHeight())) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        // createScaledBitmap may return the same object, so only a distinct source is recycled;
        // otherwise the result itself would be recycled.
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }
}
