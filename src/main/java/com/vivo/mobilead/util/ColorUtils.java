/*
 * Turns colour text from the server into an Android colour int, falling back to opaque white.
 */
package com.vivo.mobilead.util;

import android.graphics.Color;

/** Colours the server sends as text (#RRGGBB or #AARRGGBB). */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour, or white when the text is not one Android can read. */
    public static int parseColor(String color) {
        try {
            // Any RuntimeException from parsing yields white instead of reaching the caller.
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.WHITE;
        }
    }
}
