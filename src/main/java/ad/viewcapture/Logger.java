/*
 * Static wrappers over android.util.Log under the tag AdSDK. Messages go through String.valueOf,
 * so a null message logs as "null". The tagged variants put the caller's tag and a space before
 * the message.
 */
package ad.viewcapture;

import android.util.Log;

/**
 * The ad SDK's log.
 */
public final class Logger {
    public static final String TAG = "AdSDK";

    public static void logMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(TAG, tag + " " + msg);
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + " " + msg, e);
    }
}
