/*
 * Reads an app's name, package, description and icon as four strings from one JSON object, each
 * under a key from XorStringDecoder. The values are exposed only through getters and there are no
 * setters, so they are fixed once the object is constructed.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AppInfo2 implements Serializable {

    private String appName;

    private String appPackage;

    private String appDesc;

    private String appIcon;

    /**
     * All four reads use the two-argument overload, so no explicit fallback is passed.
     */
    public AppInfo2(JSONObject jsonObject) {
        appName = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 187), jsonObject);
        appPackage = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 222), jsonObject);
        appDesc = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 68), jsonObject);
        appIcon = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 196), jsonObject);
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
