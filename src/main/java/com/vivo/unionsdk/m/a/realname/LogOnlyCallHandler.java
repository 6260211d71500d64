/*
 * Handles calls with no dedicated handler by writing only an error log entry: a decoded prefix
 * followed by the call's action name.
 */
package com.vivo.unionsdk.m.a.realname;

import app.codec.XorStringDecoder;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

public class LogOnlyCallHandler implements CallHandler {
    @Override
    public void handle(ISdkClient client, SdkCall call) {
        String msg = XorStringDecoder.decodeXor(new byte[]{}, 200) + call.getCall();
        LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 85), msg);
    }
}
