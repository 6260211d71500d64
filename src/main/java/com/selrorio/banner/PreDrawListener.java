/*
 * A pre-draw listener for one CardLayout. Under the Android contract, returning false from
 * onPreDraw cancels the current drawing pass.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

/**
 * 预绘制监听器类
 */
public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final CardLayout owner;

    static {
        waeI.classes2Init0(699);
    }

    public PreDrawListener(CardLayout owner) {
        this.owner = owner;
    }

    @Override
    public native boolean onPreDraw();

}
