/*
 * Holds one descriptive record read from a JSON object: a creation time, brief and summary text, a
 * detail URL, an integer level and HTML rich text. The constructor pulls each value with
 * JsonParserUtil under a key produced at run time by one of the two string decoders, and after
 * that the object is read-only through its getters. getPlainText converts the stored HTML to plain
 * text on every call, so no derived value is cached.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.Html;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDescriptor implements Serializable {
    private long createTime;

    private String brief;

    private String summary;

    private String detailUrl;

    private int level;

    /** 富文本内容 */
    private String richText;

    /**
     * All six reads use the two-argument parser overloads, so no explicit fallback value is
     * supplied for any field here.
     */
    public AdDescriptor(JSONObject json) {
        createTime = JsonParserUtil.getLong(
                XorStringDecoder.decodeXor(new byte[] {}, 25), json);
        brief = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 235), json);
        summary = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 44), json);
        detailUrl = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 66), json);
        level = JsonParserUtil.getInt(
                XorStringDecoder.decodeXor(new byte[] {}, 70), json);
        richText = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 119), json);
    }

    /** 去掉html标签后的富文本内容 */
    public String getPlainText() {
        // Null and empty rich text both give an empty string rather than null, so callers can use
        // the result without a null check.
        if (!TextUtils.isEmpty(richText)) {
            return Html.fromHtml(richText).toString();
        }
        return "";
    }

    public String getSummary() {
        return summary;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getBrief() {
        return brief;
    }

    @Override
    public String toString() {
        // Level and the raw rich text appear only here, because no getter exposes them; the labels
        // between the values come from the decoders.
        return XorStringDecoder.decodeXor(new byte[] {}, 63) + createTime
                + StringDecryptor.decodeAndDecrypt(new byte[] {}, 84)
                + brief + '\''
                + StringDecryptor.decodeAndDecrypt(new byte[] {}, 76)
                + summary + '\''
                + XorStringDecoder.decodeXor(new byte[] {}, 125)
                + detailUrl + '\''
                + StringDecryptor.decodeAndDecrypt(new byte[] {}, 38) + level +
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 183) + richText
                + '}';
    }
}
