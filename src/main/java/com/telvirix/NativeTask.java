/*
 * Runnable that carries one immutable string into a native run(). The static block runs before
 * construction.
 */
package com.telvirix;

import android.support.util.waeI;

public class NativeTask implements Runnable {
    static {
        waeI.classes2Init0(246);
    }
    public final String value;
    public NativeTask(String value) {
        this.value = value;
    }
    @Override
    public native void run();
}
