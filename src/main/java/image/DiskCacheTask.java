/*
 * Runnable pairing an ImageLoader with a string key and value, all final, for its native run
 * method; the constructor order is loader, key, value.
 */
package image;

import android.support.util.waeI;

public class DiskCacheTask implements Runnable {
    public final ImageLoader imageLoader;
    public final String key;
    public final String value;

    static {
        waeI.classes2Init0(310);
    }

    public DiskCacheTask(ImageLoader imageLoader, String key, String value) {
        this.imageLoader = imageLoader;
        this.key = key;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}
