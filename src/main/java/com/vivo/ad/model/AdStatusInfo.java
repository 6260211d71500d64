/*
 * Reads a status message and a numeric status code from one JSON object, each under a key produced
 * by a decoder, and exposes them read-only.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdStatusInfo implements Serializable {
    private String statusMessage;
    private int statusCode;
    public AdStatusInfo(JSONObject jsonObject) {
        statusMessage = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 135), jsonObject);
        // No fallback is passed for the code, so a missing key gives whatever the parser's
        // two-argument overload returns.
        statusCode = JsonParserUtil.getInt(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 108), jsonObject);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
