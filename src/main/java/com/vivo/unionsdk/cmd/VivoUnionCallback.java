/*
 * Handles command id 50212 by passing callbackKey, code and message to UnionSdk.onCallbackResult
 * as raw strings; any that are missing arrive as null.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;

/** The service's answer to VivoUnionCommand, for the game's callback key. */
public class VivoUnionCallback extends Callback {
    public VivoUnionCallback() {
        super(50212);
    }

    @Override
    public void doExec(Context context, boolean success) {
        UnionSdk.getInstance().onCallbackResult(getParam("callbackKey"), getParam("code"), getParam("message"));
    }
}
