package app.logging;

import android.util.Log;

/**
 * Log helper that prefixes every tag with "_V_".
 */
public class TaggedLog {
    
    
    /**
     * Example: tag("Net") gives "_V_Net". A null tag gives "_V_null", because string concatenation
     * turns null into the text "null".
     */
    public static String tag(String tag) {
        return "_V_" + tag;
    }
    
    // ==================== Error Logs ====================
    
    /**
     * Error log
     */
    public static int error(String tag, String message) {
        // Returns the platform Log result, the number of bytes written; every wrapper below does
        // the same.
        return Log.e(tag(tag), message);
    }
    
    /**
     * Error log with throwable
     */
    public static int errorThrowable(String tag, String message, Throwable throwable) {
        // Log appends the throwable's stack trace to the message.
        return Log.e(tag(tag), message, throwable);
    }
    
    // ==================== Info Logs ====================
    
    /**
     * Info log
     */
    public static int info(String tag, String message) {
        return Log.i(tag(tag), message);
    }
    
    /**
     * Info log with throwable
     */
    public static int infoThrowable(String tag, String message, Throwable throwable) {
        return Log.i(tag(tag), message, throwable);
    }
    
    // ==================== Debug Logs ====================
    
    /**
     * Debug log
     */
    public static int debug(String tag, String message) {
        // The prefixed tag is applied at every level, so filter on "_V_" plus the caller's tag.
        return Log.d(tag(tag), message);
    }
    
    /**
     * Debug log with throwable
     */
    public static int debugThrowable(String tag, String message, Throwable throwable) {
        return Log.d(tag(tag), message, throwable);
    }
    
    // ==================== Warning Logs ====================
    
    /**
     * Warning log
     */
    public static int warn(String tag, String message) {
        return Log.w(tag(tag), message);
    }
    
    /**
     * Warning log with throwable
     */
    public static int warnThrowable(String tag, String message, Throwable throwable) {
        return Log.w(tag(tag), message, throwable);
    }
    
    // ==================== Verbose Logs ====================
    
    /**
     * Verbose log
     */
    public static int verbose(String tag, String message) {
        // Verbose and debug output go through the same prefix as the other levels.
        return Log.v(tag(tag), message);
    }
    
    /**
     * Verbose log with throwable
     */
    public static int verboseThrowable(String tag, String message, Throwable throwable) {
        return Log.v(tag(tag), message, throwable);
    }
    
}
