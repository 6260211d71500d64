/*
 * Receives the vivo union SDK's channel-info read result as a string. The result is handled in a
 * native method, which can reach the processor given at construction.
 */
package com.solteFen.payment;

import android.support.util.waeI;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class ChannelInfoListener implements ChannelInfoCallback {
    public final VivoPayProcessor processor;

    static {
        waeI.classes2Init0(213);
    }

    public ChannelInfoListener(VivoPayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public native void onReadResult(String result);
}
