/*
 * Image-load listener for a PrivacyPageView. It keeps the AdImageLoader and target ImageView it
 * was created with, so a loaded string or bitmap can be tied to that image view. Both callbacks
 * are native, and all three references are final.
 */
package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.widget.ImageView;

import com.adimage.AdImageLoader;

public class PrivacyImageLoadListener implements ImageLoader.LoadListener {
    public final AdImageLoader loader;
    public final ImageView target;
    public final PrivacyPageView host;

    public PrivacyImageLoadListener(PrivacyPageView ppv, AdImageLoader adImageLoader, ImageView iv) {
        this.loader = adImageLoader;
        this.target = iv;
        this.host = ppv;
    }

    @Override
    public native void onStringLoaded(String url, String str);

    @Override
    public native void onBitmapLoaded(String url, Bitmap bitmap);

    static {
        waeI.classes2Init0(623);
    }
}
