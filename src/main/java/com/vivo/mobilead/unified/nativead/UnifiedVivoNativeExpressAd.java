package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

/** The host's native express ad: loads one ad and hands the host a {@link VivoNativeExpressView}. */
public class UnifiedVivoNativeExpressAd extends BaseAd {
    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, adParams, listener);
    }

    @Override
    public void loadAd() {
    }
}
