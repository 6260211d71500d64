/*
 * Click handler holding a payment manager, config and dialog, fixed at construction; unlike the
 * cancel and confirm handlers it carries no order id.
 */
package com.game.sdk.core;

import android.support.util.waeI;
import android.view.View;

public class ChargeClickListener
implements View.OnClickListener {

    static {
        waeI.classes2Init0(331);
    }
    
    public ChargeClickListener(PaymentManager manager, AdConfig config, PaymentDialog dialog) {
        this.manager = manager;
        this.config = config;
        this.dialog = dialog;
    }
    
    @Override
    public native void onClick(View view);
    
    public final PaymentManager manager;
    
    public final AdConfig config;
    
    public final PaymentDialog dialog;
}
