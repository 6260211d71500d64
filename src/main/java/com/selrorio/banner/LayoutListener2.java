/*
 * A global-layout listener for one BannerAdView. It carries a fixed start and end position, a
 * start and end scale, a start delay and a duration. It also has non-final fields for the last
 * width and height and for a frame count and index, which keep their values between layout passes.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

public class LayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    public int lastWidth;
    public int lastHeight;
    public final BannerAdView page;
    public final int startX;
    public final int startY;
    public final int endX;
    public final int endY;
    public final float startScale;
    public final float endScale;
    public final int startDelay;
    public final int duration;
    public int frameCount;
    public int frameIndex;

    static {
        waeI.classes2Init0(926);
    }

    public LayoutListener2(BannerAdView layout, int startX, int startY, int endX, int endY,
                           float startScale, float endScale, int startDelay, int animDuration) {
        this.page = layout;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startDelay = startDelay;
        this.duration = animDuration;
        // Both frame counters are set explicitly to 0, the same as the int default. lastWidth and
        // lastHeight get no assignment and so also begin at 0.
        this.frameCount = 0;
        this.frameIndex = 0;
    }

    @Override
    public native void onGlobalLayout();

}
