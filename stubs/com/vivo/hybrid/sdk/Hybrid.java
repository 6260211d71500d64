package com.vivo.hybrid.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the quick-app platform's client library (not in the source). The platform is an
 * app that handles hap:// links: when one is installed, a request opens it with the request's
 * action and parameters; when none is, the callback hears -600 (platform not installed).
 */
public class Hybrid {

    public static final int CODE_PLATFORM_MISSING = -600;

    /** Receives the platform's answer: 0 when the request was handed over. */
    public interface Callback {
        void callback(int code, String result);
    }

    public static boolean isHybridPlatformInstalled(Context context) {
        if (context == null) {
            return false;
        }
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/"));
        return context.getPackageManager().resolveActivity(probe, 0) != null;
    }

    public static void execute(Context context, Request request, Callback callback) {
        if (!isHybridPlatformInstalled(context)) {
            if (callback != null) {
                callback.callback(CODE_PLATFORM_MISSING, "quick app platform not installed");
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/" + Uri.encode(request.getAction())));
        intent.putExtra("params", request.getParams().toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            if (callback != null) {
                callback.callback(0, request.getParams().toString());
            }
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.callback(-1, String.valueOf(e.getMessage()));
            }
        }
    }
}
