/*
 * Callbacks a native express ad sends its host: every event except failure passes the
 * VivoNativeExpressView it concerns, while failure carries only the VivoAdError.
 */
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Native express (template) ad events for the host. */
public interface UnifiedVivoNativeExpressAdListener extends AdEventListener {
    void onAdReady(VivoNativeExpressView expressView);

    void onAdClose(VivoNativeExpressView expressView);

    void onAdFailed(VivoAdError error);

    void onAdClick(VivoNativeExpressView expressView);

    void onAdShow(VivoNativeExpressView expressView);
}
