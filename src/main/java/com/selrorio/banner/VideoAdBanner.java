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
import com.adimage.AdImageLoader;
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
    public AdImageLoader videoView;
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
        return banner.adParam;
    }

    public final native void showVideo(AdImageLoader videoView, Bitmap bitmap);

    public final native void startTimer();

    public final native void onVideoLoaded(VideoInfo video);

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native boolean o0ooo0oo();

    @Override
    public native void o0O0Ooo();

    @Override
    public native void oo0o0OO();

    @Override
    public native void OOOOoo(View view);

    @Override
    public native String o0o0O0();

    @Override
    public native void O0oO0OO(AdHost host, String error);
}
