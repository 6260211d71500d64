/*
 * Forwards each named event to NativeLogger as one info line, tagged ReportBridge and prefixed
 * with "event: ".
 */
package app.core;

import app.adapter.NativeLogger;

/** Hands the app's named events to the report log. */
public class ReportBridge {
    private static final String TAG = "ReportBridge";

    public static void report(String event) {
        NativeLogger.logInfo(TAG, "event: " + event);
    }
}
