/*
 * Plain data model for an installed plugin's update state. It converts to and from a JSON string
 * and orders instances by versionCode. toJson reports failure as an empty string, fromJson reports
 * it as null, and toString wraps the toJson output between two decoded strings.
 */
package com.vivo.unionsdk.update;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import org.json.JSONObject;

public class UpdateInfo implements Comparable<UpdateInfo> {
    public boolean forceUpdate;
    public int fileSize;
    public String name;
    public int status;
    public String packageName;
    public int versionCode;
    public String versionName;

    /**
     * Every put sits in its own try. Any exception, whichever field causes it, returns "" rather
     * than throwing.
     */
    public static String toJson(UpdateInfo model) {
        try {
            JSONObject obj = new JSONObject();
            try {
                obj.put(XorStringDecoder.decode(new byte[]{}, 177), model.name);
                try {
                    obj.put(StringDecryptor.decrypt(new byte[]{}, 99), model.versionCode);
                    try {
                        obj.put(XorStringDecoder.decode(new byte[]{}, 157), model.status);
                        try {
                            obj.put(XorStringDecoder.decode(new byte[]{}, 235), model.versionName);
                            try {
                                obj.put(XorStringDecoder.decode(new byte[]{}, 218), model.packageName);
                                try {
                                    obj.put(XorStringDecoder.decode(new byte[]{}, 79), model.fileSize);
                                    try {
                                        obj.put(XorStringDecoder.decode(new byte[]{}, 228), model.forceUpdate);
                                        return obj.toString();
                                    } catch (Exception e) {
                                        return "";
                                    }
                                } catch (Exception e2) {
                                    return "";
                                }
                            } catch (Exception e3) {
                                return "";
                            }
                        } catch (Exception e4) {
                            return "";
                        }
                    } catch (Exception e5) {
                        return "";
                    }
                } catch (Exception e6) {
                    return "";
                }
            } catch (Exception e7) {
                return "";
            }
        } catch (Exception e8) {
            return "";
        }
    }

    @Override
    public int compareTo(UpdateInfo another) {
        // A null argument always counts as smaller, so a non-null instance sorts above it.
        if (another == null) {
            return 1;
        }
        // The sign follows the version gap. For example, 5 against 3 gives 2, meaning this one is
        // newer, and 3 against 5 gives -2.
        return this.versionCode - another.versionCode;
    }

    /**
     * The org.json getters throw on a missing key or a wrong type. The whole parse then returns
     * null, never a partly filled model.
     */
    public static UpdateInfo fromJson(String json) {
        try {
            UpdateInfo model = new UpdateInfo();
            JSONObject obj = new JSONObject(json);
            model.name = obj.getString(StringDecryptor.decrypt(new byte[]{}, 80));
            model.versionCode = obj.getInt(StringDecryptor.decrypt(new byte[]{}, 222));
            model.status = obj.getInt(XorStringDecoder.decode(new byte[]{}, 221));
            model.versionName = obj.getString(XorStringDecoder.decode(new byte[]{}, 114));
            model.packageName = obj.getString(StringDecryptor.decrypt(new byte[]{}, 2));
            model.fileSize = obj.getInt(XorStringDecoder.decode(new byte[]{}, 197));
            model.forceUpdate = obj.getBoolean(XorStringDecoder.decode(new byte[]{}, 143));
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // If toJson fails, the result holds only the two wrapper strings around an empty middle.
        return XorStringDecoder.decode(new byte[]{}, 77) + toJson(this) + XorStringDecoder.decode(new byte[]{}, 18);
    }
}
