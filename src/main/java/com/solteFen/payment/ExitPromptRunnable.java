/*
 * A Runnable tied to one VivoPayProcessor. It is the outer link that ExitInnerRunnable keeps a
 * reference to.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class ExitPromptRunnable implements Runnable {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(84);
    }

    public ExitPromptRunnable(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void run();
}
