/*
 * Image-load listener that carries the BannerItemView, the AdImageLoader and the target ImageView,
 * so its native callbacks know where a loaded result goes.
 */
package com.selrorio.banner;

import image.ImageLoader;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.widget.ImageView;

import com.adimage.AdImageLoader;

/**
 * 图片加载回调
 */
public class ImageLoadCallback2 implements ImageLoader.LoadListener {

    public final BannerItemView owner;
    public final AdImageLoader loader;
    public final ImageView imageView;

    static {
        waeI.classes2Init0(613);
    }

    public ImageLoadCallback2(BannerItemView owner, AdImageLoader loader, ImageView imageView) {
        this.owner = owner;
        this.loader = loader;
        this.imageView = imageView;
    }

    /**
     * Receives the decoded bitmap together with the url it was loaded from.
     */
    @Override
    public native void onBitmapLoaded(String url, final Bitmap bitmap);

    /**
     * Text-content callback from the same listener interface, also keyed by url.
     */
    @Override
    public native void onStringLoaded(String url, String content);
}
