/*
 * A plain Dialog subclass that only forwards its context to Dialog's constructor.
 */
package com.game.sdk.core;

import android.app.Dialog;
import android.content.Context;

/** The dialog an order click acts on. */
public class MessageDialog extends Dialog {
    public MessageDialog(Context context) {
        super(context);
    }
}
