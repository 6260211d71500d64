package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 图片加载回调
 */
public class FrameImageLoadCallback implements ImageLoader.LoadListener {
    static {
        waeI.classes2Init0(344);
    }
    public final ImageView imageView;
    public final FrameLayout container;
    public final AdBannerView host;

    public FrameImageLoadCallback(AdBannerView host, FrameLayout container, ImageView imageView) {
        this.host = host;
        this.container = container;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String key, Bitmap bitmap);
    @Override
    public native void onStringLoaded(String key, String url);
}
