/*
 * Pre-draw listener for one CardLayout. Per ViewTreeObserver, returning true lets the current draw
 * proceed and false cancels it.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

public class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {
    public final CardLayout owner;

    public PreDrawHandler(CardLayout uiView) {
        this.owner = uiView;
    }

    @Override
    public native boolean onPreDraw();

    static {
        waeI.classes2Init0(391);
    }
}
