/*
 * Declares four launch operations, each taking a Context or Activity and one to three strings for
 * implementations to interpret.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;

public interface ActivityLauncher {
    void launchWithParams(Context context, String param1, String param2, String param3);
    void launchPage(Activity activity, String path);
    void launchWithTitle(Activity activity, String title, String url);
    void launchBack(Activity activity, String path);
}
