/*
 * Parses a decimal int after trimming spaces; null, empty, non-numeric or out-of-range text such
 * as "3000000000" all give 0.
 */
package com.vivo.mobilead.util;

/** Number parsing that gives 0 for text that is not a number. */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
