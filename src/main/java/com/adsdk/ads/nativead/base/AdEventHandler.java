/*
 * Event contract for ad views: click handling, close-listener registration and host hooks.
 */
package com.adsdk.ads.nativead.base;

import com.ads.mediation.AdHost;

public interface AdEventHandler {
    void ooO0O0O(AdHost adHost);

    void onClick();

    void oo0o0OO();

    void OOOooOO(CloseListener closeListener);
}
