/*
 * Receives a login with name, open id and token, a logout with its reason, or a cancellation.
 */
package com.vivo.unionsdk.open;

/** Gets login, logout and cancelled-login events. */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openId, String authToken);

    void onVivoAccountLogout(int reason);

    void onVivoAccountLoginCancel();
}
