/*
 * Receives a payment's result code and its order result.
 */
package com.vivo.unionsdk.open;

/** Gets a payment's result. */
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo info);
}
