/*
 * Privacy-policy ad panel on BaseBannerView that holds its text buttons, icon and logo views,
 * several int indexes and a pending bitmap, while native code does the rendering. The privacy,
 * introduce and permission click paths each end in adData.onViewClick with the matching
 * AdClickInfo constant. Because those handlers are private, other classes reach them through
 * static call methods. The remaining static methods read or write adParam, the inherited
 * cachedBitmap, pendingBitmap and the icon and logo views, so helper classes can use them.
 */
package com.selrorio.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adimage.AdImageLoader;
import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.AdClickInfo;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;

/**
 * 隐私政策面板视图
 */
public class PolicyPanelView extends BaseBannerView {

    /**
     * bitmapIndex, iconIndex, logoIndex, colorIndex, sizeIndex, textIndex, buttonIndex and
     * pageIndex all start at 0, and nothing in this file writes them.
     */
    public int bitmapIndex;
    public TextView titleView;
    public TextView headerView;
    public TextView footerView;
    public int iconIndex;
    public TextView bodyView;
    public TextView privacyButton;
    public ViewGroup contentLayout;
    public ImageView iconView;
    public int logoIndex;
    public TextView introduceButton;
    public int colorIndex;
    public LinearLayout buttonLayout;
    public AdImageLoader loader;
    public int sizeIndex;
    public TextView cancelButton;
    public int textIndex;
    public int buttonIndex;
    public TextView permissionButton;
    public ImageView logoView;
    public int pageIndex;
    /**
     * Kept apart from the inherited cachedBitmap: setPendingBitmap and getPendingBitmap touch only
     * this field.
     */
    public Bitmap pendingBitmap;
    public TextView agreeButton;

    static {
        waeI.classes2Init0(487);
    }

    public PolicyPanelView(@NonNull Context context, @NonNull NativeAdWrapper ad) {
        super(context, ad);
    }

    /**
     * getAdRequest, adRequestOf, readAdRequest, fetchAdRequest, accessAdRequest, requestOf and
     * currentAdRequest all return the same inherited adParam field.
     */
    public static AdRequest getAdRequest(PolicyPanelView view) {
        return view.adParam;
    }

    /**
     * Static bridges to the private click handlers, and each one passes v on unchanged.
     */
    public static void callPrivacyClick(PolicyPanelView view, View v) {
        view.onPrivacyClick(v);
    }

    public static void callIntroduceClick(PolicyPanelView view, View v) {
        view.onIntroduceClick(v);
    }

    private void onPrivacyClick(View v) {
        // Passes the clicked view with the PRIVACY constant, so adData decides what the tap does,
        // and a null adData throws NullPointerException here.
        adData.onViewClick(AdClickInfo.PRIVACY, v);
    }

    private void onIntroduceClick(View v) {
        adData.onViewClick(AdClickInfo.INTRODUCE, v);
    }

    public static AdRequest adRequestOf(PolicyPanelView view) {
        return view.adParam;
    }

    public static ImageView getIconView(PolicyPanelView view) {
        return view.iconView;
    }

    /**
     * Stores the bitmap and returns the same reference for use in one expression.
     */
    public static Bitmap setPendingBitmap(PolicyPanelView view, Bitmap bitmap) {
        view.pendingBitmap = bitmap;
        return bitmap;
    }

    public static AdRequest readAdRequest(PolicyPanelView view) {
        return view.adParam;
    }

    public static ImageView getLogoView(PolicyPanelView view) {
        return view.logoView;
    }

    public static AdRequest fetchAdRequest(PolicyPanelView view) {
        return view.adParam;
    }

    public static AdRequest accessAdRequest(PolicyPanelView view) {
        return view.adParam;
    }

    /**
     * Writes the inherited cachedBitmap, not pendingBitmap, and getAdBitmap reads the same field
     * back.
     */
    public static Bitmap setAdBitmap(PolicyPanelView view, Bitmap bitmap) {
        view.cachedBitmap = bitmap;
        return bitmap;
    }

    public static AdRequest requestOf(PolicyPanelView view) {
        return view.adParam;
    }

    public static AdRequest currentAdRequest(PolicyPanelView view) {
        return view.adParam;
    }

    /**
     * Follows the same pattern as the privacy handler with PERMISSION, and other classes reach it
     * through callPermissionClick.
     */
    private void onPermissionClick(View v) {
        adData.onViewClick(AdClickInfo.PERMISSION, v);
    }

    public static Bitmap getAdBitmap(PolicyPanelView view) {
        return view.cachedBitmap;
    }

    public static Bitmap getPendingBitmap(PolicyPanelView view) {
        return view.pendingBitmap;
    }

    public static void callPermissionClick(PolicyPanelView view, View v) {
        view.onPermissionClick(v);
    }

    @Override
    public native void O0oO0OO(AdHost ad, String adKey);

    @Override
    public native void OOOOoo(View adView);

    public final native void OOOo0oo();

    public final native void Ooo0();

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native void o0O0Ooo();

    @Override
    public native String o0o0O0();

    @Override
    public native boolean o0ooo0oo();

    public final native void oO0O0o0();

    @Override
    public native void oo0o0OO();

    /**
     * Final native step that takes a loader and an icon bitmap as arguments, separate from the
     * loader field and from the Ooooo(Bitmap) override.
     */
    public final native void ooOOoo0(AdImageLoader loader, Bitmap icon);
}
