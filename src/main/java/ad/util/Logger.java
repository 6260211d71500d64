/*
 * Thin static wrappers over android.util.Log, one per level from debug to error, all under the
 * single tag AdSDK.
 */
package ad.util;

import android.util.Log;

/**
 * The ad loaders' log.
 */
public final class Logger {
    public static final String TAG = "AdSDK";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
