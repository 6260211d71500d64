/*
 * Concrete banner ad view built on BaseBannerView. Its layout, images, close button, title and
 * image loader are public fields. Most behaviour is native, including the hooks the base
 * constructors call. Every static getter returns the same protected adParam field, which gives
 * code outside the package access to it. The nested ClickListener forwards clicks for one view.
 */
package com.selrorio.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;
import com.adimage.AdImageLoader;

public class BannerAdView extends BaseBannerView {

    /**
     * This initializer runs only after the base constructors return. Hooks they call see the
     * default false, and any value they set here is reset to false.
     */
    public boolean isClosed = false;
    public RelativeLayout rootLayout;
    public ImageView logoView;
    public ImageView iconView;
    public ImageView downloadIcon;
    public String adTitle;
    /**
     * Set by native code, if at all; the Java constructor leaves it null.
     */
    public AdImageLoader adImageLoader;
    public ImageView closeButton;
    public ViewGroup adContainer;
    public ImageView bannerImage;

    static {
        waeI.classes2Init0(562);
    }

    public BannerAdView(@NonNull Context context, NativeAdWrapper data) {
        // The base constructors may call o0O0Ooo and, when o0ooo0oo returns true, ooOOO0o. Both
        // run before this class's field initializers.
        super(context, data);
    }

    /**
     * Returns null when the wrapper given to the constructor was null or carried no request.
     */
    public static AdRequest getBannerParam(BannerAdView view) {
        return view.adParam;
    }

    @Override
    public native void OOOOoo(View v);

    @Override
    public native void o0O0Ooo();

    @Override
    public native boolean ooOOOOO();

    @Override
    public native void onClick();

    @Override
    public native void oo0o0OO();

    public final native void O0O0o0o(float scale);

    public final native void oOOo0O0();

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native boolean o0ooo0oo();

    @Override
    public native String o0o0O0();

    public native Pair<Integer, Integer> o0O0o0OO(String str);

    public native Pair<Integer, Integer> ooOo0oo(String rawData);

    public static AdRequest getCampaignParam(BannerAdView view) {
        return view.adParam;
    }

    /**
     * Holds one owning view, so a single listener instance serves only that view's clicks.
     */
    public static class ClickListener implements View.OnClickListener {

        public final BannerAdView owner;

        static {
            waeI.classes2Init0(849);
        }

        public ClickListener(BannerAdView adv) {
            this.owner = adv;
        }

        @Override
        public native void onClick(View v);
    }

    public static AdRequest getCreativeParam(BannerAdView view) {
        return view.adParam;
    }

    public static AdRequest getAdInfo(BannerAdView view) {
        return view.adParam;
    }

    public static AdRequest getSlotParam(BannerAdView view) {
        return view.adParam;
    }

    public static AdRequest getAdDetail(BannerAdView view) {
        return view.adParam;
    }

    public static AdRequest getAdMeta(BannerAdView view) {
        return view.adParam;
    }

    public static AdRequest getAdSpec(BannerAdView view) {
        return view.adParam;
    }
}
