/*
 * Global-layout listener for a native video ad that holds the NativeAdManager, the NativeVideoView
 * and the VivoNativeAdContainer around the video. onGlobalLayout fires after layout passes of the
 * observed tree, when view sizes are known.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

public class NativeVideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NativeAdManager manager;
    public final NativeVideoView videoView;
    public final VivoNativeAdContainer adContainer;

    static {
        waeI.classes2Init0(627);
    }

    public NativeVideoLayoutListener(NativeAdManager manager, NativeVideoView tVideoView, VivoNativeAdContainer adContainer) {
        this.manager = manager;
        this.videoView = tVideoView;
        this.adContainer = adContainer;
    }

    /**
     * Android calls this after every layout pass until the listener is removed from its
     * ViewTreeObserver, so it can run many times.
     */
    @Override
    native public void onGlobalLayout();
}
