/*
 * A Runnable that keeps one VivoPayProcessor in a final field. Its run method is implemented
 * natively.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class PayTaskRunnable implements Runnable {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(270);
    }

    public PayTaskRunnable(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void run();
}
