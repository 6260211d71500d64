/*
 * Turns a count of seconds into a string of hour, minute and second parts by integer division.
 * Single-digit parts get a prefix string, and an empty minute or second part is written as a fixed
 * string. Input of zero or less, or any exception, gives an empty string.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

public final class DurationFormatter {
    public static String formatDuration(long duration) {
        if (duration <= 0) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            // Example: 3725 gives hour 1 and remainder 125, then minute 2 and seconds 5. The hour
            // part is written only when it is at least one.
            int hour = (int) duration / 3600;
            long l = duration - (hour * 3600);
            if (hour >= 1) {
                if (hour < 10) {
                    sb.append(XorStringDecoder.decodeXor(new byte[]{}, 88));
                }
                sb.append(hour);
                sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193));
            }
            int minute = (int) l / 60;
            if (minute >= 1) {
                if (minute < 10) {
                    sb.append(XorStringDecoder.decodeXor(new byte[]{}, 187));
                }
                sb.append(minute);
                sb.append(XorStringDecoder.decodeXor(new byte[]{}, 107));
            } else {
                // Unlike hours, a zero minute part still writes a placeholder, so the minute and
                // second parts are both present in every non-empty result.
                sb.append(XorStringDecoder.decodeXor(new byte[]{}, 144));
            }
            int l2 = (int) (l - (minute * 60));
            if (l2 >= 1) {
                if (l2 < 10) {
                    sb.append(XorStringDecoder.decodeXor(new byte[]{}, 249));
                }
                sb.append(l2);
            } else {
                sb.append(XorStringDecoder.decodeXor(new byte[]{}, 235));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
