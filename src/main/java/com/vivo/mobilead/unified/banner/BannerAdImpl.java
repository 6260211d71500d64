package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

/** The banner ad: loads one ad and hands the host its view. */
public class BannerAdImpl extends BaseAd {
    public BannerAdImpl(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(activity, adParams, listener);
    }

    @Override
    public void loadAd() {
    }
}
