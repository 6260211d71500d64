/*
 * Forwards log calls to TaggedLog, putting globalTagPrefix before every tag, and drops each call
 * while isDebuggable is false. Each method maps to one fixed TaggedLog level. The throwable
 * variants pass the exception through, while logException and logExceptionWithTag render the stack
 * trace into the message text.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;

import android.util.Log;

import app.logging.TaggedLog;

public final class Logger {
    /**
     * Prepended to every tag. Being empty by default, it leaves tags unchanged.
     */
    private static String globalTagPrefix = "";
    /**
     * Checked first by every method, and while it is false nothing is written.
     */
    private static boolean isDebuggable;

    public static void logInfo(String tag, String message) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.debug(globalTagPrefix + tag, message);
    }

    public static void logWarning(String tag, String message) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.error(globalTagPrefix + tag, message);
    }

    public static void logVerbose(String tag, String message) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.info(globalTagPrefix + tag, message);
    }

    public static void logDebugMessage(String tag, String message) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.verbose(globalTagPrefix + tag, message);
    }

    public static void logError(String tag, String message) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.warn(globalTagPrefix + tag, message);
    }

    public static void logInfoWithThrowable(String tag, String message, Throwable e) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.debugThrowable(globalTagPrefix + tag, message, e);
    }

    public static void logWarningWithThrowable(String tag, String message, Throwable t) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.errorThrowable(globalTagPrefix + tag, message, t);
    }

    public static void logVerboseWithThrowable(String tag, String message, Throwable t) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.warnThrowable(globalTagPrefix + tag, message, t);
    }

    /**
     * Uses a fixed tag after the prefix and sends the whole stack trace as one error-level
     * message.
     */
    public static void logException(Throwable t) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.error(globalTagPrefix + StringDecryptor.decodeAndDecrypt(new byte[]{}, 106), Log.getStackTraceString(t));
    }

    public static void logExceptionWithTag(String tag, Throwable t) {
        if (!isDebuggable) {
            return;
        }
        TaggedLog.error(globalTagPrefix + tag, Log.getStackTraceString(t));
    }
}
