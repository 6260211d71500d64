package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Float icon ad events for the host. */
public interface UnifiedVivoFloatIconAdListener extends AdEventListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
