/*
 * Banner ad view built on BaseBannerView that holds the layout, title, button, loader and bitmap
 * references used by its rendering steps, and every override it declares is native. The static
 * block calls waeI.classes2Init0 and then assigns TAG, both before any instance or static method
 * can be used. The static accessors let other classes in this package read or write one field at a
 * time: the inherited adData and adParam, and bannerBitmap. Several accessors are interchangeable
 * because they return the same field.
 */
package com.selrorio.banner;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adimage.AdImageLoader;
import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;

/**
 * 横幅广告视图
 */
public class AdBannerView extends BaseBannerView {

    /**
     * Static and not final, so a write from any class changes the value for every AdBannerView at
     * once.
     */
    public static int autoCloseSeconds = 100;
    /**
     * Final but without an initialiser, so it is assigned exactly once, in the static block below.
     */
    public static final String TAG;

    public RelativeLayout contentLayout; // 内容布局
    public Bitmap bannerBitmap;          // 横幅图片
    public ViewGroup container;          // 容器
    public AdImageLoader loader;
    public TextView titleView;
    public LinearLayout buttonLayout;    // 按钮布局

    static {
        waeI.classes2Init0(64);
        TAG = XorStringDecoder.decodeXor(new byte[]{}, 134);
    }

    public AdBannerView(@NonNull Context context, NativeAdWrapper ad) {
        super(context, ad);
    }

    /**
     * getAdWrapper, adWrapperOf, readAdWrapper and accessAdWrapper all return the same inherited
     * adData field.
     */
    public static NativeAdWrapper getAdWrapper(AdBannerView view) {
        return view.adData;
    }

    public static NativeAdWrapper adWrapperOf(AdBannerView view) {
        return view.adData;
    }

    public static NativeAdWrapper readAdWrapper(AdBannerView view) {
        return view.adData;
    }

    public static Bitmap getBannerBitmap(AdBannerView view) {
        return view.bannerBitmap;
    }

    /**
     * Stores the bitmap and returns the same reference, so a caller can assign and use it in one
     * expression.
     */
    public static Bitmap setBannerBitmap(AdBannerView view, Bitmap bitmap) {
        view.bannerBitmap = bitmap;
        return bitmap;
    }

    /**
     * getAdRequest and adRequestOf both return the inherited adParam field.
     */
    public static AdRequest getAdRequest(AdBannerView view) {
        return view.adParam;
    }

    public static AdRequest adRequestOf(AdBannerView view) {
        return view.adParam;
    }

    public static NativeAdWrapper accessAdWrapper(AdBannerView view) {
        return view.adData;
    }

    @Override
    public native void O0oO0OO(AdHost ad, String adKey);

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
    public native void oOo0o(TextView textView);

    @Override
    public native void oo0o0OO();

    /**
     * This method does not override BaseBannerView, and final stops subclasses from replacing it.
     */
    public final native void ooOo0oo(FrameLayout parent, Bitmap bmp);
}
