/*
 * A lazy singleton that answers app-type queries for the game's process. getAppType returns -1 for
 * every package, and getInstance does not use the context passed to it.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

/**
 * The service end of the command link, as the game's process sees it. The service keeps which
 * apps use it and their app types; the game's process has no such record, so every package is
 * of unknown type (-1).
 */
public class CommandServer {
    private static CommandServer instance;

    private CommandServer() {
    }

    /**
     * Synchronized so concurrent first calls still share one instance.
     */
    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer();
        }
        return instance;
    }

    public int getAppType(String packageName) {
        return -1;
    }
}
