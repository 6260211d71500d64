/*
 * Reads three integers from a JSON object and exposes two of them as booleans: isPrimary is true
 * only when type equals 1, and isFlag only when flag equals 1, while level is returned as read.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDisplayConfig implements Serializable {
    private int type;
    private int level;
    private int flag;
    public AdDisplayConfig(JSONObject data) {
        // The parser defaults are 0 for type and flag and 1 for level, so if the defaults are
        // returned both booleans are false.
        type = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 98), data, 0);
        level = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 54), data, 1);
        flag = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 255), data, 0);
    }

    public int getLevel() {
        return level;
    }

    public boolean isFlag() {
        return flag == 1;
    }

    public boolean isPrimary() {
        return type == 1;
    }
}
