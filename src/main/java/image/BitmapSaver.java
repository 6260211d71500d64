/*
 * Runnable holding an ImageLoader, a URL and a Bitmap, all final and set once in the constructor
 * for the native run method to use.
 */
package image;

import android.graphics.Bitmap;
import android.support.util.waeI;

public class BitmapSaver implements Runnable {
    public final ImageLoader imageLoader;
    public final Bitmap bitmap;
    public final String url;

    static {
        waeI.classes2Init0(194);
    }

    public BitmapSaver(ImageLoader imageLoader, String url, Bitmap bitmap) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public native void run();
}
