package com.selrorio.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;
import com.adimage.AdImageLoader;

/**
 * 原生广告 Banner
 */
public class NativeAdBanner extends BaseBannerView {
    private static final String TAG;

    static {
        TAG = "";
        waeI.classes2Init0(875);
    }

    private ImageView logoView;
    private View contentView;
    private ImageView imageView;
    private Bitmap bitmap;
    private View.OnClickListener clickListener;
    private AdImageLoader mediaView;
    private RelativeLayout layout;

    public NativeAdBanner(@NonNull Context context, NativeAdWrapper wrapper) {
        super(context, wrapper);
    }

    public static AdRequest getAdRequest(NativeAdBanner banner) {
        return banner.adParam;
    }

    public static String getBannerTag() {
        return TAG;
    }

    public static Bitmap setBitmap(NativeAdBanner banner, Bitmap bitmap) {
        banner.bitmap = bitmap;
        return bitmap;
    }

    private native void showImage(AdImageLoader rivInter, Bitmap bitmap);

    public static AdRequest adRequestOf(NativeAdBanner banner) {
        return banner.adParam;
    }

    public static Bitmap getBitmap(NativeAdBanner banner) {
        return banner.bitmap;
    }

    public native RelativeLayout createLayout();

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
}
