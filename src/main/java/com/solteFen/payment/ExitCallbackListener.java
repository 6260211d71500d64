/*
 * Receives the outcome of the vivo SDK exit prompt. Cancel and confirm are separate native
 * callbacks, and each can reach the ExitInnerRunnable given at construction.
 */
package com.solteFen.payment;

import android.support.util.waeI;

import com.vivo.unionsdk.open.VivoExitCallback;

public class ExitCallbackListener implements VivoExitCallback {
    public final ExitInnerRunnable exitInnerRunnable;

    static {
        waeI.classes2Init0(163);
    }

    public ExitCallbackListener(ExitInnerRunnable exitInnerRunnable) {
        this.exitInnerRunnable = exitInnerRunnable;
    }

    @Override
    public native void onExitCancel();

    @Override
    public native void onExitConfirm();
}
