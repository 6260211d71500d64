/*
 * Click handler that captures a payment manager, dialog, config and order id at construction; its
 * native onClick acts on them.
 */
package com.game.sdk.core;

import android.support.util.waeI;
import android.view.View;

public class CancelClickListener
implements View.OnClickListener {

    static {
        waeI.classes2Init0(395);
    }
    
    public CancelClickListener(PaymentManager manager, PaymentDialog dialog, AdConfig config, String orderId) {
        this.manager = manager;
        this.dialog = dialog;
        this.config = config;
        this.orderId = orderId;
    }
    
    @Override
    public native void onClick(View view);
    
    public final PaymentManager manager;
    
    public final PaymentDialog dialog;
    
    public final AdConfig config;
    
    /**
     * Fixed per listener, so each order id needs its own instance.
     */
    public final String orderId;
}
