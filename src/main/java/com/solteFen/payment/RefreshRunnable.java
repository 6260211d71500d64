/*
 * A Runnable bound to one VivoPayProcessor at construction. Its run method is implemented
 * natively.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class RefreshRunnable implements Runnable {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(221);
    }

    public RefreshRunnable(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void run();
}
