/*
 * Offers two ways to open a service page. One builds an ACTION_VIEW intent from a URL, adds the
 * params as string extras and starts it from the activity. The other sends a JumpCommand through
 * CommandClient. The URL variants report whether an activity was started; the command variant
 * returns nothing, because the service answers later with a callback.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/** Opens the service's pages: by URL in its activity, or by a jump command. */
public class JumpUtils {
    private static final String TAG = "JumpUtils";

    public static boolean jumpToClientActivity(Activity activity, String url, String packageName, Map<String, String> params) {
        if (activity == null) {
            // Without an activity nothing can be started, so the jump reports false.
            return false;
        }
        // Replaces a null url before parsing, since Uri.parse throws on null.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // The package name is added after the params, so it replaces any param that uses the same
        // extra key.
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, packageName);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            LOG.w(TAG, "no activity for " + url);
            return false;
        }
    }

    public static boolean jumpTo(Activity activity, String schemeUrl, String packageName, Map<String, String> params) {
        return jumpToClientActivity(activity, schemeUrl, packageName, params);
    }

    public static void jumpTo(Activity activity, int jumpType, String packageName, Map<String, String> params) {
        CommandClient.getInstance().sendCommandToServer(packageName, new JumpCommand(activity, jumpType, params));
    }

    public static boolean jumpToGameCenter(Activity activity, String url, String packageName, Map<String, String> params) {
        return jumpToClientActivity(activity, url, packageName, params);
    }
}
