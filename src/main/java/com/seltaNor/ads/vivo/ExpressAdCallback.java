/*
 * AdCompleteCallback that holds a NativeExpressAdListener, so oo0o0OO, when called, can reach that
 * listener's request, agent and host.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;

import com.ads.mediation.AdCompleteCallback;

public class ExpressAdCallback implements AdCompleteCallback {
    public final NativeExpressAdListener listener;

    static {
        waeI.classes2Init0(442);
    }

    public ExpressAdCallback(NativeExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    native public void oo0o0OO();
}
