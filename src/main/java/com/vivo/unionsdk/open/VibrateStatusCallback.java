/*
 * Receives the game vibration status as a single integer.
 */
package com.vivo.unionsdk.open;

/** Gets whether game vibration is on. */
public interface VibrateStatusCallback {
    void onReceivedVibrateStatus(int status);
}
