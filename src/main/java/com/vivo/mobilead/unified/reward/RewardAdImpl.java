package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.ForwardCoordinateView;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.player.MediaCallback;
import com.vivo.mobilead.player.VideoPlayerView;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.ErrorCodes;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.dordaza.w.R;

/** The reward video ad: loads one ad and plays its video full screen; the reward is due once the video has played to its end. */
public class RewardAdImpl extends BaseAd {
    protected MediaListener mediaListener;
    private Dialog dialog;
    private VideoPlayerView playerView;
    private ForwardCoordinateView closeView;
    private boolean shown;
    private boolean rewarded;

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

    /** Plays the loaded ad's video over the activity. */
    public void showAd(Activity activity) {
        if (!checkReady() || dialog != null) {
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        playerView = new VideoPlayerView(activity);
        playerView.setVideoInfo(getVideoUrl(adItem));
        playerView.setMute(adParams.getVideoPlayMute());
        playerView.setAutoPlay(true);
        playerView.setMediaCallback(playerCallback);
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onAdClick();
                }
                openAd(v, new AdRequestInfo().withView(v));
            }
        });
        root.addView(playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        closeView = new ForwardCoordinateView(activity);
        closeView.setText(R.string.adsdk_close);
        closeView.setTextColor(Color.WHITE);
        closeView.setVisibility(View.GONE);
        closeView.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdRequestInfo requestInfo) {
                close();
            }
        });
        root.addView(closeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.show();
        playerView.prepare();
    }

    /** The URL of the ad's video. */
    private static String getVideoUrl(AdItem adItem) {
        return adItem.getShakeConfig() == null ? null : adItem.getShakeConfig().getMediaUrl();
    }

    private final MediaCallback playerCallback = new MediaCallback() {
        @Override
        public void onVideoPrepared() {
            if (mediaListener != null) {
                mediaListener.onVideoCached();
            }
        }

        @Override
        public void onVideoStart() {
            if (!shown) {
                shown = true;
                if (getListener() != null) {
                    getListener().onAdShow();
                }
            }
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoPause() {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            if (mediaListener != null) {
                mediaListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoStop() {
        }

        @Override
        public void onVideoCompletion() {
            if (!rewarded) {
                rewarded = true;
                if (getListener() != null) {
                    getListener().onRewardVerify();
                }
            }
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
            closeView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onVideoProgress(long position, long total) {
        }

        @Override
        public void onVideoBuffering(int status) {
        }

        @Override
        public void onVideoError(int what, int extra, String msg) {
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(ErrorCodes.fromPlayerError(what), msg));
            }
            closeView.setVisibility(View.VISIBLE);
        }
    };

    private void close() {
        if (dialog == null) {
            return;
        }
        playerView.release();
        dialog.dismiss();
        dialog = null;
        if (getListener() != null) {
            getListener().onAdClose();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (dialog != null) {
            playerView.release();
            dialog.dismiss();
            dialog = null;
        }
    }
}
