/*
 * Models one creative's material read from JSON: size, ratio, duration, max width, title, URL,
 * deep link, download URL and package name. The float sizes are turned into pixels on demand
 * through DensityUtils.dip2px with a Context, while zero or negative values take separate paths
 * instead of being scaled. fillDefaults replaces a zero size or ratio and an empty title, so
 * running it before isIncomplete narrows that check to the URL plus any default that was itself
 * zero or empty.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.DensityUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AdMaterial2 implements Serializable{

    private float width;
    private float height;
    private String title;
    private float ratio;
    private float duration;
    private float maxWidth;
    private String deeplink;
    private String downloadUrl;
    private String packageName;

    private String url;
    public AdMaterial2(JSONObject object) {
        // Every float field is read with 0.0f as its default, and the methods below treat exactly
        // 0 as unset.
        url = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 233), object);
        title = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 80), object);
        ratio = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 201), object, 0.0f);
        height = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 75), object, 0.0f);
        width = JsonParserUtil.getFloat(XorStringDecoder.decode(new byte[]{}, 156), object, 0.0f);
        duration = JsonParserUtil.getFloat(StringDecryptor.decode(new byte[]{}, 215), object, 0.0f);
        maxWidth = JsonParserUtil.getFloat(XorStringDecoder.decode(new byte[]{}, 37), object, 0.0f);
        deeplink = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 38), object);
        downloadUrl = JsonParserUtil.getString(StringDecryptor.decode(new byte[]{}, 46), object);
        packageName = JsonParserUtil.getString(XorStringDecoder.decode(new byte[]{}, 98), object);
    }

    @Override
    @NonNull
    public String toString() {
        // Joins decoded labels with each field's raw value; a null string field shows up as the
        // text null.
        return XorStringDecoder.decode(new byte[]{}, 138) + width + StringDecryptor.decode(new byte[]{}, 61) + width + XorStringDecoder.decode(new byte[]{}, 6) + maxWidth + StringDecryptor.decode(new byte[]{}, 57) + duration + XorStringDecoder.decode(new byte[]{}, 5) + title + XorStringDecoder.decode(new byte[]{}, 86) + ratio + StringDecryptor.decode(new byte[]{}, 247) + url + StringDecryptor.decode(new byte[]{}, 139) + deeplink + StringDecryptor.decode(new byte[]{}, 18) + downloadUrl + XorStringDecoder.decode(new byte[]{}, 150) + packageName;
    }

    /**
     * Returns {max(minWidth, width), max(height, minHeight), maxWidth, duration}, each cast to int
     * by truncation; e.g. width 120.7 with minWidth 100 puts 120 in slot 0.
     */
    public int[] getFitSize(int minWidth, int minHeight) {
        return new int[]{(int) Math.max(minWidth, this.width), (int) Math.max(this.height, minHeight), (int) this.maxWidth, (int) this.duration};
    }

    /**
     * Three cases: a zero width uses the default, converted with dip2px only when positive, so a
     * zero or negative default passes through truncated; a negative width is returned truncated
     * and unconverted; a positive width goes through dip2px. E.g. width 0 with default -1 returns
     * -1.
     */
    public int getWidthPxOrDefault(Context context, float defaultWidth) {
        return this.width == 0.0f ? defaultWidth > 0.0f ? DensityUtils.dip2px(context, defaultWidth) : (int) defaultWidth : this.width < 0.0f ? (int) this.width : DensityUtils.dip2px(context, this.width);
    }

    /**
     * Same three-way rule as getWidthPxOrDefault, applied to height and defaultHeight.
     */
    public int getHeightPxOrDefault(Context context, float defaultHeight) {
        return this.height == 0.0f ? defaultHeight > 0.0f ? DensityUtils.dip2px(context, defaultHeight) : (int) defaultHeight : this.height < 0.0f ? (int) this.height : DensityUtils.dip2px(context, this.height);
    }

    /**
     * Only a zero width, height or ratio and a null or empty title are replaced; values already
     * set stay. The int size defaults widen to float.
     */
    public void fillDefaults(int defaultWidth, int defaultHeight, float defaultRatio, String defaultTitle) {
        setWidth(this.width == 0.0f ? defaultWidth : this.width);
        setHeight(this.height == 0.0f ? defaultHeight : this.height);
        setRatio(this.ratio != 0.0f ? this.ratio : defaultRatio);
        setTitle(!TextUtils.isEmpty(this.title) ? this.title : defaultTitle);
    }

    /**
     * True only when both duration and maxWidth are nonzero; negatives pass, e.g. duration -1 with
     * maxWidth 300 returns true.
     */
    public boolean hasValidSize() {
        return (this.duration == 0.0f || this.maxWidth == 0.0f) ? false : true;
    }

    /**
     * True if width, height or ratio is exactly 0, or title or url is null or empty; duration and
     * maxWidth are not checked.
     */
    public boolean isIncomplete() {
        return this.width == 0.0f || this.height == 0.0f || this.ratio == 0.0f || TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.url);
    }

    public String getTitle() {
        return this.title;
    }

    public float getDuration() {
        return this.duration;
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Unlike getWidthPxOrDefault, zero gets no fallback: any non-positive width comes back
     * truncated, e.g. 0 gives 0 and -2.5 gives -2.
     */
    public int getWidthPx(Context context) {
        return this.width > 0.0f ? DensityUtils.dip2px(context, this.width) : (int) this.width;
    }

    /**
     * Same rule as getWidthPx, for height.
     */
    public int getHeightPx(Context context) {
        return this.height > 0.0f ? DensityUtils.dip2px(context, this.height) : (int) this.height;
    }

    /**
     * Converts like getWidthPx but returns a float; the non-positive path truncates first, so -2.5
     * comes back as -2.0.
     */
    public float getMaxWidthPx(Context context) {
        return this.maxWidth > 0.0f ? (float) DensityUtils.dip2px(context, this.maxWidth) : (float) ((int) this.maxWidth);
    }

    public String getDeeplink() {
        return this.deeplink;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The setters apply no checks, so a negative size stored here reaches the pass-through path of
     * the pixel getters.
     */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
