/*
 * Public face of the reward video ad that forwards every call to one RewardAdImpl. The host sets
 * the media listener, calls loadAd, waits for onAdReady, then calls showAd, and calls destroy when
 * done.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** The host's reward video ad. */
public class UnifiedVivoRewardVideoAd {
    private final RewardAdImpl impl;

    public UnifiedVivoRewardVideoAd(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        impl = new RewardAdImpl(context, adParams, listener);
    }

    /**
     * Call this before showAd, because the listener reaches the screen only when the screen binds.
     */
    public void setMediaListener(MediaListener mediaListener) {
        impl.setMediaListener(mediaListener);
    }

    public void loadAd() {
        impl.loadAd();
    }

    public void showAd(Activity activity) {
        impl.showAd(activity);
    }


    public void destroy() {
        impl.destroy();
    }
}
