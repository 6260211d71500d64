/*
 * Receives the vivo SDK's splash ad events for one request, keeping the VivoSplashAgent, the
 * request, a slot id and the mediation AdHost callback. onAdReady hands over the splash View.
 * Besides ready, failure, show and click events, it gets separate signals for the display time
 * running out and for the user skipping.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * 开屏：监听回调
 */
public class SplashAdListener implements UnifiedVivoSplashAdListener {
    public final AdRequest msgParams;
    /**
     * Passed in separately from the request, so its value need not match anything stored in
     * msgParams.
     */
    public final String slotId;
    public final AdHost adCallback;

    public final VivoSplashAgent splashHost;

    static {
        waeI.classes2Init0(583);
    }

    public SplashAdListener(VivoSplashAgent splashHost, AdRequest msgParams, String slotId, AdHost adCallback) {
        this.splashHost = splashHost;
        this.msgParams = msgParams;
        this.slotId = slotId;
        this.adCallback = adCallback;
    }

    @Override
    native public void onAdFailed(VivoAdError adError);

    @Override
    native public void onAdReady(View view);

    @Override
    native public void onAdShow();

    @Override
    native public void onAdClick();

    @Override
    native public void onAdTimeOver();

    @Override
    native public void onAdSkip();
}
