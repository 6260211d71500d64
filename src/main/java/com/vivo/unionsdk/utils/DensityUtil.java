/*
 * Converts dp to pixels, rounding to nearest: 10dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;

/** dp to px. */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
