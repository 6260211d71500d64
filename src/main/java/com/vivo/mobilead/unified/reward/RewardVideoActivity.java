package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Container;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.AdViewHolder;
import com.vivo.mobilead.unified.base.m.roundview.VideoPlayerView;
import com.vivo.mobilead.unified.base.view.appinfo.RewardVideoView;

/** The SDK's reward Activity: hosts the reward video screen for the ad whose showAd started it; the screen finishes it. */
public class RewardVideoActivity extends Activity {
    /** The ad being shown. */
    static RewardAdImpl ad;
    private RewardVideoView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ad == null) {
            // started again by the system in a new process: the ad that showAd held is gone
            finish();
            return;
        }
        // no template loader: the screen's template is a container with the video element at its root
        VafContext vafContext = new VafContext(this);
        screen = new RewardVideoView(this, new AdViewHolder(vafContext,
                new Container(this, new VideoPlayerView(vafContext, new ViewCache()))), 0);
        ad.bindScreen(screen);
        setContentView(screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        screen.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screen != null) {
            screen.onDestroy();
        }
    }
}
