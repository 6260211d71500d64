/*
 * Maps an SDK call to its handler: one decoded action name selects the real-name handler, and any
 * other action gets the logging handler.
 */
package com.vivo.unionsdk.m.a.realname;

import app.codec.StringDecryptor;

import com.vivo.unionsdk.open.template.SdkCall;

public class CallHandlerFactory {
    public static CallHandler createHandler(SdkCall call) {
        String action = call.getCall();
        if (action.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62))) {
            return new RealNameCallHandler();
        }
        return new LogOnlyCallHandler();
    }
}
