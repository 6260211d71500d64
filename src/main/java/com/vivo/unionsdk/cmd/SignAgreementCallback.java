/*
 * Handles command id 50218 by passing result to UnionSdk.onSignAgreementResult; a missing or
 * non-numeric result becomes -1.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** Sent by the service with the result of the player's agreement signing. */
public class SignAgreementCallback extends Callback {
    public SignAgreementCallback() {
        super(50218);
    }

    @Override
    public void doExec(Context context, boolean success) {
        UnionSdk.getInstance().onSignAgreementResult(Helpers.stringToInt(getParam("result"), -1));
    }
}
