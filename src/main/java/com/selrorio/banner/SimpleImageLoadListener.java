/*
 * Image-load listener that holds only its PolicyPanelView, with no loader or target view. Its
 * native string and bitmap callbacks must therefore work through that panel.
 */
package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;

public class SimpleImageLoadListener implements ImageLoader.LoadListener {
    public final PolicyPanelView owner;

    public SimpleImageLoadListener(PolicyPanelView ppv) {
        this.owner = ppv;
    }

    @Override
    public native void onStringLoaded(String str, String str2);

    @Override
    public native void onBitmapLoaded(String str, Bitmap bitmap);

    static {
        waeI.classes2Init0(157);
    }
}
