/*
 * Loads images and strings by URL through one OkHttpClient, with an LruCache for bitmaps, another
 * for strings, and a map of listeners waiting per URL. The loading, decoding and caching work is
 * done by native methods. The static helpers at the end give readable names to those native
 * members so code elsewhere can call them. LoadListener receives a result for a URL as either a
 * Bitmap or a String.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.util.waeI;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.OkHttpClient;

import app.base.ServiceRegistry;

public class ImageLoader extends ServiceRegistry {
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Starts at 0.0f until something sets it.
     */
    public float scale = 0.0f;
    /**
     * The size steps double each time: 128, 256, 512, 1024, 2048.
     */
    public int smallSize = 128;
    public int mediumSize = 256;
    public int largeSize = 512;
    public int xlargeSize = 1024;
    public int xxlargeSize = 2048;
    /**
     * LruCache counts entries with its default sizeOf of 1, so at most 500 strings are kept before
     * the least recently used one is evicted; the bitmap cache below works the same way.
     */
    public LruCache<String, String> stringCache = new LruCache(500);
    /**
     * Keyed by URL; each CopyOnWriteArraySet ignores a listener added twice and can be iterated
     * while other threads add to it.
     */
    public ConcurrentHashMap<String, CopyOnWriteArraySet<LoadListener>> pendingCallbacks = new ConcurrentHashMap();
    public LruCache<String, Bitmap> bitmapCache = new LruCache(500);

    static {
        waeI.classes2Init0(242);
    }

    public interface LoadListener {
        void onBitmapLoaded(String url, Bitmap bitmap);

        void onStringLoaded(String url, String value);
    }

    /**
     * Still public but marked deprecated; the static native OOo0oO also returns an ImageLoader.
     */
    @Deprecated
    public ImageLoader() {
    }

    public final native void o0o0o0o(String url, LoadListener loadListener);

    public native void oOo0o(Context context, String url, int size, LoadListener loadListener);

    public native void o0OOO0(Context context, String url, LoadListener loadListener);

    public native boolean Ooooo(String url);

    public native void o0oO0o0(Context context, String url, LoadListener loadListener);

    public static native ImageLoader OOo0oO();

    public final native void O0OOO0OO(File directory);

    public final native Bitmap oooo0(Context context, int size, String url, Bitmap bitmap);

    public static native String OOoo0O0(long value);

    public final native void O0ooO0OO(String key);

    public final native void O0oooO0(String key, String value);

    public final native void o0o0O0o(Context context, String url, byte[] data);

    public static native int OOOOoo(BitmapFactory.Options options, int reqWidth, int reqHeight);

    public static native int o0ooo0oo(BitmapFactory.Options options, int reqWidth, int reqHeight);

    public static native Bitmap ooOOO0o(byte[] data);

    public final native boolean ooOOOOO(String url);

    public final native void ooo0O0O(String url, Bitmap bitmap);

    /**
     * Forwards to the static native OOoo0O0, turning a long into a String.
     */
    public static String longToKey(long value) {
        return OOoo0O0(value);
    }

    public static void evictString(ImageLoader imageLoader, String key) {
        imageLoader.O0ooO0OO(key);
    }

    public static void putString(ImageLoader imageLoader, String key, String value) {
        imageLoader.O0oooO0(key, value);
    }

    public static void saveBytes(ImageLoader imageLoader, Context context, String url, byte[] data) {
        imageLoader.o0o0O0o(context, url, data);
    }

    public static void cacheBitmap(ImageLoader imageLoader, String url, Bitmap bitmap) {
        imageLoader.ooo0O0O(url, bitmap);
    }

    /**
     * Returns the live cache rather than a copy, so callers share state with this loader; the raw
     * type drops its generics.
     */
    public static LruCache getStringCache(ImageLoader imageLoader) {
        return imageLoader.stringCache;
    }

    /**
     * Same as above for the URL-to-listeners map.
     */
    public static ConcurrentHashMap getPendingCallbacks(ImageLoader imageLoader) {
        return imageLoader.pendingCallbacks;
    }

    /**
     * Passes the arguments straight to oooo0 in the same order: context, size, url, bitmap.
     */
    public static Bitmap loadBitmap(ImageLoader imageLoader, Context context, int size, String url, Bitmap bitmap) {
        return imageLoader.oooo0(context, size, url, bitmap);
    }
}
