/*
 * Parses playback and sharing details of an item from one JSON object into fields that are only
 * read afterwards: landing page and deep link, width, height and duration, share text, title and
 * URL, and a rating. Every value is fetched in the constructor through JsonParserUtil with a key
 * produced by one of the two string decoders. Two further values are looked up between width and
 * height and discarded, so only the listed fields survive construction.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDetailInfo implements Serializable {
    private String landingPage;
    private String deepLink;
    private int width;
    private int height;
    private int duration;
    private String shareText;
    private String shareTitle;
    private String shareUrl;
    private int rating;

    public AdDetailInfo(JSONObject jsonObject) {
        landingPage = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 107), jsonObject);
        deepLink = JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 37), jsonObject);
        width = JsonParserUtil.getInt(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 53), jsonObject);

        // 读取但不保存
        JsonParserUtil.getInt(
                XorStringDecoder.decodeXor(new byte[] {}, 138), jsonObject);
        JsonParserUtil.getString(
                XorStringDecoder.decodeXor(new byte[] {}, 206), jsonObject);
        height = JsonParserUtil.getInt(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 43), jsonObject);
        duration = JsonParserUtil.getInt(
                XorStringDecoder.decodeXor(new byte[] {}, 32), jsonObject);
        shareText = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 7), jsonObject);
        shareTitle = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 7), jsonObject);
        shareUrl = JsonParserUtil.getString(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 210), jsonObject);

        // Rating is the only read in this constructor with an explicit fallback, 0; every other
        // read uses the parser's two-argument overloads.
        rating = JsonParserUtil.getInt(
                XorStringDecoder.decodeXor(new byte[] {}, 40), jsonObject, 0);
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getWidth() {
        return width;
    }

    public int getDuration() {
        return duration;
    }


    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public int getRating() {
        return rating;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getHeight() {
        return height;
    }
}
