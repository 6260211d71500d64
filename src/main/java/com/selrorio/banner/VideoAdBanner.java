package com.selrorio.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.waeI;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;
import com.media.MediaView;
import com.video.VideoInfo;

/**
 * 视频广告 Banner
 */
public class VideoAdBanner extends BaseBannerView {
    static {
        waeI.classes2Init0(658);
    }
    public ViewGroup container;
    public TextView timerText;
    public MediaView videoView;
    public LinearLayout controlBar;
    public boolean isPlaying;
    public CountDownTimer countDownTimer;

    public VideoAdBanner(Context context, NativeAdWrapper wrapper) {
        super(context, wrapper);
    }

    public static TextView getTimerText(VideoAdBanner banner) {
        return banner.timerText;
    }

    public static AdRequest getAdRequest(VideoAdBanner banner) {
        return banner.adRequest;
    }

    public final native void showVideo(MediaView videoView, Bitmap bitmap);

    public final native void startTimer();

    public final native void onVideoLoaded(VideoInfo video);

    @Override
    public native void onImageReady(Bitmap bitmap);

    @Override
    public native boolean isAdVisible();

    @Override
    public native void onAdLoad();

    @Override
    public native void onAdShow();

    @Override
    public native void onAdViewReady(View view);

    @Override
    public native String getAdTag();

    @Override
    public native void onAdError(AdHost host, String error);
}
