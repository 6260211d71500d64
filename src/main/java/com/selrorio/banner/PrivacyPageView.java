/*
 * A banner page for one NativeAdWrapper, built on BaseBannerView. Public fields hold its text
 * views, buttons, icon image and bitmap. Clicks on the intro, permission and privacy areas go
 * through static dispatch methods into private handlers, and each handler forwards the view to
 * adData.onViewClick with its AdClickInfo tag. The lifecycle overrides and the other steps are
 * native. Static accessors expose adParam and the icon bitmap.
 */
package com.selrorio.banner;

import app.codec.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adimage.AdImageLoader;
import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.AdClickInfo;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;

public class PrivacyPageView extends BaseBannerView {

    public TextView actionText;
    public TextView warningText;
    public int actionIndex;
    public Bitmap iconBitmap;
    public TextView titleText;
    public TextView descText;
    public ViewGroup container;
    public TextView priceText;
    public TextView bottomText;
    public LinearLayout buttonLayout;
    public ImageView iconView;
    public TextView ratingText;
    public TextView adLabel;
    public AdImageLoader adInfo;
    public int imageIndex;
    public TextView domainText;
    /**
     * Computed per instance by StringDecryptor.decodeAndDecrypt from a fixed byte array and an int
     * argument, and final from then on. Field initializers run only after the BaseBannerView
     * constructor returns, so code reached from that constructor would still see null here.
     */
    public final String decodedText = StringDecryptor.decodeAndDecrypt(new byte[]{47, 112, 102, 118, 111, 99, 67, 48, 51, 97, 118, 79, 106,
            79, 50, 68, 55, 89, 106, 54, 114, 77, 87, 103, 49, 119, 61, 61, 10}, 179);

    static {
        waeI.classes2Init0(574);
    }

    public PrivacyPageView(Context context, NativeAdWrapper adData) {
        super(context, adData);
    }

    /**
     * 处理介绍click事件
     */
    private void handleIntroClick(View view) {
        // Forwards the clicked view under the INTRODUCE tag. It throws NullPointerException if
        // adData is null.
        adData.onViewClick(AdClickInfo.INTRODUCE, view);
    }

    /**
     * Each static dispatch method here calls its private handler, so code outside the class can
     * raise permission, intro or privacy clicks.
     */
    public static void dispatchPermissionClick(PrivacyPageView page, View view) {
        page.handlePermissionClick(view);
    }

    public static void dispatchIntroClick(PrivacyPageView page, View view) {
        page.handleIntroClick(view);
    }

    /**
     * adParamOf and getAdParam both return the inherited adParam and do nothing else.
     */
    public static AdRequest adParamOf(PrivacyPageView page) {
        return page.adParam;
    }

    /**
     * Assigns iconBitmap and returns the same reference, and iconBitmapOf reads it back. Passing
     * null clears the stored icon.
     */
    public static Bitmap setIconBitmap(PrivacyPageView page, Bitmap bitmap) {
        page.iconBitmap = bitmap;
        return bitmap;
    }

    /**
     * 处理权限click事件
     */
    private void handlePermissionClick(View view) {
        // Forwards the clicked view under the PERMISSION tag.
        adData.onViewClick(AdClickInfo.PERMISSION, view);
    }

    public static AdRequest getAdParam(PrivacyPageView page) {
        return page.adParam;
    }

    /**
     * 处理隐私click事件
     */
    private void handlePrivacyClick(View view) {
        // Forwards the clicked view under the PRIVACY tag, again relying on a non-null adData.
        adData.onViewClick(AdClickInfo.PRIVACY, view);
    }

    public static Bitmap iconBitmapOf(PrivacyPageView page) {
        return page.iconBitmap;
    }

    public static void dispatchPrivacyClick(PrivacyPageView page, View view) {
        page.handlePrivacyClick(view);
    }

    @Override
    public native void O0oO0OO(AdHost adHost, String contentId);

    public final native void OOO0O0oo(AdImageLoader adInfo, Bitmap iconBitmap);

    @Override
    public native void OOOOoo(View anchor);

    public final native void Oo0OOO0();

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native void o0O0Ooo();

    public final native void o0OOOOo();

    public native void o0OOoO(LinearLayout target);

    @Override
    public native String o0o0O0();

    @Override
    public native boolean o0ooo0oo();

    public final native void oO0O0();

    public final native void oOOo0O0();

    @Override
    public native void oo0o0OO();

    @Override
    public native void ooO0O0O(AdHost target);

}
