/*
 * A Runnable that carries a name key, a string array and a CountDownLatch into a native run(). The
 * latch can be shared with another thread that waits on it.
 */
package com.game.sdk.core;

import android.support.util.waeI;

import java.util.concurrent.CountDownLatch;

public class ArgsRunnable implements Runnable {
    public final String name;
    public final String[] args;
    public final CountDownLatch latch;

    static {
        waeI.classes2Init0(683);
    }

    public ArgsRunnable(PaymentManager manager, String key, String[] argArray, CountDownLatch latch) {
        this.name = key;
        this.args = argArray;
        this.latch = latch;
    }

    @Override
    public native void run();
}
