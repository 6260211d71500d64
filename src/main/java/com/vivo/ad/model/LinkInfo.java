/*
 * Named link holding a display name and URL, read from a JSON object into public fields.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class LinkInfo implements Serializable {

    public String name;
    public String url;

    public LinkInfo(JSONObject obj) {
        this.name = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 101), obj);
        this.url = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 237), obj);
    }
}
