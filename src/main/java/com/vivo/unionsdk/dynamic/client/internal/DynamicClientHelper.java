/*
 * A process-wide singleton that holds the client id and answers whether the plugin environment is
 * active. Standalone mode is simply the negation of isEnabled.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.utils.Helpers;

/** Whether the client runs as a downloaded plugin, and its id. */
public class DynamicClientHelper {
    private static final DynamicClientHelper INSTANCE = new DynamicClientHelper();
    private String clientId;

    public static DynamicClientHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Helpers.isDynamicEnv();
    }

    /** The client runs inside the game alone, without a plugin. */
    public boolean isStandaloneMode() {
        return !isEnabled();
    }

    public String getClientId() {
        // Never returns null: before setClientId runs, or after it is given null, callers get an
        // empty string.
        return clientId == null ? "" : clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
