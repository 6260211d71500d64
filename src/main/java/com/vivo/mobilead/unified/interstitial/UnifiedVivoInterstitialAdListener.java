/*
 * onAdShow and onAdClose follow the dialog's show and dismiss; onAdClick comes before the ad is
 * opened.
 */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Interstitial ad events for the host. */
public interface UnifiedVivoInterstitialAdListener extends AdEventListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClose();

    void onAdClick();

    void onAdShow();
}
