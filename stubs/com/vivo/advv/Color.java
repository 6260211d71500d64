package com.vivo.advv;

/*
 * Stand-in for the relocated VirtualView template library (com.vivo.advv, not in the source; the
 * library on Maven Central lives under com.tmall.wireless.vaf and lacks this copy's changes).
 * Only the members the ad SDK calls.
 */
public final class Color {
    private Color() {
    }

    /** Parses #RRGGBB or #AARRGGBB (as android.graphics.Color does). */
    public static int parseColor(String color) {
        return android.graphics.Color.parseColor(color);
    }
}
