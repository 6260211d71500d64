/*
 * Handles command id 50209 by building an OrderResultInfo from transNo and cpOrderNumber, then
 * routing it to one of three UnionSdk handlers.
 */
package com.vivo.unionsdk.cmd;

import app.codec.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;

/**
 * The service's answer to a pay or recharge (jumps 3, 13, 27, 39, 40, 45): paid, failed, or another code.
 * The order is its transNo, or its cpOrderNumber when it has none.
 */
public class PayResultCallback extends Callback {
    public PayResultCallback() {
        super(50209);
    }

    @Override
    public void doExec(Context context, boolean success) {
        String transNo = getParam("transNo");
        // An empty or missing transNo sets the noLogin flag that every handler below receives.
        boolean noLogin = TextUtils.isEmpty(transNo);
        OrderResultInfo info = new OrderResultInfo.Builder().transNo(transNo)
                .cpOrderNumber(getParam("cpOrderNumber")).build();
        String code = getParam("code");
        // The success flag wins over the code: when it parses as true, the code is not looked at.
        if (Helpers.stringToBoolean(getParam("success"), false)) {
            UnionSdk.getInstance().onPayResult(info, noLogin);
        } else if (StringDecryptor.decode(new byte[]{}, 87).equals(code)) {
            UnionSdk.getInstance().onPayFailed(info, false, noLogin);
        } else {
            UnionSdk.getInstance().onPayResultWithCode(info, code, noLogin);
        }
    }
}
