/*
 * Handles command id 50205 by passing passed and status to UnionSdk.onRealNameInfo.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.Helpers;

/** The service's answer to GetRealNameInfoCommand; a missing status is a failure (-1). */
public class RealNameInfoCallback extends Callback {
    public RealNameInfoCallback() {
        super(50205);
    }

    @Override
    public void doExec(Context context, boolean success) {
        // passed defaults to false and status to -1 when either is missing or unparsable.
        UnionSdk.getInstance().onRealNameInfo(Helpers.stringToBoolean(getParam("passed"), false),
                Helpers.stringToInt(getParam("status"), -1));
    }
}
