/*
 * A concrete BaseNativeAd that passes its Context and AdRequest to the superclass constructor, so
 * it keeps the request and drops the context. It overrides getTitle, getDesc, getButtonText and
 * getMediaView with its own native versions, so calls to these four through a BaseNativeAd
 * reference reach the wrapper's code. Its other native methods take or return the same types as
 * inherited fields: Object, both register listeners, strings, a Bitmap, an image list, a View, a
 * VideoAdListener and an AdRequest.
 */
package com.ads.mediation.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;

import com.ads.mediation.AdRequest;

import java.util.List;

public class NativeAdWrapper extends BaseNativeAd {

    static {
        waeI.classes2Init0(815);
    }

    public NativeAdWrapper(Context context, AdRequest param){
        super(context, param);
    }

    public native void O0oO0OO(Object data);

    public native void OOOOoo(AdRegisterViewListener mRegisterViewListener);

    public native Object OOOooOO();

    public native void Ooooo(AdRegisterListener mRegisterListener);

    @Override
    public native String getButtonText();

    @Override
    public native String getDesc();

    @Override
    public native View getMediaView();

    @Override
    public native String getTitle();

    public native void o0O0Ooo(String value);

    public native void o0OooOO(String value);

    public native void o0o0O0(Bitmap logoBitmap);

    public native void o0o0O0o(List<String> mImageList);

    public native void o0ooo0oo(String value);

    public native void oO0O0OO(String value);

    public native AdRequest oo0o0OO();

    public native VideoAdListener ooO0O0O();

    public native void ooOOO0o(View mediaView);

    public native void ooOOOOO(String value);

}
