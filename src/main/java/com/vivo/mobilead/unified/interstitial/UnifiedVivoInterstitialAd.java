/*
 * Thin public wrapper that forwards every call to one InterstitialAdImpl made in the constructor,
 * so the load, show and destroy rules and the listener's events all come from that object.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The host's interstitial ad. */
public class UnifiedVivoInterstitialAd {
    private final InterstitialAdImpl impl;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        impl = new InterstitialAdImpl(activity, adParams, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
        impl.setMediaListener(mediaListener);
    }

    public void loadAd() {
        impl.loadAd();
    }

    /**
     * Does nothing until a load has readied an ad.
     */
    public void showAd() {
        impl.showAd();
    }


    public void destroy() {
        impl.destroy();
    }
}
