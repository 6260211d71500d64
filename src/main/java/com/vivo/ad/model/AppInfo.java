/*
 * Read-only description of an app, parsed once from a JSON object into a name, package, version,
 * developer and two string lists. toString joins the four string fields, each wrapped in single
 * quotes after a decoded label.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppInfo implements Serializable {
    private String appName;
    private String packageName;
    private String version;
    private String developer;
    /**
     * These empty lists are replaced by whatever getStringArray returns in the constructor.
     */
    private List<String> tags = new ArrayList<String>();
    private List<String> categories = new ArrayList<String>();

    public AppInfo(JSONObject obj) {
        this.appName = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 140), obj);
        this.packageName = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136), obj);
        this.version = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 33), obj);
        this.developer = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 33), obj);
        this.tags = JsonParserUtil.getStringArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), obj);
        this.categories = JsonParserUtil.getStringArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 107), obj);
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getDeveloper() {
        return developer;
    }

    @Override
    public String toString() {
        // The four labels come from the decoders; each value is closed with a quote, and the last
        // also with a brace.
        return XorStringDecoder.decodeXor(new byte[]{}, 234) + appName + "'" +
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 101) + packageName + "'" +
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 133) + version + "'" +
                XorStringDecoder.decodeXor(new byte[]{}, 170) + developer + "'}";
    }
}
