/*
 * MediaListener for video played inside an interstitial ad, bound to one request and the
 * VivoInterstitialAgent that shows it. Its six callbacks cover start, pause, play, error,
 * completion and caching; only onVideoError carries a VivoAdError.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoListener implements MediaListener {
    public final VivoInterstitialAgent adManager;

    public final AdRequest msgParams;

    static {
        waeI.classes2Init0(998);
    }

    public NativeVideoListener(VivoInterstitialAgent adManager, AdRequest msgParams) {
        this.adManager = adManager;
        this.msgParams = msgParams;
    }

    @Override
    native public void onVideoStart();

    @Override
    native public void onVideoPause();

    @Override
    native public void onVideoPlay();

    @Override
    native public void onVideoError(VivoAdError adError);

    @Override
    native public void onVideoCompletion();

    @Override
    native public void onVideoCached();
}
