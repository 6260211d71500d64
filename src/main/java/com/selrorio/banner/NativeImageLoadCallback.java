package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.widget.ImageView;

import com.adimage.AdImageLoader;

/**
 * 图片加载回调（NativeAdBanner 版本）
 */
public class NativeImageLoadCallback implements ImageLoader.LoadListener {
    static {
        waeI.classes2Init0(582);
    }
    public final ImageView imageView;
    public final AdImageLoader mediaViewRef;
    public final NativeAdBanner host;

    public NativeImageLoadCallback(NativeAdBanner host, AdImageLoader mediaView, ImageView imageView) {
        this.host = host;
        this.mediaViewRef = mediaView;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmapLoaded(String key, Bitmap bitmap);
    @Override
    public native void onStringLoaded(String key, String url);
}
