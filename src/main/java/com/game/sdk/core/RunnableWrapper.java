/*
 * Runnable holding a target Runnable for its native run; the manager argument is accepted but not
 * kept.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class RunnableWrapper
implements Runnable {

    static {
        waeI.classes2Init0(594);
    }
    
    public RunnableWrapper(PaymentManager manager, Runnable target) {
        this.target = target;
    }
    
    @Override
    public native void run();
    
    public final Runnable target;
}
