/*
 * A Runnable holding the ExitPromptRunnable it was built with. The chain runs processor, then
 * ExitPromptRunnable, then this class, then ExitCallbackListener.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class ExitInnerRunnable implements Runnable {
    public final ExitPromptRunnable exitPromptRunnable;

    static {
        waeI.classes2Init0(979);
    }

    public ExitInnerRunnable(ExitPromptRunnable exitPromptRunnable) {
        this.exitPromptRunnable = exitPromptRunnable;
    }

    @Override
    public native void run();
}
