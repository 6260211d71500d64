/*
 * Static forwarding methods: each call goes straight to the matching ThreadUtil method and returns
 * its result, with no behaviour of its own.
 */
package app.adapter;

import android.os.Handler;

import ad.viewcapture.ThreadUtil;

/** Another name for ad.viewcapture.ThreadUtil's main-thread calls. */
public class MainThreadExecutor {
    public static boolean postDelayed(Runnable r, long delayMillis) {
        return ThreadUtil.postToMainThreadDelayed(r, delayMillis);
    }

    public static boolean post(Runnable r) {
        return ThreadUtil.postToMainThread(r);
    }

    public static boolean runOnMain(Runnable r) {
        return ThreadUtil.runOnMainThread(r);
    }

    public static Handler getHandler() {
        return ThreadUtil.getHandler();
    }
}
