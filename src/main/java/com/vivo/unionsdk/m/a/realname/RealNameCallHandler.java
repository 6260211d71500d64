/*
 * Answers a real-name query call by asking the SDK client for the user's real-name status and
 * passing the outcome back as a string map to the call's own callback. On success the map holds a
 * true success flag, the certification flag and the certification type; on failure it holds only a
 * false success flag.
 */
package com.vivo.unionsdk.m.a.realname;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

public class RealNameCallHandler implements CallHandler {
    @Override
    public void handle(ISdkClient client, final SdkCall call) {

        // The call's context is cast to Activity, so a call built with any other Context fails
        // here with ClassCastException.
        Activity context = (Activity) call.getContext();
        client.getRealNameInfo(context, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean cert, int certType) {
                Map<String, String> map = new HashMap<>();
                String succStr = String.valueOf(true);
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 117), succStr);

                // Despite its name, this holds the boolean certification flag; the numeric type
                // goes under the next key.
                String certTypeStr = String.valueOf(cert);
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), certTypeStr);

                String certTypeStr2 = String.valueOf(certType);
                map.put(XorStringDecoder.decodeXor(new byte[]{}, 140), certTypeStr2);

                call.getCallback().onSdkResult(map);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> map = new HashMap<String, String>();
                String succStr = String.valueOf(false);
                map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), succStr);

                call.getCallback().onSdkResult(map);
            }
        });
    }
}
