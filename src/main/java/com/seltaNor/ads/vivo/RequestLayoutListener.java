package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

/**
 * Layout listener for the renderer's views. It is invoked for every global layout pass, not just
 * the first one.
 */
public class RequestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdRenderer requestHost;

    static {
        waeI.classes2Init0(517);
    }

    public RequestLayoutListener(AdRenderer requestHost) {
        this.requestHost = requestHost;
    }

    @Override
    native public void onGlobalLayout();
}
