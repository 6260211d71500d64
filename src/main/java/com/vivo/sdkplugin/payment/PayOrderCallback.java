/*
 * Command callback built with code 50203. It turns its params into a VivoPayInfo and hands the
 * result to UnionSdk.onPayInfoReceived whatever the success flag is. buildPayInfo returns null
 * unless the code param equals a fixed value, so for any other code the receiver gets null;
 * otherwise each builder field is copied from a named param.
 */
package com.vivo.sdkplugin.payment;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.LOG;

public class PayOrderCallback extends Callback {
    public PayOrderCallback() {
        super(50203);
    }

    @Override
    public void doExec(Context context, boolean success) {
        VivoPayInfo payInfo = buildPayInfo();
        UnionSdk.getInstance().onPayInfoReceived(payInfo);
    }

    private VivoPayInfo buildPayInfo() {
        String code = getParam(StringDecryptor.decode(new byte[]{}, 195));
        String tag = XorStringDecoder.decode(new byte[]{}, 61);
        LOG.d(XorStringDecoder.decode(new byte[]{}, 201), tag + code);
        // TextUtils.equals handles null, so a missing code param compares unequal and null is
        // returned rather than an exception thrown.
        if (!TextUtils.equals(code, StringDecryptor.decode(new byte[]{}, 62))) {
            return null;
        }

        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        // Each setter gets the raw getParam value with no check for empty or missing fields; any
        // validation is left to the builder or the receiver.
        builder.setAppId(getParam(StringDecryptor.decode(new byte[]{}, 14)));
        builder.setCpOrderNo(getParam(StringDecryptor.decode(new byte[]{}, 148)));
        builder.setProductName(getParam(XorStringDecoder.decode(new byte[]{}, 185)));
        builder.setProductDesc(getParam(StringDecryptor.decode(new byte[]{}, 72)));
        builder.setOrderAmount(getParam(XorStringDecoder.decode(new byte[]{}, 163)));
        builder.setVivoSignature(getParam(StringDecryptor.decode(new byte[]{}, 189)));
        builder.setExtUid(getParam(XorStringDecoder.decode(new byte[]{}, 42)));
        builder.setNotifyUrl(getParam(StringDecryptor.decode(new byte[]{}, 23)));
        builder.setExpireTime(getParam(XorStringDecoder.decode(new byte[]{}, 78)));
        // Unlike the other entries, this ext param's value is a fixed string, not a value read
        // from the command's params.
        builder.appendExtParams(StringDecryptor.decode(new byte[]{}, 172),
                StringDecryptor.decode(new byte[]{}, 163));
        builder.appendExtParams(StringDecryptor.decode(new byte[]{}, 155),
                getParam(XorStringDecoder.decode(new byte[]{}, 235)));
        builder.setExtInfo(getParam(StringDecryptor.decode(new byte[]{}, 144)));
        return builder.build();
    }
}
