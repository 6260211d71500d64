/*
 * Handles command id 50210 by passing result, extra and agreementNumber to
 * UnionSdk.handleSignPayCallback as raw strings; any that are missing arrive as null.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;

/** The service's answer to a sign pay (jump 49), for the agreement it was asked for. */
public class SignPayCallback extends Callback {
    public SignPayCallback() {
        super(50210);
    }

    @Override
    public void doExec(Context context, boolean success) {
        UnionSdk.getInstance().handleSignPayCallback(getParam("result"), getParam("extra"), getParam("agreementNumber"));
    }
}
