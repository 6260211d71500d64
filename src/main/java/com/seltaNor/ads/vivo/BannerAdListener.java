/*
 * Receives the vivo SDK's banner ad events for one request, keeping the VivoAgent, the request and
 * the mediation AdHost callback. Each event can therefore be tied back to the request that caused
 * it. onAdReady hands over the banner View itself, and BannerRunnable holds one of these listeners
 * for work run later.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * 横幅广告
 */
public class BannerAdListener implements UnifiedVivoBannerAdListener {
    public final AdRequest msgParams;
    /**
     * Mediation-side callback kept next to the request, so SDK events can be passed on to the host
     * that asked for the ad.
     */
    public final AdHost adCallback;

    public final VivoAgent bannerHost;

    static {
        waeI.classes2Init0(57);
    }

    public BannerAdListener(VivoAgent bannerHost, AdRequest msgParams, AdHost adCallback) {
        this.bannerHost = bannerHost;
        this.msgParams = msgParams;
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
    native public void onAdClose();
}
