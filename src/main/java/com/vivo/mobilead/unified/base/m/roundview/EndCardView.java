package com.vivo.mobilead.unified.base.m.roundview;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.player.VideoPlayerView;
import com.vivo.mobilead.unified.base.view.overlay2.RewardLayerListener;

/** The end card element of the reward screen's template: the ad's video again, shown when play is over; a click on it goes to the listener. */
public class EndCardView extends NativeViewBase {
    private final FrameLayout root;
    private final VideoPlayerView player;
    private RewardLayerListener listener;
    private AdItem adItem;
    private int status;
    private int progress;
    private boolean autoPlay;
    private boolean muted;
    private boolean playing;

    public EndCardView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        root = new FrameLayout(context.forViewConstruction());
        player = new VideoPlayerView(context.forViewConstruction());
        root.addView(player, new FrameLayout.LayoutParams(-1, -1));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && adItem != null) {
                    listener.onEndCardClick(status, false, AdConstants.AdClickType.CARD);
                }
            }
        });
        __mNative = root;
    }

    /** Builds the element for the template loader. */
    public static class EndCardBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new EndCardView(context, cache);
        }
    }

    public void setListener(RewardLayerListener listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        player.setAutoPlay(autoPlay);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        player.setMute(muted);
    }

    /** Whether the card plays the video (a playable ad) or only shows it. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** Takes the ad to show; its video is made ready, and played at once if set to autoplay. */
    public void bind(AdItem adItem, String source, BackUrlInfo backUrlInfo, int sceneType, int sceneFlag) {
        this.adItem = adItem;
        if (adItem != null) {
            // the video the reward screen's own player plays: the ad's media URL
            player.setVideoInfo(adItem.getShakeConfig() != null ? adItem.getShakeConfig().getMediaUrl() : "");
            player.prepare();
        }
    }

    public void start() {
        if (playing) {
            player.start();
        }
    }

    public void pause() {
        player.pause();
    }

    @Override
    public void reset() {
        progress = 0;
        player.stop();
    }

    public void destroy() {
        listener = null;
        player.release();
    }
}
