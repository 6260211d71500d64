package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

/** The splash ad: loads one ad and hands the host its view. */
public class SplashAdImpl extends BaseAd {
    public SplashAdImpl(Activity activity, AdParams adParams, UnifiedVivoSplashAdListener listener) {
        super(activity, adParams, listener);
    }

    @Override
    public void loadAd() {
    }
}
