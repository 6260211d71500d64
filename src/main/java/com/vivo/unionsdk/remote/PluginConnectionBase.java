/*
 * Base for service sessions. The constructor stores the application context, app id, client
 * version and listener; subclasses implement startConnection and report through the listener.
 */
package com.vivo.unionsdk.remote;

import android.content.Context;

/** A session with the game service: it connects and tells its listener how that went. */
public abstract class PluginConnectionBase {
    protected final Context context;
    protected final String appId;
    /**
     * Not final, unlike the other fields, so a subclass can change it after construction.
     */
    protected int clientVersion;
    protected final ConnectionListener listener;

    /** Told the connection's result: 0 connected, else the failure state. */
    public interface ConnectionListener {
        void onFinished(int result);
    }

    protected PluginConnectionBase(Context context, String appId, int clientVersion, ConnectionListener listener) {
        // Storing the application context rather than the passed one keeps a session from holding
        // an activity alive. The passed context must not be null.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.clientVersion = clientVersion;
        this.listener = listener;
    }

    public abstract void startConnection();

    /**
     * Empty by default, for sessions with nothing to release.
     */
    public void disconnect() {
    }
}
