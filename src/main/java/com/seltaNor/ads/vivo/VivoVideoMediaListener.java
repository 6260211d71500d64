package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoVideoMediaListener implements MediaListener {
    public final VivoRewardAgent videoAgent;
    public final AdRequest adParam;

    static {
        waeI.classes2Init0(250);
    }

    public VivoVideoMediaListener(VivoRewardAgent videoAgent, AdRequest adParam) {
        this.videoAgent = videoAgent;
        this.adParam = adParam;
    }

    @Override
    public native void onVideoCached();

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoError(VivoAdError vivoAdError);

    @Override
    public native void onVideoCompletion();
}
