/*
 * Receives the vivo SDK's native express ad events for one request, keeping the VivoNativeMAgent,
 * the request and the mediation AdHost callback alongside. Every event except onAdFailed carries
 * the VivoNativeExpressView it concerns. ExpressAdCallback, ExpressRenderRunnable and
 * NativeExpressRegisterer each hold one of these listeners, so work they run later still sees the
 * same request and host.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;
import com.ads.mediation.AdHost;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * @description 响应原生模版广告事件的回调接口
 */
public class NativeExpressAdListener implements UnifiedVivoNativeExpressAdListener {
    public final AdRequest msgParams;
    public final AdHost adCallback;

    public final VivoNativeMAgent adHost;

    static {
        waeI.classes2Init0(818);
    }

    public NativeExpressAdListener(VivoNativeMAgent adHost, AdRequest msgParams, AdHost adCallback) {
        this.adHost = adHost;
        this.msgParams = msgParams;
        this.adCallback = adCallback;
    }

    @Override
    native public void onAdReady(VivoNativeExpressView expressView);

    @Override
    native public void onAdClose(VivoNativeExpressView expressView);

    @Override
    native public void onAdFailed(VivoAdError adError);

    @Override
    native public void onAdClick(VivoNativeExpressView expressView);

    @Override
    native public void onAdShow(VivoNativeExpressView expressView);
}
