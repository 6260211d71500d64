/*
 * Receives a sign-and-pay result as a code plus an extra string.
 */
package com.vivo.unionsdk.open;

/** Gets a sign-and-pay agreement's result. */
public interface SignPayResultCallback {
    void onSignPayResult(int code, String extra);
}
