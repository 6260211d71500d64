/*
 * Models one ad creative parsed from JSON: landing and deep links, icon, image, video and preview
 * URLs, a duration, a title, a status, an endpoint and a display time in seconds. The constructor
 * keeps the JSON text as it was at construction time and extracts each field with a decoded key.
 * materialType, visible and skipEnabled are never parsed and are set by callers; getCoverUrl and
 * getMediaUrl then choose between the icon/preview pair and the image/video pair according to
 * materialType.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdItem3 implements Serializable {

    /**
     * A string snapshot of the input taken at construction, so later edits to that JSONObject do
     * not show up here.
     */
    private String rawJson;
    private String landingUrl;
    private String deeplink;
    /** 素材类型 1：icon 2：图片 */
    private int materialType = 1;

    private String iconUrl;
    private String imageUrl;
    private long duration;
    private String videoUrl;
    private String previewUrl;
    /**
     * The empty initial title is overwritten in the constructor by whatever the parser returns for
     * its key.
     */
    private String title = "";

    private int status;
    private String endpoint;
    private boolean visible = true;
    private boolean skipEnabled = false;
    private int displaySeconds;

    public AdItem3(JSONObject jsonObject) {
        rawJson = jsonObject.toString();
        landingUrl = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 98), jsonObject);
        deeplink = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 70), jsonObject);
        iconUrl = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 167), jsonObject);
        imageUrl = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 83), jsonObject);
        duration = JsonParserUtil.getLong(
                XorStringDecoder.decodeXor(new byte[] {}, 62), jsonObject, 0);
        videoUrl = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 156), jsonObject);
        previewUrl = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 187), jsonObject);
        title = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 226), jsonObject);
        status = JsonParserUtil.getInt(
                XorStringDecoder.decodeXor(new byte[] {}, 224), jsonObject, 0);
        endpoint = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 236), jsonObject);
        // Display seconds use a fallback of 5, while duration and status use 0.
        displaySeconds = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[] {}, 169), jsonObject, 5);
    }

    public String getTitle() {
        return title;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /** 封面地址：图标或图片（根据materialType判断） */
    public String getCoverUrl() {
        // Type 1 yields the icon and type 2 the image; any other value, such as 3, yields an empty
        // string instead of null.
        if (materialType == 1) {
            return iconUrl;
        } else if (materialType == 2) {
            return imageUrl;
        }
        return "";
    }

    /** 素材地址：预览图或视频（根据materialType判断） */
    public String getMediaUrl() {
        // Same dispatch as getCoverUrl: type 1 pairs with the preview URL and type 2 with the
        // video URL, and other types give an empty string.
        if (materialType == 1) {
            return previewUrl;
        } else if (materialType == 2) {
            return videoUrl;
        }
        return "";
    }

    public void setMaterialType(int type) {
        this.materialType = type;
    }

    public void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** 将状态置为 1 并返回 1 */
    public int activate() {
        this.status = 1;
        return 1;
    }

    public String getRawJson() {
        return rawJson;
    }

    public int getMaterialType() {
        return materialType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public long getDuration()
    {
        return duration;
    }

    public int getDisplaySeconds() {
        return displaySeconds;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }
}
