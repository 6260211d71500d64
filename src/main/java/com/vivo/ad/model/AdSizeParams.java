/*
 * Reads four integers, an id, a start offset, an end offset and a repeat count, from JSON into
 * public mutable fields inside a single try block.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdSizeParams implements Serializable {
    public AdSizeParams(JSONObject jsonObject) {
        // The reads run in field order; if one throws, it and every later field stay at the int
        // default 0, so a failure on endOffset leaves both endOffset and repeatCount at 0.
        try {
            id = JsonParserUtil.getInt("id", jsonObject);
            startOffset = JsonParserUtil.getInt(
                    StringDecryptor.decodeAndDecrypt(new byte[] {}, 172), jsonObject);
            endOffset = JsonParserUtil.getInt(
                    StringDecryptor.decodeAndDecrypt(new byte[] {}, 46), jsonObject);
            repeatCount = JsonParserUtil.getInt(
                    StringDecryptor.decodeAndDecrypt(new byte[] {}, 41), jsonObject);
        } catch (Exception e) {
            // 解析失败时保留已读取的值
        }
    }
    public int id;
    public int startOffset;
    public int endOffset;
    public int repeatCount;
}
