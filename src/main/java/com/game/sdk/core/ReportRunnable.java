/*
 * A task that keeps a PaymentManager for its native run(); it is built with nothing else.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class ReportRunnable implements Runnable {
    public final PaymentManager manager;

    static {
        waeI.classes2Init0(385);
    }

    public ReportRunnable(PaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public native void run();
}
