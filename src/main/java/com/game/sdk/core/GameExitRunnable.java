/*
 * Runnable whose constructor ignores the manager passed in, so the object keeps no fields for its
 * native run.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class GameExitRunnable
implements Runnable {

    static {
        waeI.classes2Init0(713);
    }
    
    public GameExitRunnable(PaymentManager manager) {
    }
    
    @Override
    public native void run();
}
