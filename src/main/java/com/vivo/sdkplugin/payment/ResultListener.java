/*
 * Has one method only, so a lambda can serve as the listener.
 */
package com.vivo.sdkplugin.payment;

/** Gets the service's answer code to a verification request. */
public interface ResultListener {
    void onResult(int code);
}
