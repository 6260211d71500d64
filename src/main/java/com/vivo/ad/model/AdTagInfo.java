/*
 * Reads a numeric code and a text label from one JSON object; unlike most models here it passes no
 * default for the code and is not Serializable.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class AdTagInfo {

    private int code;
    private String text;

    public AdTagInfo(JSONObject data) {
        code = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 71), data);
        text = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 36), data);
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

}
