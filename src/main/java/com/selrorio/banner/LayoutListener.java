/*
 * Global-layout listener for one BannerItemView; the native onGlobalLayout can run on every layout
 * pass until the listener is removed from the ViewTreeObserver.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

/**
 * 布局监听器
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BannerItemView owner;

    static {
        waeI.classes2Init0(662);
    }

    public LayoutListener(BannerItemView owner) {
        this.owner = owner;
    }

    @Override
    public native void onGlobalLayout();
}
