/*
 * A Runnable bound at construction to one VivoPayProcessor. Its run method is implemented
 * natively.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class DialogRunnable implements Runnable {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(639);
    }

    public DialogRunnable(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void run();
}
