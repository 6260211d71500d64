package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.widget.ImageView;

/**
 * 图片加载回调（VideoAdBanner 版本）
 */
public class VideoImageLoadCallback implements ImageLoader.LoadListener {
    static {
        waeI.classes2Init0(370);
    }
    public final ImageView imageView;
    public final VideoAdBanner host;

    public VideoImageLoadCallback(VideoAdBanner host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String key, Bitmap bitmap);
    @Override
    public native void onStringLoaded(String key, String url);
}
