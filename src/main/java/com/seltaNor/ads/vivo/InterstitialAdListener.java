/*
 * Receives the vivo SDK's interstitial ad events for one request and pairs them with the
 * VivoInterstitialAgent that loaded it. InterstitialTouchCallback holds one of these listeners, so
 * touches it receives can be related to the same request.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class  InterstitialAdListener implements UnifiedVivoInterstitialAdListener {
    public final VivoInterstitialAgent adManager;

    /**
     * Final, so every event this listener handles belongs to the request it was created for.
     */
    public final AdRequest msgParams;

    static {
        waeI.classes2Init0(341);
    }

    public InterstitialAdListener(VivoInterstitialAgent adManager, AdRequest msgParams) {
        this.adManager = adManager;
        this.msgParams = msgParams;
    }

    @Override
    native public void onAdReady();

    @Override
    native public void onAdFailed(VivoAdError adError);

    @Override
    native public void onAdClose();

    @Override
    native public void onAdClick();

    @Override
    native public void onAdShow();
}
