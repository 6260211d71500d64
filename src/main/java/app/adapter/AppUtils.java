/*
 * Sets the layout-stable, hide-navigation, fullscreen and immersive-sticky flags together. The
 * bars then reappear only briefly on a swipe, and the layout does not shift when they do.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

/** Sets an app screen up as the game's screens are: full screen, system bars hidden. */
public class AppUtils {
    public static void setupActivity(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
