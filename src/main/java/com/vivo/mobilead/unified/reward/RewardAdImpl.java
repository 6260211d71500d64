/*
 * Reward video ad built on BaseAd: loadAd in the base class ends in onAdLoaded or onAdFailed, and
 * both relay to the host's listener. showAd then leaves this object in RewardVideoActivity's
 * static field and starts that activity, whose onCreate calls bindScreen. showAd therefore has to
 * follow a load that checkReady accepts.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.appinfo.RewardVideoView;

/** The reward video ad: loads one ad and shows it on the reward video screen (RewardVideoView) in the SDK's reward Activity. */
public class RewardAdImpl extends BaseAd {
    protected MediaListener mediaListener;

    public RewardAdImpl(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(context, adParams, listener);
    }

    private UnifiedVivoRewardVideoAdListener getListener() {
        return (UnifiedVivoRewardVideoAdListener) adListener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected int getAdType() {
        return AD_TYPE_REWARD_VIDEO;
    }

    @Override
    protected void onAdLoaded(AdItem adItem) {
        // The host may pass no listener, so every event is null-checked before it is sent.
        if (getListener() != null) {
            getListener().onAdReady();
        }
    }

    @Override
    protected void onAdFailed(VivoAdError error) {
        if (getListener() != null) {
            getListener().onAdFailed(error);
        }
    }

    /** Shows the loaded ad in the SDK's reward Activity, on the reward video screen. */
    public void showAd(Activity activity) {
        // Without a ready ad, nothing starts and no event reaches the host.
        if (!checkReady()) {
            return;
        }
        // The activity reads the ad from this static field in onCreate, so the field must be set
        // before startActivity; a second showAd before then replaces it.
        RewardVideoActivity.ad = this;
        activity.startActivity(new Intent(activity, RewardVideoActivity.class));
    }

    /** Hands the reward video screen this ad, the host's listeners and its params. */
    void bindScreen(RewardVideoView screen) {
        screen.setRewardVideoAdListener(getListener());
        screen.setMediaListener(mediaListener);
        // mediaListener is read only here, so setMediaListener must come before showAd for the
        // screen to receive it.
        screen.setAdData(adItem, adParams.getBackUrlInfo(), adParams.getSourceAppend(), 1, 0, adParams.getVideoPlayMute());
    }
}
