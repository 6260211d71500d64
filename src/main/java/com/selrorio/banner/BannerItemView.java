/*
 * A banner view for one NativeAdWrapper, built on BaseBannerView. Its public fields hold child
 * views, an icon bitmap and layout numbers. The lifecycle overrides and helper steps are declared
 * native. The static methods give code outside the type a way to read those fields and the
 * inherited adData and adParam, and to set the icon bitmap. The constructor only passes the
 * context and ad data to the superclass, so every field here stays null or zero until other code
 * assigns it.
 */
package com.selrorio.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adimage.AdImageLoader;
import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;

public class BannerItemView extends BaseBannerView {

    public View rootView;
    public LinearLayout contentLayout;
    public TextView titleView;
    public ImageView iconView;
    public int itemIndex;
    public AdImageLoader adInfo;
    public TextView descView;
    public Bitmap iconBitmap;
    public int iconSize;
    public TextView actionView;

    static {
        // Runs once when the class is loaded, before any constructor or native method of this
        // class can run. It passes a fixed number to waeI.classes2Init0.
        waeI.classes2Init0(953);
    }

    public BannerItemView(@NonNull Context context, @NonNull NativeAdWrapper data) {
        super(context, data);
    }

    public static ImageView iconViewOf(BannerItemView view) {
        return view.iconView;
    }

    /**
     * adDataOf, getAdData, readAdData and fetchAdData all return the same inherited adData field,
     * so callers get identical results from any of them.
     */
    public static NativeAdWrapper adDataOf(BannerItemView view) {
        return view.adData;
    }

    /**
     * Passes the text to the native o0OOOOo and returns its result as is, so code outside the
     * class can use that helper.
     */
    public static String localizeText(BannerItemView view, String text) {
        return view.o0OOOOo(text);
    }

    public static NativeAdWrapper getAdData(BannerItemView view) {
        return view.adData;
    }

    /**
     * adParamOf and getAdParam both return the inherited adParam with no other work.
     */
    public static AdRequest adParamOf(BannerItemView view) {
        return view.adParam;
    }

    public static View rootViewOf(BannerItemView view) {
        return view.rootView;
    }

    public static AdRequest getAdParam(BannerItemView view) {
        return view.adParam;
    }

    /**
     * Stores the bitmap in iconBitmap and returns the same reference, so one expression can both
     * assign it and use it. Passing null clears the field.
     */
    public static Bitmap setIconBitmap(BannerItemView view, Bitmap iconBitmap) {
        view.iconBitmap = iconBitmap;
        return iconBitmap;
    }

    public static NativeAdWrapper readAdData(BannerItemView view) {
        return view.adData;
    }

    public static NativeAdWrapper fetchAdData(BannerItemView view) {
        return view.adData;
    }

    public final native void O0O0o0o();

    @Override
    public native void O0oO0OO(AdHost host, String widgetId);

    @Override
    public native void OOOOoo(View root);

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native void o0O0Ooo();

    public final native String o0OOOOo(String field);

    public final native void o0OOoO(TextView target);

    @Override
    public native String o0o0O0();

    @Override
    public native boolean o0ooo0oo();

    public final native void oOOo0O0(AdImageLoader info, Bitmap bitmap);

    @Override
    public native void oo0o0OO();
}
