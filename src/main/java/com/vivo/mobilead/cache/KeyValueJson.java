/*
 * Holds four strings and turns them into a JSONObject via toJson. extra and version default to "",
 * while key and value stay null until set.
 */
package com.vivo.mobilead.cache;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import com.vivo.mobilead.util.Logger;

import org.json.JSONObject;

public class KeyValueJson {

    private String key;
    private String value;
    /**
     * 扩展字段
     */
    private String extra = "";
    /**
     * 版本
     */
    private String version = "";

    public KeyValueJson() {

    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // org.json's put with a null value removes the name, so an unset key or value is
            // simply absent from the output.
            json.put(XorStringDecoder.decodeXor(new byte[]{}, 192), key);
            json.put(XorStringDecoder.decodeXor(new byte[]{}, 158), value);
            json.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136), extra);
            json.put(XorStringDecoder.decodeXor(new byte[]{}, 179), version);

            return json;
        } catch (Exception e) {
            // Any exception is logged as a warning and null is returned, so callers must handle a
            // null result.
            Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 51),StringDecryptor.decodeAndDecrypt(new byte[]{}, 83) + e);
        }
        return null;

    }
}
