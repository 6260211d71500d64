/*
 * Turns a server reply whose settings are JSON text nested inside an inner object into a flat map
 * of string keys to string values. The map is wrapped in LoadedData for the loader that requested
 * it.
 */
package com.vivo.unionsdk.config;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.unionsdk.loader.DataParser;
import com.vivo.unionsdk.loader.LoadedData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigParser extends DataParser {
    public ConfigParser(Context context) {
    }

    @Override // com.vivo.unionsdk.loader.DataParser
    public LoadedData parseData(JSONObject jSONObject) throws JSONException {
        // The value read here is itself JSON text, so it is parsed a second time; a missing key or
        // malformed text throws JSONException to the caller.
        String string = jSONObject.getJSONObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196)).getString(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 1));
        JSONObject jSONObject2 = new JSONObject(string);
        Map hashMap = new HashMap();
        Iterator<String> keys = jSONObject2.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            // Every value is stored as a string, so readers get settings back as text.
            hashMap.put(next, jSONObject2.getString(next));
        }
        LoadedData loadedData = new LoadedData();
        loadedData.setData(hashMap);
        return loadedData;
    }
}
