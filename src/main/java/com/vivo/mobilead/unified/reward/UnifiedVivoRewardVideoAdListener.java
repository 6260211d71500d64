/*
 * Events a reward video ad reports to its host: RewardAdImpl sends onAdReady and onAdFailed after
 * loadAd and hands the same listener to the video screen.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.listener.AdEventListener;
import com.vivo.mobilead.unified.base.VivoAdError;

/** Reward video ad events for the host. */
public interface UnifiedVivoRewardVideoAdListener extends AdEventListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRewardVerify();
}
