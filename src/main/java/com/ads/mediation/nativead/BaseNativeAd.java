/*
 * Holds one native ad's text, image list, bitmaps, listeners, extra map and AdRequest, and
 * declares most of its accessors and setters native. The two-argument constructor stores only the
 * request and does not keep the Context. Three registerView overloads take the ad layout, either
 * as a ViewGroup or as a NativeAdViewBinder, together with a list of views and layout parameters.
 * The static block calls waeI.classes2Init0 once when the class is initialised, which happens
 * before any instance or method here can be used.
 */
package com.ads.mediation.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.mediation.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseNativeAd {

    public static final String Ad_Render_Type_Video = null;
    public static final String Ad_Render_Type_SignleImg = null;
    public static final String Ad_Render_Type_GroupImgs = null;
    public static final String Ad_Render_Type_Model = null;

    protected String mTitle;
    protected String mDesc;
    protected String mAdFrom;
    protected String mAdDomain;
    /**
     * Starts as an empty list rather than null, so an ad built with either constructor has a
     * non-null image list until something replaces it.
     */
    protected List<String> mImageList = new ArrayList<>();
    protected String mPackageName;
    protected IconLoadListener mIconLoadSuccessListener;
    protected String mButtonText;
    protected String renderType;
    protected String adVersion;
    protected String adName;
    protected String mAdSource;
    protected String adCompany;

    protected Object data;
    protected String mAdWarning;
    protected View mediaView;
    protected VideoAdListener mMediaListener;
    protected Bitmap bigBitmap;
    protected Bitmap mLogoBitmap;
    protected AdRequest mADParam;

    protected String mIconUrl;
    protected AdRegisterListener mRegisterListener;
    protected AdRegisterViewListener mRegisterViewListener;
    protected HashMap extInfo;

    protected AppDownloadListener mDownloadListener;

    protected AdViewClickListener mRegisterViewClickListener;

    static {
        waeI.classes2Init0(954);
    }

    /**
     * Leaves mADParam null, since only the two-argument constructor sets it.
     */
    public BaseNativeAd() {
    }

    /**
     * The context argument is ignored here; only the request is stored.
     */
    public BaseNativeAd(Context context, AdRequest param) {
        this.mADParam = param;
    }

    public native AdRequest getADParam();

    public native String getAdFrom();

    public native void setAdFrom(String mAdFrom);

    public native String getAdDomain();

    public native void setAdDomain(String mAdDomain);

    public native String getTitle();

    public native String getDesc();

    public native String getButtonText();

    public native String getAdName();

    public native void setAdName(String adName);

    public native String getAdVersion();

    public native void setAdVersion(String adVersion);

    public native String getAdSource();

    public native void setAdSource(String adSource);

    public native String getAdWarning();

    public native void setAdWarning(String mAdWarning);

    public native String getIconUrl();

    public native Bitmap getAdLogo();

    public native List<String> getImageList();

    /**
     * Java picks this overload at compile time when the third argument's static type is
     * ViewGroup.LayoutParams. For example, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
     * lands here, while a FrameLayout.LayoutParams goes to the next overload.
     */
    public native void registerView(ViewGroup viewGroup, List<View> view, ViewGroup.LayoutParams layoutParams);

    /**
     * A ViewGroup first argument with a literal null third argument also resolves here, because
     * FrameLayout.LayoutParams is the more specific type. Passing null for both the first and last
     * arguments does not compile, because this overload and the binder overload then tie.
     */
    public native void registerView(ViewGroup viewGroup, List<View> view, FrameLayout.LayoutParams layoutParams);

    public native String getRenderType();

    public native String getAdCompany();

    public native void setAdCompany(String adCompany);

    public native void onViewClick(AdClickInfo clickInfo, View clickView);

    public native void destory();

    public native View getMediaView();

    /**
     * Takes the same view list and FrameLayout parameters as the overload above, but receives the
     * layout as a NativeAdViewBinder.
     */
    public native void registerView(NativeAdViewBinder viewBinder, List<View> view, FrameLayout.LayoutParams layoutParams);

    public native void setMediaListener(VideoAdListener mMediaListener);

    public native Bitmap getBigBitmap();

    public native void setBigBitmap(Bitmap bigBitmap);

    public native void setIconLoadSuccessListener(IconLoadListener listener);

    public native void setDownloadListener(AppDownloadListener listener);

}
