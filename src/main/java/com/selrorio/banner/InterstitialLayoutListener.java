package com.selrorio.banner;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

/**
 * 插屏广告全局布局监听器
 */
public class InterstitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    static {
        waeI.classes2Init0(759);
    }
    public final BannerAdView host;
    public final int targetWidth;
    public final int targetHeight;
    public final int minWidth;
    public final int minHeight;
    public final float ratioX;
    public final float ratioY;
    public final int paddingX;
    public final int paddingY;
    public int stableCount;
    public int lastWidth;
    public int lastHeight;
    public int retryCount;

    public InterstitialLayoutListener(BannerAdView host,
                                      int targetWidth, int targetHeight,
                                      int minWidth, int minHeight,
                                      float ratioX, float ratioY,
                                      int paddingX, int paddingY) {
        this.host = host;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.retryCount = 0;
        this.stableCount = 0;
    }

    @Override
    public native void onGlobalLayout();
}
