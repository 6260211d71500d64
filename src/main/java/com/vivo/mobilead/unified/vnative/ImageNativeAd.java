/*
 * Image-style native ad whose constructor forwards all arguments to UnifiedVivoNativeExpressAd;
 * loading, rendering and callbacks all follow the parent class and its listener type.
 */
package com.vivo.mobilead.unified.vnative;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;

/** A native ad in the image style: loaded and rendered as a native express ad, reported under its own kind. */
public class ImageNativeAd extends UnifiedVivoNativeExpressAd {
    public ImageNativeAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, adParams, listener);
    }
}
