/*
 * A LoadCallback implementation tied to one PaymentManager. Both of its overrides are native: one
 * takes an AdConfig and the other takes nothing.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class PayResultCallback implements LoadCallback {
    public final PaymentManager manager;

    static {
        waeI.classes2Init0(415);
    }

    public PayResultCallback(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public native void OOOooOO(AdConfig config);

    @Override
    public native void oo0o0OO();
}
