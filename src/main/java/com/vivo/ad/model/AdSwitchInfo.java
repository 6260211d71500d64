/*
 * Reads a count, with 0 as the parser default, and a tag string from JSON. The constructor does
 * not set the public enabled flag, so it starts false.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdSwitchInfo implements Serializable {

    private Integer count;
    private String tag;
    public boolean enabled;

    public AdSwitchInfo(JSONObject json) {
        count = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 87), json, 0);
        tag = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 195), json);
    }

    public String getTag() {
        return tag;
    }

    public Integer getCount() {
        return count;
    }
}
