/*
 * Receives a command's result as its key, result code and message.
 */
package com.vivo.unionsdk.open;

/** Gets the result of a command sent to the game service. */
public interface VivoCallback {
    void onCallbackResult(String key, String resultCode, String message);
}
