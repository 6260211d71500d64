/*
 * Handles command id 50206 by passing the orders parameter to UnionSdk.sendOrderEvent as raw text.
 * It is not parsed here and is null when the key is missing.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;

/** The service's answer to QueryOrderCommand: the missed orders as a JSON array. */
public class MissOrderCallback extends Callback {
    public MissOrderCallback() {
        super(50206);
    }

    @Override
    public void doExec(Context context, boolean success) {
        UnionSdk.getInstance().sendOrderEvent(getParam("orders"));
    }
}
