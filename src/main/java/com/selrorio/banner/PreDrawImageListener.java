/*
 * Pre-draw listener for one MainPageView that also keeps an image loader. Per ViewTreeObserver,
 * its native onPreDraw returns true to let the frame draw and false to cancel it.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

import com.adimage.AdImageLoader;

public class PreDrawImageListener implements ViewTreeObserver.OnPreDrawListener {
    public final AdImageLoader loader;
    public final MainPageView host;

    public PreDrawImageListener(MainPageView mpv, AdImageLoader adImageLoader) {
        this.host = mpv;
        this.loader = adImageLoader;
    }

    @Override
    public native boolean onPreDraw();

    static {
        waeI.classes2Init0(82);
    }
}
