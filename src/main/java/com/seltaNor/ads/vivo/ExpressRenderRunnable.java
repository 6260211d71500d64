/*
 * Runnable carrying a NativeExpressAdListener, the VivoNativeExpressView and a separate View. Work
 * on both views can be queued and run later with the listener's request and host still reachable.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class ExpressRenderRunnable implements Runnable {
    public final NativeExpressAdListener listener;
    public final VivoNativeExpressView expressView;
    public final View view;

    static {
        waeI.classes2Init0(471);
    }

    public ExpressRenderRunnable(NativeExpressAdListener listener, VivoNativeExpressView expressView, View view) {
        this.listener = listener;
        this.expressView = expressView;
        this.view = view;
    }

    @Override
    native public void run();
}
