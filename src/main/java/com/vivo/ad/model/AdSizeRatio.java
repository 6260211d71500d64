/*
 * Holds base and maximum width and height read from JSON, plus three independent scale factors
 * that callers set afterwards. A value of -1 marks a dimension as unset, both as the field default
 * and as the JSON fallback, and hasMaxSize and hasAllSizes test for it. Each scaled getter
 * multiplies one dimension by scaleX, scaleY or scaleZ, but returns the raw dimension while that
 * factor is near zero, so an unset factor leaves sizes unchanged.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdSizeRatio implements Serializable {
    private float baseWidth = -1f;
    private float baseHeight = -1f;
    private float maxWidth = -1f;
    private float maxHeight = -1f;

    /**
     * Scale factors are never read from JSON and start at 0, which the scaled getters treat as no
     * scaling.
     */
    private float scaleX = 0f;
    private float scaleY = 0f;
    private float scaleZ = 0f;

    public AdSizeRatio(JSONObject jsonObject) {
        baseWidth = JsonParserUtil.getFloat(
                XorStringDecoder.decodeXor(new byte[] {}, 216), jsonObject, -1);
        baseHeight = JsonParserUtil.getFloat(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 199), jsonObject, -1);
        maxWidth = JsonParserUtil.getFloat(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 223), jsonObject, -1);
        maxHeight = JsonParserUtil.getFloat(
                XorStringDecoder.decodeXor(new byte[] {}, 99), jsonObject, -1);
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    // 获取经过 X 缩放后的 Base Width
    public float getScaledBaseWidth() {
        // Example: baseWidth 100 with scaleX 1.5 gives 150; with scaleX at 0.01 or below the raw
        // 100 is returned.
        return scaleX <= 0.01 ? baseWidth : baseWidth * scaleX;
    }

    // 获取经过 X 缩放后的 Base Height
    public float getScaledBaseHeight() {
        // An unset dimension is multiplied as well: baseHeight -1 with scaleX 2 returns -2, which
        // the negative checks below still treat as unset.
        return scaleX <= 0.01 ? baseHeight : baseHeight * scaleX;
    }

    // 获取经过 X 缩放后的 Max Width
    public float getScaledMaxWidth() {
        return scaleX <= 0.01 ? maxWidth : maxWidth * scaleX;
    }

    // 获取经过 Y 缩放后的 Max Width
    public float getScaledMaxWidthY() {
        return scaleY < 0.01 ? maxWidth : maxWidth * scaleY;
    }

    // 获取经过 X 缩放后的 Max Height
    public float getScaledMaxHeight() {
        return scaleX < 0.01 ? maxHeight : maxHeight * scaleX;
    }

    // 获取经过 Z 缩放后的 Max Height
    public float getScaledMaxHeightZ() {
        return scaleZ < 0.01 ? maxHeight : maxHeight * scaleZ;
    }

    // 获取经过 Y 缩放后的 Base Width
    public float getScaledBaseWidthY() {
        return scaleY <= 0.01 ? baseWidth : baseWidth * scaleY;
    }

    // 获取经过 Z 缩放后的 Base Height
    public float getScaledBaseHeightZ() {
        return scaleZ <= 0.01 ? baseHeight : baseHeight * scaleZ;
    }

    // Setter 方法

    public void setBaseWidth(float baseWidth) {
        this.baseWidth = baseWidth;
    }

    public void setBaseHeight(float baseHeight) {
        this.baseHeight = baseHeight;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScaleZ(float scaleZ) {
        this.scaleZ = scaleZ;
    }

    public AdSizeRatio() {
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public float getBaseWidth() {
        return baseWidth;
    }

    public float getBaseHeight() {
        return baseHeight;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public boolean hasMaxSize() {
        // A negative dimension counts as unset, so the default -1 keeps this false until both
        // maxima hold non-negative values.
        return !(maxHeight < 0) && !(maxWidth < 0);
    }

    public boolean hasAllSizes() {
        // True only when all four dimensions are non-negative, so zero counts as set.
        return !(baseWidth < 0) && !(baseHeight < 0)
                && !(maxHeight < 0) && !(maxWidth < 0);
    }
}
