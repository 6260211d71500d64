/*
 * Single-method callback for ad closing, registered on ad views through OOOooOO.
 */
package com.adsdk.ads.nativead.base;

public interface CloseListener {
    void onClose();
}
