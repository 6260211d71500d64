/*
 * Writes to the Android log under the tag App: log at info level, debug at debug level.
 */
package logging;

import android.util.Log;

/**
 * The app's log (only the members called here).
 */
public final class Logger {
    public static final String TAG = "App";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
