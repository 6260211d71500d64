/*
 * Receives the assistant's enabled state with a code, and message count changes.
 */
package com.vivo.unionsdk.open;

/** Gets the assistant's state and message count. */
public interface SecretaryHandler {
    void onSecretaryEnable(boolean enabled, int code);

    void onMessageCountChanged(int count);
}
