/*
 * Implements GameSdk.LoginCallback for one PaymentManager, handing each AdConfig passed to oo0o0OO
 * to native code with that manager at hand.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class GameCallback implements GameSdk.LoginCallback {
    public final PaymentManager manager;

    static {
        waeI.classes2Init0(292);
    }

    public GameCallback(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public native void oo0o0OO(AdConfig config);
}
