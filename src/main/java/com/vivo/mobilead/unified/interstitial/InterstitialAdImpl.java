package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The interstitial ad: loads one ad and shows it as a dialog over the host's activity. */
public class InterstitialAdImpl extends BaseAd {
    protected final Activity activity;
    protected MediaListener mediaListener;

    public InterstitialAdImpl(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(activity, adParams, listener);
        this.activity = activity;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void loadAd() {
    }

    public void showAd() {
    }
}
