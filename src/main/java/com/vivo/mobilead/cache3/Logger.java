/*
 * Forwards tagged debug and error messages to TaggedLog, but only while the shared debugEnabled
 * flag, false by default, is set.
 */
package com.vivo.mobilead.cache3;

import app.logging.TaggedLog;

public class Logger {
    private static volatile boolean debugEnabled = false;

    public static void logDebug(String tag, String value) {
        if (debugEnabled) {
            TaggedLog.debug(tag, value);
        }
    }

    public static void logError(String tag, String value) {
        if (debugEnabled) {
            TaggedLog.error(tag, value);
        }
    }
}
