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
    public native void OOOooOO(String first, String second, String third);

    @Override
    public native void oo0o0OO(int code);

    @Override
    public native void ooO0O0O();
}
