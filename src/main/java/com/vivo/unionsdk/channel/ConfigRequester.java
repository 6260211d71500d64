/*
 * Posts two caller strings to the server through DataLoader and turns the reply into a numeric
 * status for a ChannelResultListener. The parser maps the reply's JSON into a ConfigResult. The
 * load listener then reads that object to pick the code and message it forwards.
 */
package com.vivo.unionsdk.channel;

import app.codec.XorStringDecoder;

import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.loader.DataParser;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.LoadedData;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfigRequester {
    /**
     * str2 and str go under two separate request keys. Codes sent to the listener: -1 for a
     * failure with no error or error code 0, -2 for any other load error or a reply that is not a
     * success, 0 for a success not marked valid, and 1 for a valid success.
     */
    public static void postConfigRequest(String str, String str2, final ChannelInfoManager.ChannelResultListener channelResultListener) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 116), str2);
        hashMap.put(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 31), str);
        DataLoadListener listener = new DataLoadListener() {

            @Override // com.vivo.unionsdk.loader.DataLoadListener
            public void onDataLoadFailed(LoadError loadError) {
                if (loadError == null || loadError.getErrorCode() == 0) {
                    channelResultListener.onResult(-1, null);
                } else {
                    channelResultListener.onResult(-2, null);
                }
            }

            @Override // com.vivo.unionsdk.loader.DataLoadListener
            public void onDataLoadSucceeded(LoadedData loadedData) {
                // The cast holds because the parser below returns a ConfigResult for every reply.
                ConfigResult configResult = (ConfigResult) loadedData;
                if (!configResult.isSuccess()) {
                    channelResultListener.onResult(-2, configResult.getMessage());
                } else {
                    // For example, a reply that succeeds with valid false gives code 0 plus the
                    // server message; valid true gives code 1.
                    channelResultListener.onResult(!configResult.isValid() ? 0 : 1, configResult.getMessage());
                }
            }
        };
        DataParser parser = new DataParser() {

            @Override // com.vivo.unionsdk.loader.DataParser
            public LoadedData parseData(JSONObject jSONObject) {
                ConfigResult configResult = new ConfigResult();
                configResult.setCode(JsonParser.getInt(jSONObject, XorStringDecoder.decodeAndDecrypt(new byte[]{}, 13)));
                configResult.setMessage(JsonParser.getString(jSONObject, XorStringDecoder.decodeAndDecrypt(new byte[]{}, 26)));
                configResult.setValid(JsonParser.getBoolean(jSONObject, XorStringDecoder.decodeAndDecrypt(new byte[]{}, 81)).booleanValue());
                return configResult;
            }
        };
        DataLoader.load(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 90), hashMap, listener, parser);
    }
}
