/*
 * Holds one ad entry parsed from a JSON object: a title, an integer ad type, up to three
 * size-ratio objects, an interaction config, a priority and a count. The ad type drives nearly
 * everything. Static predicates group type codes into clickable, template, interactive, splash and
 * other families, and instance methods apply them to this item's adType. canRender checks the type
 * against which size-ratio objects are present and complete, and it always requires a non-empty
 * title.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdItem2 implements Serializable {
    private AdSizeRatio primary;
    private AdSizeRatio secondary;
    private String title;
    /**
     * -1 means no type was given; it matches none of the type groups below.
     */
    private int adType = -1; //广告类型
    private AdSizeRatio tertiary;
    private int priority;
    /**
     * Defaults to 1 when the JSON omits it.
     */
    private int count;
    private AdInteractionConfig extra;

    public AdInteractionConfig getExtra() {
        return extra;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * True when tertiary exists and its max width and height are both positive, or both exactly
     * -1. For example (-1,-1) and (300,200) pass, while (0,0) and (-1,200) fail.
     */
    public boolean hasSpecialSize() {
        return tertiary != null && (tertiary.getMaxWidth() > 0 && tertiary.getMaxHeight() > 0
                || tertiary.getMaxWidth() == -1 && tertiary.getMaxHeight() == -1);
    }

    public void setSecondary(AdSizeRatio secondary) {
        this.secondary = secondary;
    }

    /**
     * Does nothing when no interaction config was parsed.
     */
    public void setExtraValue(int value) {
        if (extra != null) {
            extra.setMode(value);
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setExtra(AdInteractionConfig extraConfig) {
        extra = extraConfig;
    }

    // 检查广告类型是否有效
    public boolean isTypeValid() {
        return isSupportedType(adType);
    }

    /**
     * Each nested object is parsed only if present, so a missing key leaves primary, secondary,
     * tertiary or extra null; adType falls back to -1 and count to 1.
     */
    public AdItem2(JSONObject jsonObject) {
        this.title = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 158), jsonObject);
        this.adType = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[]{}, 80), jsonObject, -1);
        JSONObject primaryJsonObject = JsonParserUtil.getObject(XorStringDecoder.decodeXor(new byte[]{}, 253), jsonObject);
        if (primaryJsonObject != null) {
            this.primary = new AdSizeRatio(primaryJsonObject);
        }
        JSONObject secondaryJsonObject = JsonParserUtil.getObject(XorStringDecoder.decodeXor(new byte[]{}, 77), jsonObject);
        if (secondaryJsonObject != null) {
            this.secondary = new AdSizeRatio(secondaryJsonObject);
        }
        JSONObject tertiaryJsonObject = JsonParserUtil.getObject(XorStringDecoder.decodeXor(new byte[]{}, 65), jsonObject);
        if (tertiaryJsonObject != null) {
            this.tertiary = new AdSizeRatio(tertiaryJsonObject);
        }
        JSONObject extraJsonObject = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46), jsonObject);
        if (extraJsonObject != null) {
            this.extra = new AdInteractionConfig(extraJsonObject);
        }
        this.priority = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[]{}, 61), jsonObject);
        this.count = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[]{}, 88), jsonObject, 1);
    }

    public boolean hasVideo() {
        // True for splash type 5 and native type 11.
        return (isSplash() || adType == 11);
    }

    /**
     * Covers the card types from isCardType plus type 9.
     */
    public static boolean isClickableType(int i) {
        return i == 1 || i == 2 || i == 9 || i == 13 ||
                i == 12 || i == 20 || i == 19 || i == 16 || i == 15;
    }

    /**
     * Landing types 1, 12, 15 and 19 together with the download types 2, 13, 16 and 20 make up
     * exactly the card types.
     */
    public boolean isLandingType() {
        return adType == 1 || adType == 19 || adType == 15 || adType == 12;
    }

    public boolean canRender() {
        if (TextUtils.isEmpty(title)) { // 如果title为空，则不做解析渲染，最小化渲染内容必须有title
            return false;
        }
        // Each group lists which size ratios must be present and pass hasAllSizes, and some groups
        // also need hasSpecialSize. For example, type 1 with a complete primary but no tertiary
        // returns false, while type 3 needs only a complete primary.
        switch (adType) {
            case 0:
            case 4:
            case 7:
            case 18:
                return primary != null && primary.hasAllSizes() && secondary != null && secondary.hasAllSizes();
            case 1:
            case 2:
            case 6:
                return primary != null && primary.hasAllSizes() && hasSpecialSize();
            case 3:
            case 5:
            case 9:
                return primary != null && primary.hasAllSizes();
            case 12:
            case 14:
            case 21:
            case 13:
            case 19:
            case 20:
                return primary != null && primary.hasAllSizes() && secondary != null && secondary.hasAllSizes() && hasSpecialSize();
            case 15:
            case 16:
            case 17:
                return primary != null && primary.hasAllSizes() && hasSpecialSize();
            // Any other code, including -1 and types 8, 10 and 11, is never rendered.
            default:
                return false;
        }
    }

    /**
     * Types 0, 4, 7 and 9 plus every template type.
     */
    public static boolean isSupportedType(int supportedType) {
        return supportedType == 0 || supportedType == 4 || supportedType == 7 || supportedType == 9
                || isTemplateType(supportedType);
    }

    public static boolean isTemplateType(int templateType) {
        return templateType == 19 || templateType == 20
                || templateType == 12 || templateType == 14
                || templateType == 21 || templateType == 13 || templateType == 18;
    }

    public static boolean isInteractiveType(int interactiveType) {
        return interactiveType == 3 || interactiveType == 4 || interactiveType == 7
                || interactiveType == 15 || interactiveType == 16
                || interactiveType == 17 || interactiveType == 18 || interactiveType == 19
                || interactiveType == 20 || interactiveType == 21;
    }

    public static boolean isSplashType(int splashType) {
        return splashType == 5;
    }

    public boolean isDownloadType() {
        return adType == 2 || adType == 20 || adType == 16 || adType == 13;
    }

    public boolean isSplash() {
        return isSplashType(adType);
    }

    public AdSizeRatio getPrimary() {
        return primary;
    }

    public AdSizeRatio getSecondary() {
        return secondary;
    }

    public boolean isTemplate() {
        return isTemplateType(adType);
    }

    public boolean isInteractive() {
        return isInteractiveType(adType);
    }

    /**
     * Tests the argument, not this item's adType, even though it is an instance method.
     */
    public boolean isCardType(int adType) {
        return adType == 1 || adType == 2 || adType == 13
                || adType == 12 || adType == 20 || adType == 19 || adType == 16 || adType == 15;
    }

    public boolean isClickable() {
        return isClickableType(adType);
    }

    public int getPriority() {
        return priority;
    }

    public int getCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AdSizeRatio getTertiary() {
        return tertiary;
    }

    /**
     * Leaves adType at -1, count at 0 and every object field null.
     */
    public AdItem2() {
    }

    public boolean isNative() {
        return adType == 11;
    }

    /**
     * Of these reward types, 14 and 21 are also template types, and 17 and 21 are also
     * interactive.
     */
    public boolean isRewardType() {
        return adType == 6 || adType == 14 || adType == 21 || adType == 17;
    }

    public String getTitle() {
        return title;
    }
}
