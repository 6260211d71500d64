/*
 * Has one method only, so a lambda or an anonymous class can implement it.
 */
package com.vivo.sdkplugin.payment;

import com.vivo.unionsdk.open.VivoPayInfo;

/** Gets the order the service made for a confirmed purchase, or null. */
public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
