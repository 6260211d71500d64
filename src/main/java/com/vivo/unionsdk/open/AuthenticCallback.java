/*
 * Told either that verification passed or that it failed, with a code.
 */
package com.vivo.unionsdk.open;

/** Gets the purchase verification result. */
public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int code);
}
