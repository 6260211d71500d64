/*
 * Fetches an ad response for one app. The constructor packs the app id and the current screen
 * orientation into an encrypted request of type 2, bound to the fetch endpoint and an ad-object
 * parser. call() then runs that request once over HTTP and passes the outcome to the optional
 * callback.
 */
package com.vivo.mobilead.net;

import app.codec.XorStringDecoder;

import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdResponse;
import com.vivo.mobilead.parser.AdObjectParser;
import com.vivo.mobilead.util.MobileAdUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class FetchTask implements Callable<AdResponse> {
    private Callback2 callback;
    private EncryptedRequest request;
    public FetchTask(String appId, Callback2 callback) {
        this.callback = callback;
        HashMap<String, String> requestParams = new HashMap(); // 参数包
        requestParams.put(XorStringDecoder.decodeXor(new byte[]{}, 46), appId);
        String orientation = String.valueOf(MobileAdUtils.getCurrentOrientation());
        requestParams.put(XorStringDecoder.decodeXor(new byte[]{}, 165), orientation);
        this.request = new EncryptedRequest(2, AdConstants.fetchEndpoint(), requestParams, null, new AdObjectParser());
    }

    @Override
    public AdResponse call() throws Exception {
        AdResponse response = null;
        HttpRequest httpRequest = new HttpRequest(this.request);
        try {
            // A RequestException is reported through onError and turns into a null return; any
            // other exception propagates and the callback never hears of it.
            response = (AdResponse) httpRequest.execute();
            if (this.callback != null) {
                this.callback.onSuccess(response);
            }
        } catch (RequestException e) {
            if (this.callback != null) {
                this.callback.onError(e.getCode(), e.getMessage());
            }
            return null;
        }
        return response;
    }
}
