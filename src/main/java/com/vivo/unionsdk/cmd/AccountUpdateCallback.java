/*
 * Handles command id 50217 by telling UnionSdk the account was updated; it reads neither the
 * payload nor the success flag.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;

/** Sent by the service when the player's account changed on its side. */
public class AccountUpdateCallback extends Callback {
    public AccountUpdateCallback() {
        super(50217);
    }

    @Override
    public void doExec(Context context, boolean success) {
        UnionSdk.getInstance().notifyAccountUpdate();
    }
}
