/*
 * Button settings read from a JSON object: an integer type plus a label and a value string.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ButtonInfo implements Serializable  {

    private int type;

    private String value;

    private String label;

    /**
     * type defaults to 0 when the key is missing, which isEnabled treats as disabled.
     */
    public ButtonInfo(JSONObject obj) {
        this.type = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[]{}, 74), obj, 0);
        this.label = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 238), obj);
        this.value = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88), obj);
    }

    /**
     * Only type 1 counts as enabled.
     */
    public boolean isEnabled() {
        return type == 1;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
