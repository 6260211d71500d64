/*
 * Receives the real-name fill result as a single integer status.
 */
package com.vivo.unionsdk.open;

/** Gets the real-name fill result. */
public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}
