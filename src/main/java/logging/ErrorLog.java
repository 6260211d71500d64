/*
 * Sends each message to the Android log at error level under the tag Error.
 */
package logging;

import android.util.Log;

/**
 * The app's error log.
 */
public final class ErrorLog {
    public static final String TAG = "Error";

    public static void log(String msg) {
        Log.e(TAG, msg);
    }
}
