package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardVideoListener implements UnifiedVivoRewardVideoAdListener {
    public final VivoRewardAgent videoAgent;
    public final AdRequest adParam;

    static {
        waeI.classes2Init0(955);
    }

    public RewardVideoListener(VivoRewardAgent videoAgent, AdRequest adParam) {
        this.videoAgent = videoAgent;
        this.adParam = adParam;
    }

    @Override
    public native void onAdReady();

    @Override
    public native void onAdFailed(VivoAdError vivoAdError);

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClick();

    @Override
    public native void onAdClose();

    @Override
    public native void onRewardVerify();
}
