/*
 * Runnable that carries one immutable string into a native run(). The static block runs before
 * construction.
 */
package com.telvirix;

import android.support.util.waeI;

public class NativeWorker implements Runnable {
    static {
        waeI.classes2Init0(332);
    }
    public final String value;
    public NativeWorker(String value) {
        this.value = value;
    }
    @Override
    public native void run();
}
