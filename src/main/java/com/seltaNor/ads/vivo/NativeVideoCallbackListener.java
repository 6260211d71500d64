/*
 * MediaListener for the video playback events of one native ad: start, pause, play, error,
 * completion and caching. It keeps the NativeAdManager and the NativeAdWrapper the video belongs
 * to, so each event can be attributed to that ad. NativeVideoListener implements the same
 * interface, bound to an interstitial agent instead.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.nativead.NativeAdWrapper;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoCallbackListener implements MediaListener {
    public final NativeAdManager nativeHolder;

    public final NativeAdWrapper nativeBean;

    static {
        waeI.classes2Init0(925);
    }

    public NativeVideoCallbackListener(NativeAdManager nativeHolder, NativeAdWrapper nativeBean) {
        this.nativeHolder = nativeHolder;
        this.nativeBean = nativeBean;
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
