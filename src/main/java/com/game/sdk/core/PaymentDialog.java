/*
 * Dialog subclass that runs its native init from the constructor and holds three optional click
 * listeners, for a positive button, a negative button and a close icon. The static getters let
 * other classes read a dialog's listeners directly. Listener fields start as null, so each getter
 * returns null until something assigns the matching field.
 */
package com.game.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.support.util.waeI;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PaymentDialog extends Dialog {

    static {
        waeI.classes2Init0(641);
    }

    public PaymentDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Static accessor taking the dialog as an argument; returns the field itself, null if never
     * assigned.
     */
    public static View.OnClickListener getNegativeListener(PaymentDialog dialog) {
        return dialog.negativeListener;
    }

    public static View.OnClickListener getCloseListener(PaymentDialog dialog) {
        return dialog.closeListener;
    }

    public static View.OnClickListener getPositiveListener(PaymentDialog dialog) {
        return dialog.positiveListener;
    }
    
    public native void init(Context context);
    
    public native void setPositiveListener(View.OnClickListener listener);
    
    public native void setNegativeListener(View.OnClickListener listener);
    
    public native void setCloseListener(View.OnClickListener listener);
    
    public LinearLayout contentLayout;
    public LinearLayout mainLayout;
    public LinearLayout buttonLayout;
    public ImageView logoImage;
    public View positiveButton;
    public View.OnClickListener positiveListener = null;
    public View.OnClickListener negativeListener = null;
    public View.OnClickListener closeListener = null;
    public ImageView closeIcon;
    public View negativeButton;
    public int dialogWidth;
    public int dialogHeight;
    public int dialogPadding;
}
