/*
 * Adds a video type, parsed with default 0, after the same JSON object has been passed to the
 * AdStatusInfo constructor.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class AdVideo extends AdStatusInfo {
    private int videoType;

    public AdVideo(JSONObject data) {
        super(data);
        videoType = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 42), data, 0);
    }

    public int getVideoType() {
        return videoType;
    }
}
