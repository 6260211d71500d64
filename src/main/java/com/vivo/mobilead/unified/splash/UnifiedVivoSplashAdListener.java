/*
 * Events a splash ad reports to its host: onAdReady carries the view to attach, and after it is
 * shown the ad ends in either onAdTimeOver or onAdSkip.
 */
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Splash ad events for the host. */
public interface UnifiedVivoSplashAdListener extends AdEventListener {
    void onAdFailed(VivoAdError error);

    void onAdReady(View view);

    void onAdShow();

    void onAdClick();

    void onAdTimeOver();

    void onAdSkip();
}
