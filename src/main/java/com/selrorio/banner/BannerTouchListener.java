package com.selrorio.banner;

import android.support.util.waeI;
import android.view.MotionEvent;
import android.view.View;

/**
 * Banner 触摸事件监听器
 */
public class BannerTouchListener implements View.OnTouchListener {
    static {
        waeI.classes2Init0(573);
    }
    public final BannerAdView host;

    public BannerTouchListener(BannerAdView host) {
        this.host = host;
    }

    @Override
    public native boolean onTouch(View view, MotionEvent event);
}
