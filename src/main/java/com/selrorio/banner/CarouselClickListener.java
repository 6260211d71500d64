package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 轮播点击监听
 */
public class CarouselClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(717);
    }
    public final SplashView host;

    public CarouselClickListener(SplashView host) {
        this.host = host;
    }

    @Override
    public native void onClick(View view);
}
