/*
 * Reads display metrics from the context's resources, or from the system resources when the
 * context is null. It gives the screen size in pixels and converts dp to pixels.
 */
package ad.viewcapture;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size, and dp to pixels.
 */
public final class DisplaySize {

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : android.content.res.Resources.getSystem()).getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int toPixels(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28 pixels.
        return Math.round(dp * metrics(context).density);
    }
}
