package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The reward video ad: loads one ad and plays it full screen. */
public class RewardAdImpl extends BaseAd {
    protected MediaListener mediaListener;

    public RewardAdImpl(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(context, adParams, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public void loadAd() {
    }

    public void showAd(Activity activity) {
    }
}
