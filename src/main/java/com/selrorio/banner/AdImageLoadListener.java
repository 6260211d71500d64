/*
 * Image-load listener for a PolicyPanelView. It keeps the AdImageLoader and target ImageView it
 * was built with, so a result can be tied to that view. The string and bitmap callbacks are both
 * native, and all three references are final.
 */
package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.widget.ImageView;

import com.adimage.AdImageLoader;

public class AdImageLoadListener implements ImageLoader.LoadListener {
    public final AdImageLoader loader;
    public final ImageView target;
    public final PolicyPanelView host;

    public AdImageLoadListener(PolicyPanelView ppv, AdImageLoader imageLoader, ImageView iv) {
        this.loader = imageLoader;
        this.target = iv;
        this.host = ppv;
    }

    @Override
    public native void onStringLoaded(String url, String data);

    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    static {
        waeI.classes2Init0(262);
    }
}
