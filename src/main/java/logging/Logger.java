package logging;

import app.logging.TaggedLog;

/** The app's one-argument log calls, written under a fixed tag through TaggedLog. */
public class Logger {
    public static final String TAG = "Logger";

    public static void log(String message) {
        TaggedLog.info(TAG, message);
    }

    public static void debug(String message) {
        TaggedLog.debug(TAG, message);
    }
}
