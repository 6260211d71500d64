package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.widget.ImageView;

/**
 * 图片加载回调
 */
public class ImageLoadCallback implements ImageLoader.LoadListener {
    static {
        waeI.classes2Init0(962);
    }
    public final ImageView imageView;
    public final MainPageView host;

    public ImageLoadCallback(MainPageView host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String key, Bitmap bitmap);
    @Override
    public native void onStringLoaded(String key, String url);
}
