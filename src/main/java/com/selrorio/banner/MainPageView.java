/*
 * A banner page for one NativeAdWrapper, built on BaseBannerView. Public fields hold its text
 * views, container, layout numbers and a ParamResolver. The lifecycle overrides and most steps are
 * native. Clicks on the permission, privacy and intro areas go through static dispatch methods
 * into private handlers, and each handler reports the click to adData.onViewClick with a matching
 * AdClickInfo tag. Many static accessors expose fields and the inherited adParam, adData and
 * cachedBitmap to code outside the class.
 */
package com.selrorio.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adimage.AdImageLoader;
import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.AdClickInfo;
import com.ads.mediation.nativead.NativeAdViewBinder;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;

import java.util.List;

public class MainPageView extends BaseBannerView {

    public int pageState;
    public int buttonIndex;
    public int clickCount;
    public TextView titleText;
    public TextView countText;
    public FrameLayout container;
    public AdImageLoader adInfo;
    public TextView skipText;
    public View overlayView;
    public int adCount;
    public int pageIndex;
    public ParamResolver adLoader;
    public TextView hintText;
    public TextView permissionText;
    public TextView privacyText;
    public View mainView;
    public TextView bitmapText;
    public int tabIndex;
    public View dividerView;
    public LinearLayout buttonRow;
    public TextView introText;
    public TextView bottomText;
    /**
     * Read by counterOf and advanced by incrementCounter. Like every int field here, it starts at
     * 0 because the constructor does not assign it.
     */
    public int counter;

    static {
        waeI.classes2Init0(193);
    }

    public MainPageView(@NonNull Context context, @NonNull NativeAdWrapper nativeAd) {
        super(context, nativeAd);
    }

    public static NativeAdWrapper adDataOf(MainPageView page) {
        return page.adData;
    }

    /**
     * The three dispatch methods here, for permission, privacy and intro, exist so code outside
     * the class can reach the matching private handler.
     */
    public static void dispatchPermissionClick(MainPageView page, View view) {
        page.handlePermissionClick(view);
    }

    public static void dispatchPrivacyClick(MainPageView page, View view) {
        page.handlePrivacyClick(view);
    }

    /**
     * adParamOf, getAdParam, readAdParam, fetchAdParam, loadAdParam, queryAdParam and
     * obtainAdParam, seven in total, all return the same inherited adParam.
     */
    public static AdRequest adParamOf(MainPageView page) {
        return page.adParam;
    }

    public static AdRequest getAdParam(MainPageView page) {
        return page.adParam;
    }

    /**
     * Writes the inherited cachedBitmap and returns the same reference. cachedBitmapOf reads the
     * field back.
     */
    public static Bitmap setCachedBitmap(MainPageView page, Bitmap cachedBitmap) {
        page.cachedBitmap = cachedBitmap;
        return cachedBitmap;
    }

    /**
     * 处理权限click事件
     */
    private void handlePermissionClick(View view) {
        // Tags the click as PERMISSION. If adData is null, this throws NullPointerException.
        adData.onViewClick(AdClickInfo.PERMISSION, view);
    }

    public static AdRequest readAdParam(MainPageView page) {
        return page.adParam;
    }

    public static int counterOf(MainPageView page) {
        return page.counter;
    }

    /**
     * 处理介绍click事件
     */
    private void handleIntroClick(View view) {
        // Reports the clicked view to the ad under the INTRODUCE tag. Like the permission and
        // privacy handlers, it relies on adData being non-null.
        adData.onViewClick(AdClickInfo.INTRODUCE, view);
    }

    public static AdRequest fetchAdParam(MainPageView page) {
        return page.adParam;
    }

    public static AdRequest loadAdParam(MainPageView page) {
        return page.adParam;
    }

    public static AdRequest queryAdParam(MainPageView page) {
        return page.adParam;
    }

    public static int pageIndexOf(MainPageView page) {
        return page.pageIndex;
    }

    public static FrameLayout containerOf(MainPageView page) {
        return page.container;
    }

    /**
     * 处理隐私click事件
     */
    private void handlePrivacyClick(View view) {
        // Reports the clicked view to the ad under the PRIVACY tag.
        adData.onViewClick(AdClickInfo.PRIVACY, view);
    }

    // 返回自增前的值
    public static int incrementCounter(MainPageView page) {
        // With counter at 0, the first call returns 0 and leaves 1, and the next call returns 1
        // and leaves 2. At Integer.MAX_VALUE the field wraps to Integer.MIN_VALUE.
        return page.counter++;
    }

    public static View dividerViewOf(MainPageView page) {
        return page.dividerView;
    }

    public static AdRequest obtainAdParam(MainPageView page) {
        return page.adParam;
    }

    public static ParamResolver adLoaderOf(MainPageView page) {
        return page.adLoader;
    }

    public static View mainViewOf(MainPageView page) {
        return page.mainView;
    }

    public static Bitmap cachedBitmapOf(MainPageView page) {
        return page.cachedBitmap;
    }

    public static void dispatchIntroClick(MainPageView page, View view) {
        // Passes the view to the private intro handler, so an outside listener can raise an
        // INTRODUCE click.
        page.handleIntroClick(view);
    }

    public final native void O0OOo0OO(AdImageLoader adInfo);

    @Override
    public native void O0oO0OO(AdHost adHost, String widgetId);

    public final native void O0oO0oo(AdImageLoader adInfo, Bitmap iconBitmap);

    public native AdImageLoader O0ooOo0();

    public final native void OO0oO0();

    public final native void OOO0oO0();

    @Override
    public native void OOOOoo(View parent);

    public native TextView OOOo0oo();

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native void o0O0Ooo();

    @Override
    public native String o0o0O0();

    public final native void o0oO0o();

    public final native void o0oOOo0();

    @Override
    public native boolean o0ooo0oo();

    public native void o0oooO0(ParamResolver adLoader);

    @Override
    public native void oO0O0OO(int index);

    public native NativeAdViewBinder.Builder oO0O0o0();

    public final native void oOO0(AdImageLoader adInfo, FrameLayout.LayoutParams params);

    @Override
    public native void onClick();

    @Override
    public native void oo0o0OO();

    public final native void ooO0Ooo();

    public native List<View> ooOOoo0();
}
