/*
 * Splash-screen ad view on BaseBannerView that keeps the splash content view, icon and logo image
 * views, an image loader and a display-seconds count. All six rendering overrides are native. Its
 * static block calls waeI.classes2Init0 when the class is initialised.
 */
package com.selrorio.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.adimage.AdImageLoader;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;

/**
 * 开屏广告视图
 */
public class SplashView extends BaseBannerView {

    public View splashView;
    public AdImageLoader loader;
    public ImageView iconView;
    /**
     * A plain int that starts at 0, and nothing in this file sets it.
     */
    public int displaySeconds;
    public ImageView logoView;

    static {
        waeI.classes2Init0(687);
    }

    public SplashView(@NonNull Context context, NativeAdWrapper ad) {
        super(context, ad);
    }

    @Override
    public native void OOOOoo(View adView);

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native void o0O0Ooo();

    @Override
    public native String o0o0O0();

    @Override
    public native boolean o0ooo0oo();

    @Override
    public native void oo0o0OO();
}
