/*
 * Click handler with the same four captured values as CancelClickListener, in the same constructor
 * order, handled by its own native onClick.
 */
package com.game.sdk.core;

import android.support.util.waeI;
import android.view.View;

public class ConfirmClickListener
implements View.OnClickListener {

    static {
        waeI.classes2Init0(605);
    }
    
    /**
     * Arguments are stored as given; none is checked for null.
     */
    public ConfirmClickListener(PaymentManager manager, PaymentDialog dialog, AdConfig config, String orderId) {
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
    
    public final String orderId;
}
