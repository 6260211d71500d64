/*
 * Sends debug messages to TaggedLog under a decoded tag, but only while the static enabled flag is
 * true; a null message is first swapped for a decoded fallback string.
 */
package com.vivo.mobilead.log;

import app.codec.StringDecryptor;

import app.logging.TaggedLog;

public final class Logger {
    private static boolean enabled = false;

    public static void log(Object message) {
        if (!enabled) {
            return;
        }
        if (message == null) {
            message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 102);
        }
        TaggedLog.debug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164), message.toString());
    }
}
