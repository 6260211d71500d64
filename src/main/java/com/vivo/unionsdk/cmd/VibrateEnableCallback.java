/*
 * Handles command id 50213 by passing status to UnionSdk.onVibrateStatus; a missing or non-numeric
 * status becomes -1.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** The service's answer to QueryVibrateEnableStatusCommand. */
public class VibrateEnableCallback extends Callback {
    public VibrateEnableCallback() {
        super(50213);
    }

    @Override
    public void doExec(Context context, boolean success) {
        UnionSdk.getInstance().onVibrateStatus(Helpers.stringToInt(getParam("status"), -1));
    }
}
