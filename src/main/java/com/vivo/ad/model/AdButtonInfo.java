/*
 * Holds one button's display data read once from a JSON object: a numeric style plus title,
 * subtitle, icon, deep link and URL strings, each looked up under a key produced by a decoder
 * call. The constructor is the only place that sets the fields, and there are only getters, no
 * setters.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdButtonInfo implements Serializable {

    private int style;

    private String title;
    private String subtitle;
    private String icon;
    private String deeplink;
    private String url;

    public AdButtonInfo(JSONObject d) {
        // The third argument, 3, is the default style handed to the parser for this key, where the
        // string lookups below pass none.
        style = JsonParserUtil.getInt(StringDecryptor.decode(new byte[]{}, 57), d, 3);
        title = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 90), d);
        subtitle = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 89), d);
        icon = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 148), d);
        deeplink = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 153), d);
        url = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 77), d);
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getUrl() {
        return url;
    }
}
