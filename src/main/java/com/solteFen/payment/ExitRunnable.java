/*
 * A Runnable holding a final reference to a VivoPayProcessor. All of its behaviour lives in the
 * native run method.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class ExitRunnable implements Runnable {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(89);
    }

    public ExitRunnable(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void run();
}
