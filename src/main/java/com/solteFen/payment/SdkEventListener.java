/*
 * Implements StatusListener for one VivoPayProcessor. It takes three-string updates, integer
 * progress codes and a completion signal, and all three callbacks run native code.
 */
package com.solteFen.payment;

import android.support.util.waeI;

import callback.StatusListener;

public class SdkEventListener implements StatusListener {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(465);
    }

    public SdkEventListener(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void onUpdate(String first, String second, String third);

    @Override
    public native void onProgress(int code);

    @Override
    public native void onComplete();
}
