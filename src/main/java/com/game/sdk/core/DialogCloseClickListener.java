/*
 * Click handler bound to one PaymentDialog, kept in a final field, that its native onClick can use
 * when a view is clicked.
 */
package com.game.sdk.core;

import android.support.util.waeI;
import android.view.View;

public class DialogCloseClickListener
implements View.OnClickListener {

    static {
        waeI.classes2Init0(551);
    }
    
    public DialogCloseClickListener(PaymentDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public native void onClick(View view);
    
    public final PaymentDialog dialog;
}
