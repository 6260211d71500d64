/*
 * A Runnable holding the VivoPayProcessor it was built with. Its run method is implemented
 * natively.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class ShowToastRunnable implements Runnable {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(499);
    }

    public ShowToastRunnable(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void run();
}
