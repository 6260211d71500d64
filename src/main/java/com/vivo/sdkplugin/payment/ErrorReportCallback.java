/*
 * Command callback built with code 50202. When the call succeeds, it reads two params, logs them
 * and parses the error code as an int, then passes the outcome to UnionSdk.notifyPluginMessage.
 * When the call fails, it returns without notifying.
 */
package com.vivo.sdkplugin.payment;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.utils.LOG;

public class ErrorReportCallback extends Callback {
    public ErrorReportCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context context, boolean isSuccess) {
        if (!isSuccess) {
            return;
        }
        // Always reported: the parsed code, 104 after an exception, 103 after any other throwable
        int resultCode = 103;
        try {
            String code = getParam(StringDecryptor.decode(new byte[]{}, 243));
            String errorCode = getParam(StringDecryptor.decode(new byte[]{}, 124));
            String tag = XorStringDecoder.decode(new byte[]{}, 95);
            LOG.d(tag, StringDecryptor.decode(new byte[]{}, 144) + code
                    + XorStringDecoder.decode(new byte[]{}, 16) + errorCode);
            // Integer.valueOf throws NumberFormatException for null or non-numeric text, so "abc"
            // gives 104 and "7" gives 7.
            resultCode = Integer.valueOf(errorCode);
        } catch (Exception e) {
            resultCode = 104;
            LOG.e(XorStringDecoder.decode(new byte[]{}, 121), StringDecryptor.decode(new byte[]{}, 81) + e);
        } finally {
            // Placed in finally so the report is sent on every path past the isSuccess check,
            // including when something is thrown.
            UnionSdk.getInstance().notifyPluginMessage(resultCode);
        }
    }
}
