/*
 * Receives the vivo SDK real-name lookup result. The result is either a failure or a success with
 * a verified flag and an age, and both are handled natively for the held processor.
 */
package com.solteFen.payment;

import android.support.util.waeI;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

public class RealNameListener implements VivoRealNameInfoCallback {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(251);
    }

    public RealNameListener(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void onGetRealNameInfoFailed();

    @Override
    public native void onGetRealNameInfoSucc(boolean verified, int age);
}
