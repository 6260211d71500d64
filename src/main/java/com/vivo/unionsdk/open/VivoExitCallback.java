/*
 * Receives the player's choice at the exit prompt: cancel or confirm.
 */
package com.vivo.unionsdk.open;

/** Gets the player's answer to the exit prompt. */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
