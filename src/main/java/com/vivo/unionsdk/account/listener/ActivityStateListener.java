/*
 * Receives the new state as an int each time it changes.
 */
package com.vivo.unionsdk.account.listener;

/** Told each time StateNotifier's state changes. */
public interface ActivityStateListener {
    void onStateChanged(int state);
}
