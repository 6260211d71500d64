/*
 * Builds an app-ad model from one JSON object. The AdDescriptor constructor runs first on the same
 * object, then each app field is read under a key returned by StringDecryptor or XorStringDecoder.
 * Some reads pass explicit fallbacks to JsonParserUtil. Every field is set once in the
 * constructor; the getters only return stored values, and toString joins a subset of them with
 * labels decoded at call time. The adFlow argument only picks the fallback screen mask.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppAdInfo extends AdDescriptor {
    private int screenMask;
    private float rating;
    private String packageName;
    private String appName;
    private String downloadUrl;
    private String deepLink;
    private String iconUrl;
    private int versionCode;
    private int minSdkVersion;
    private long apkSize;
    private String description;
    /**
     * The -1 initial value matches the -1 fallback the constructor passes when reading this field.
     */
    private int actionType = -1;
    private String category;
    private String developer;
    private int priority;
    private String title;
    private String brand;
    private int interactive;
    private int specialFlag;
    private List<Permission> permissions;
    private String brief;
    private String shortDesc;

    public AppAdInfo(JSONObject o, int adFlow) {
        super(o);
        // Each key is the result of a decoder call on an empty byte array and an int selector.
        // Fields read without a fallback get whatever JsonParserUtil returns for an absent key.
        appName = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[] {}, 248), o);
        apkSize = JsonParserUtil.getLong(XorStringDecoder.decodeXor(new byte[] {}, 123), o);
        versionCode = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 167), o);
        iconUrl = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[] {}, 13), o);
        packageName = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[] {}, 9), o);
        JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[] {}, 168), o);
        downloadUrl = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[] {}, 113), o);
        // Fallback screen mask: adFlow 2 gives 127 (seven low bits set, 0b1111111); any other
        // adFlow, such as 0 or 1, gives 511 (nine low bits set). The fallback is passed to getInt
        // on the next line as the value for a missing key.
        int defaultScreen = adFlow == 2 ? 127 : 511;
        screenMask = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 125), o, defaultScreen);
        rating = JsonParserUtil.getFloat(XorStringDecoder.decodeXor(new byte[] {}, 60), o, 0);
        deepLink = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[] {}, 4), o);
        minSdkVersion = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[] {}, 80), o);
        description = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[] {}, 35), o);
        // The fallback is -1 rather than 0, so a missing action can be told apart from an action
        // coded 0.
        actionType = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 92), o, -1);
        priority = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[] {}, 100), o, 0);
        interactive = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[] {}, 213), o, 0);
        title = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[] {}, 17), o);
        brand = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[] {}, 198), o);
        category = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[] {}, 47), o);
        developer = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[] {}, 76), o);
        brief = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[] {}, 234), o);
        shortDesc = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[] {}, 109), o);
        // The list is created before the array is looked up, so getPermissions returns an empty
        // list rather than null when the array is absent.
        permissions = new ArrayList<Permission>();
        JSONArray pa = JsonParserUtil.getJSONArray(XorStringDecoder.decodeXor(new byte[] {}, 94), o);
        if (pa != null) {
            for (int i = 0; i < pa.length(); i++) {
                try {
                    // A failure on one element is caught inside the loop, so only that element is
                    // dropped. For example, a three-element array whose second entry fails yields
                    // a list of two.
                    JSONObject pJson = pa.getJSONObject(i);
                    permissions.add(new Permission(pJson));
                } catch (Exception e) {

                }
            }
        }
        // A missing special flag defaults to 0, which isSpecialFlag reports as false.
        specialFlag = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[] {}, 216), o, 0);
    }

    @Override
    public String toString() {
        // The labels are decoded on every call. Only a subset of the fields is printed, and the
        // string ends with the superclass's getPlainText().
        return StringDecryptor.decodeAndDecrypt(new byte[] {}, 106) + appName + '\'' +
                XorStringDecoder.decodeXor(new byte[] {}, 200) + apkSize
                + StringDecryptor.decodeAndDecrypt(new byte[] {}, 201) + versionCode +
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 47) + packageName +
                '\'' + XorStringDecoder.decodeXor(new byte[] {}, 52) + downloadUrl + '\'' +
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 187) + screenMask +
                XorStringDecoder.decodeXor(new byte[] {}, 94) + rating +
                XorStringDecoder.decodeXor(new byte[] {}, 225) + deepLink +
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 226) + minSdkVersion +
                XorStringDecoder.decodeXor(new byte[] {}, 27) + description + XorStringDecoder.decodeXor(new byte[] {}, 83) +
                priority + XorStringDecoder.decodeXor(new byte[] {}, 79) +
                getPlainText() + '}';
    }

    @Override public String getBrief() {
        return brief;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getDeveloper() {
        return developer;
    }

    public int getActionType() {
        return actionType;
    }

    public int getScreenMask() {
        return screenMask;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public List<Permission> getPermissions() {
        return permissions;
    }

    public String getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads 0 when the rating key is absent, because 0 is the fallback passed to getFloat.
     */
    public float getRating() {
        return rating;
    }

    public long getApkSize() {
        return apkSize;
    }

    /** The app's version as served (its version code), or "" when it has none. */
    public String getVersionName() {
        // Only a positive code is kept: 12 yields "12", while 0 or -1 yields "".
        return versionCode > 0 ? String.valueOf(versionCode) : "";
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public boolean isInteractive() {
        // Any non-zero stored value counts as interactive, so 2 and -1 both give true.
        return interactive != 0;
    }

    public boolean isSpecialFlag() {
        // Unlike isInteractive, only exactly 1 gives true here, so a stored 2 gives false.
        return specialFlag == 1;
    }
}
