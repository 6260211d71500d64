/*
 * Truncates text by UTF-16 char count: "abcdef" with 3 gives "abc", while null text or a negative
 * limit returns the input unchanged.
 */
package com.vivo.mobilead.util;

/** Text helpers for what the ads show. */
public final class StringUtil {

    private StringUtil() {
    }

    /** The text cut to at most maxLength characters. */
    public static String limitLength(String text, int maxLength) {
        if (text == null || maxLength < 0 || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }
}
