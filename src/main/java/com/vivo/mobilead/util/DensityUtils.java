/*
 * Static helpers that read the display metrics and configuration from the context's resources.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Converts between dp and pixels and reads the screen's size and orientation. */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        // Gives the same result as dip2px under another name.
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        // Rounds the same way: 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10 dp.
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The Configuration orientation (1 portrait, 2 landscape). */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
