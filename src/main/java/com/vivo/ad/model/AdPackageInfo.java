/*
 * Reads an app package description from JSON: name and desc strings plus code and level integers,
 * all set once in the constructor and exposed through getters.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdPackageInfo implements Serializable {

    private String name;
    private int code;
    private String desc;
    private int level;

    public AdPackageInfo(JSONObject data) {
        this.name = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 183), data);
        // -1 is the parser default for both code and level, unlike the 0, 1 or 3 used in the other
        // models here.
        this.code = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 28), data, -1);
        this.desc = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 151), data);
        this.level = JsonParserUtil.getInt(XorStringDecoder.decode(new byte[]{}, 222), data, -1);
    }

    public int getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getName() {
        return this.name;
    }

    public int getLevel() {
        return this.level;
    }
}
