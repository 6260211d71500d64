package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.mobilead.util.thread.SafeRunnable;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sends an event's report URL (a plain GET) off the calling thread. */
public final class RemoteBinderProxy {
    private RemoteBinderProxy() {
    }

    public static void report(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AsyncExecutor.executeAsync(new SafeRunnable() {
            @Override
            public void safelyRun() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.getResponseCode();
                } catch (Exception e) {
                    Logger.logWarningWithThrowable("RemoteBinderProxy", url, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
