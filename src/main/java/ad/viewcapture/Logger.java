package ad.viewcapture;

import app.logging.TaggedLog;

/** The ad code's logger, written through TaggedLog under a fixed tag unless a tag is given. */
public class Logger {
    public static final String TAG = "AdLog";

    public static void logMessage(String message) {
        TaggedLog.info(TAG, message);
    }

    public static void logInfo(String message) {
        TaggedLog.info(TAG, message);
    }

    public static void logWarning(String tag, String message) {
        TaggedLog.warn(tag, message);
    }

    public static void logError(String message, Throwable error) {
        TaggedLog.errorThrowable(TAG, message, error);
    }

    public static void logException(String tag, String message, Throwable error) {
        TaggedLog.errorThrowable(tag, message, error);
    }
}
