/*
 * Receives the real-name state and age, or a failure.
 */
package com.vivo.unionsdk.open;

/** Gets the player's real-name state. */
public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean verified, int age);

    void onGetRealNameInfoFailed();
}
