/*
 * Measures the share of a view's area that lies inside its global visible rectangle and compares
 * it with a percent threshold, optionally requiring the app to be in the foreground first.
 */
package ad.viewcapture;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

/** How much of a view is on screen. */
public final class ViewHelper {

    /** The view is shown with at least percent of its area on screen (and, if asked, the app in front). */
    public static boolean handleTouch(Context context, View view, int percent, boolean needForeground) {
        if (needForeground && !VisibilityChecker.isVisible(context)) {
            return false;
        }
        return view.isShown() && visiblePercent(view) >= percent;
    }

    /** first: less than percent of the view is on screen; second: the percent on screen. */
    public static Pair<Boolean, Integer> getViewPair(View view, int percent) {
        int shown = visiblePercent(view);
        // The first value is true when the view is below the threshold, the opposite sense to
        // handleTouch.
        return new Pair<Boolean, Integer>(shown < percent, shown);
    }

    public static int visiblePercent(View view) {
        Rect rect = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        // A zero-sized or fully hidden view counts as 0 percent, which also avoids dividing by
        // zero.
        if (area <= 0 || !view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        // Example: a 200x100 view with a 200x50 visible rect gives 10000 * 100 / 20000 = 50. The
        // long arithmetic keeps large views from overflowing.
        return (int) ((long) rect.width() * rect.height() * 100 / area);
    }
}
