/*
 * ErrorListener whose native onMessage receives a fail code and result string; the manager
 * argument is not stored.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class UnshippedCallback
implements ErrorListener {

    static {
        waeI.classes2Init0(502);
    }
    
    public UnshippedCallback(PaymentManager manager) {
    }
    
    @Override
    public native void onMessage(int failCode, String result);
}
