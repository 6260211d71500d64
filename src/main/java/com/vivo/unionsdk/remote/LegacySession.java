/*
 * Fallback session whose startConnection never binds anything and only reports a failure result to
 * its listener.
 */
package com.vivo.unionsdk.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The session LoginController takes when the game service is missing or too old for the binder
 * link. It has nothing to bind, so it reports the service unavailable (state 4) once started.
 */
public class LegacySession extends PluginConnectionBase {
    public LegacySession(Context context, String appId, int clientVersion, ConnectionListener listener) {
        super(context, appId, clientVersion, listener);
    }

    @Override
    public void startConnection() {
        // Posting to the main looper delivers onFinished later on the UI thread, even when
        // startConnection is itself called there. The caller's code after startConnection
        // therefore runs first. A null listener simply drops the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinished(4);
                }
            }
        });
    }
}
