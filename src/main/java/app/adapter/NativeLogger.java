/*
 * Static forwards to TaggedLog that return its result; log and logInfo both go to TaggedLog.info,
 * so they behave the same.
 */
package app.adapter;

import app.logging.TaggedLog;

/** Another name for app.logging.TaggedLog. */
public class NativeLogger {
    public static int logError(String tag, String message) {
        return TaggedLog.error(tag, message);
    }

    public static int logInfo(String tag, String message) {
        return TaggedLog.info(tag, message);
    }

    public static int logDebug(String tag, String message) {
        return TaggedLog.debug(tag, message);
    }

    public static int log(String tag, String message) {
        return TaggedLog.info(tag, message);
    }
}
