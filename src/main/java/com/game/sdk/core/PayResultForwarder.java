/*
 * Implements GameResultListener for a given PaymentManager, receiving a PayAgent product result
 * and an AdConfig result through two native callbacks that can use the stored manager.
 */
package com.game.sdk.core;

import android.support.util.waeI;

import com.pay.agent.PayAgent;

public class PayResultForwarder implements GameResultListener {

    static {
        waeI.classes2Init0(516);
    }
    
    public PayResultForwarder(PaymentManager manager) {
        this.manager = manager;
    }
    
    @Override
    public native void onProductResult(PayAgent agent);
    
    @Override
    public native void onResult(AdConfig config);
    
    public final PaymentManager manager;
}
