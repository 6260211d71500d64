/*
 * Reads a target type and a target URL from JSON and exposes them through getters.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdTargetInfo implements Serializable {
    private int targetType;
    private String targetUrl;

    public AdTargetInfo(JSONObject jsonObject) {
        // The fallback of -1 keeps an absent type apart from a parsed 0.
        targetType = JsonParserUtil.getInt(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 36), jsonObject, -1);
        targetUrl = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 29), jsonObject);
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
