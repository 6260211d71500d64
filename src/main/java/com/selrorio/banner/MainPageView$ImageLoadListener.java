/*
 * An ImageLoader.LoadListener bound at construction to a MainPageView, the AdImageLoader being
 * shown and the target ImageView, so each instance serves exactly one image target. Both the
 * bitmap result and the string result are handled by native callbacks.
 */
package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.widget.ImageView;

import com.adimage.AdImageLoader;

/**
 * 图像加载监听器类
 */
public class MainPageView$ImageLoadListener implements ImageLoader.LoadListener {

    public final MainPageView owner;
    public final AdImageLoader adInfo;
    public final ImageView imageView;

    static {
        waeI.classes2Init0(374);
    }

    public MainPageView$ImageLoadListener(MainPageView owner, AdImageLoader adInfo, ImageView imageView) {
        this.owner = owner;
        this.adInfo = adInfo;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String imageUrl, Bitmap bitmap);

    @Override
    public native void onStringLoaded(String jsonData, String contentInfo);

}
