/*
 * Click handler built from a SessionManager, an AdConfig, a SessionManager.ResponseCallback and a
 * MessageDialog; all four are kept in final fields for its native onClick.
 */
package com.game.sdk.core;

import android.support.util.waeI;
import android.view.View;

public class OrderClickListener
implements View.OnClickListener {

    static {
        waeI.classes2Init0(682);
    }
    
    /**
     * Each argument goes into the field of the same name, so the field names follow the parameters
     * rather than their types.
     */
    public OrderClickListener(SessionManager orderPanel, AdConfig payParams, SessionManager.ResponseCallback responseCallback, MessageDialog payAction) {
        this.orderPanel = orderPanel;
        this.payParams = payParams;
        this.responseCallback = responseCallback;
        this.payAction = payAction;
    }
    
    @Override
    public native void onClick(View view);
    
    public final SessionManager orderPanel;
    
    public final AdConfig payParams;
    
    public final SessionManager.ResponseCallback responseCallback;
    
    public final MessageDialog payAction;
}
