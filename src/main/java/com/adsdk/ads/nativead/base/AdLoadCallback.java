/*
 * Image-load listener tied to the banner view and ad host it was created for. Both are fixed at
 * construction and never reassigned. Both load callbacks are native, so their handling of a loaded
 * string or bitmap is not visible in Java.
 */
package com.adsdk.ads.nativead.base;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;

import com.ads.mediation.AdHost;

public class AdLoadCallback implements ImageLoader.LoadListener {
    public final BaseBannerView host;
    public final AdHost ad;

    public AdLoadCallback(BaseBannerView bbv, AdHost adHost) {
        this.host = bbv;
        this.ad = adHost;
    }

    @Override
    public native void onStringLoaded(String str, String str2);

    @Override
    public native void onBitmapLoaded(String str, Bitmap bitmap);

    static {
        // Runs once when the class is first initialized, before any instance is created.
        waeI.classes2Init0(969);
    }
}
