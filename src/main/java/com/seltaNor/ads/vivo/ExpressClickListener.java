/*
 * Click handler for a native express ad that keeps the agent, the request, the closeable flag and
 * the VivoNativeExpressView itself. onClick therefore has the rendered ad view at hand without
 * looking it up.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.View;

import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class ExpressClickListener implements View.OnClickListener {
    public final AdRequest msgParams;
    public final boolean closeable;
    /**
     * Held strongly, so while this listener is attached the express view cannot be
     * garbage-collected.
     */
    public final VivoNativeExpressView expressView;

    public final VivoNativeMAgent adHost;

    static {
        waeI.classes2Init0(457);
    }

    public ExpressClickListener(VivoNativeMAgent adHost, AdRequest msgParams, boolean closable, VivoNativeExpressView expressView) {
        this.adHost = adHost;
        this.msgParams = msgParams;
        this.closeable = closable;
        this.expressView = expressView;
    }

    @Override
    native public void onClick(View v);
}
