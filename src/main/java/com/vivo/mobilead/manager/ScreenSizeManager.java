/*
 * Reports the display size in pixels in portrait form, whatever the current rotation.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.ScreenSize;

/** The device screen's size in pixels, portrait first (width the shorter side). */
public class ScreenSizeManager {

    private static volatile ScreenSizeManager instance;

    public static ScreenSizeManager getInstance() {
        if (instance == null) {
            synchronized (ScreenSizeManager.class) {
                if (instance == null) {
                    instance = new ScreenSizeManager();
                }
            }
        }
        return instance;
    }

    public ScreenSize getScreenSize(Context context) {
        if (context == null) {
            // A null context gives null rather than a zero size, so callers must check for null.
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a landscape reading of 2400x1080 gives width 1080 and height 2400, the same as
        // in portrait.
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        return new ScreenSize(width, height);
    }
}
