/*
 * Looks up the app's own package info through SdkCore's context and returns its version name.
 */
package ad.viewcapture;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.SdkCore;

/** What the SDK's agent string says about the app: its version name ("" while unknown). */
public final class NativeInfo {

    public static String getNativeString() {
        Context context = SdkCore.getInstance().getContext();
        // Returns an empty string instead of failing in three cases: SdkCore has no context, the
        // package lookup fails, or no version name is set.
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
