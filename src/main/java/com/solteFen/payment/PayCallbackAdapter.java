/*
 * Adapts a VivoPayProcessor to DelayedTask.Callback. A DelayedTask can then call back into payment
 * code through the native oo0o0OO method.
 */
package com.solteFen.payment;

import android.support.util.waeI;

import app.plugin.DelayedTask;

public class PayCallbackAdapter implements DelayedTask.Callback {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(521);
    }

    public PayCallbackAdapter(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void oo0o0OO();
}
