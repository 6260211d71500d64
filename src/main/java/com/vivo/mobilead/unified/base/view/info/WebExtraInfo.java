/*
 * Holds four values read from a JSON object when it is built: two strings, a nested JSON object
 * and one more string, each looked up by its own key through JsonParserUtil. Only the nested
 * object and one string have getters. The other two strings show up only in the toString text.
 */
package com.vivo.mobilead.unified.base.view.info;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class WebExtraInfo {
    private String text;
    private JSONObject params;
    private String extra;
    private String value;

    public WebExtraInfo(JSONObject json) {
        this.text = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 158), json);
        this.params = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), json);
        this.extra = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), json);
        this.value = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), json);
    }

    public String getValue() {
        return this.value;
    }

    public JSONObject getParams() {
        return this.params;
    }

    @Override
    public String toString() {
        // Builds a debug string by joining fixed labels with the four fields. The text, value and
        // extra fields are each followed by a quote character, and the result ends with a closing
        // brace.
        return XorStringDecoder.decodeXor(new byte[]{}, 199) + this.text + '\'' + StringDecryptor.decodeAndDecrypt(new byte[]{}, 81) + this.params + StringDecryptor.decodeAndDecrypt(new byte[]{}, 174) + this.value + '\'' + XorStringDecoder.decodeXor(new byte[]{}, 202) + this.extra + '\'' + '}';
    }
}
