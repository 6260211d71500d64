package com.vivo.mobilead.unified.icon;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

/** The host's float icon ad: a small icon floating over the activity. */
public class UnifiedVivoFloatIconAd extends BaseAd {
    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        super(activity, adParams, listener);
    }

    @Override
    public void loadAd() {
    }

    public void showAd(Activity activity) {
    }

    public void showAd(Activity activity, int x, int y) {
    }
}
