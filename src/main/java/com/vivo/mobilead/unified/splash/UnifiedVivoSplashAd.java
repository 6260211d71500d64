/*
 * Public face of the splash ad that forwards loadAd and destroy to one SplashAdImpl; the view to
 * show arrives through the listener's onAdReady, not through a show call.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

/** The host's splash ad. */
public class UnifiedVivoSplashAd {
    private final SplashAdImpl impl;

    public UnifiedVivoSplashAd(Activity activity, AdParams adParams, UnifiedVivoSplashAdListener listener) {
        impl = new SplashAdImpl(activity, adParams, listener);
    }

    public void loadAd() {
        impl.loadAd();
    }

    public void destroy() {
        impl.destroy();
    }
}
