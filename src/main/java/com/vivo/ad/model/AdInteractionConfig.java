/*
 * Carries numeric tuning values for gesture handling: a timeout and interval in milliseconds,
 * drag, swipe and slop distances, a delay, an angle range, a scale ratio and a mode. The JSON
 * constructor fills most values with explicit fallbacks, while the no-argument constructor keeps
 * the field initialisers; setters let callers override values afterwards. The scale ratio is never
 * read from JSON and only takes effect once setScaleRatio is called, after which the two scaled
 * swipe-distance getters multiply by it.
 */
package com.vivo.ad.model;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdInteractionConfig implements Serializable {
    private long timeoutMs = 500;
    private long intervalMs = 100;
    private float dragThreshold = 15f;
    private float minSwipeDistance = 10f;
    private float maxSwipeDistance = 10f;
    private float tapSlop = 5f;
    private float longPressSlop = 5f;

    /**
     * A ratio below 0.01, including this default of 0, means unscaled in the two scaled getters.
     */
    private float scaleRatio = 0f;

    private float delayMs = 0f;

    private float minAngle = 0f;
    private float maxAngle = 0f;

    /**
     * Mode is never parsed, so it stays 1 until setMode is called.
     */
    private int mode = 1;

    public AdInteractionConfig(JSONObject json) {
        timeoutMs = JsonParserUtil.getLong(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 36), json, 500);

        intervalMs = JsonParserUtil.getLong(
                XorStringDecoder.decodeXor(new byte[] {}, 149), json,100);
        dragThreshold = JsonParserUtil.getFloat(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 109), json, 15f);
        minSwipeDistance = JsonParserUtil.getFloat(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 244), json, 10f);

        maxSwipeDistance = JsonParserUtil.getFloat(
                XorStringDecoder.decodeXor(new byte[] {}, 59), json, 10f);
        tapSlop = JsonParserUtil.getFloat(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 137), json, 5f);
        longPressSlop = JsonParserUtil.getFloat(
                XorStringDecoder.decodeXor(new byte[] {}, 2), json, 5f);
        // The JSON constructor falls back to 30 here, while an object built with the no-argument
        // constructor keeps the field default of 0.
        delayMs = JsonParserUtil.getFloat(
                XorStringDecoder.decodeXor(new byte[] {}, 246), json, 30f);

        // Both angles fall back to -1 when read from JSON, whereas the no-argument constructor
        // leaves them at 0.
        minAngle = JsonParserUtil.getFloat(
                StringDecryptor.decodeAndDecrypt(new byte[] {}, 23), json, -1f);
        maxAngle = JsonParserUtil.getFloat(
                XorStringDecoder.decodeXor(new byte[] {}, 33), json, -1f);
    }

    public float getDragThreshold() {
        return dragThreshold;
    }

    public void setIntervalMs(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    /**
     * For example minSwipeDistance 10 with scaleRatio 2 returns 20, while scaleRatio 0.005 returns
     * the raw 10.
     */
    public float getScaledMinSwipeDistance() {
        if (scaleRatio < 0.01) {
            return minSwipeDistance;
        } else {
            return minSwipeDistance * scaleRatio;
        }
    }

    public float getMaxSwipeDistance() {
        return maxSwipeDistance;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setTapSlop(float tapSlop) {
        this.tapSlop = tapSlop;
    }

    public void setMaxSwipeDistance(float maxSwipeDistance) {
        this.maxSwipeDistance = maxSwipeDistance;
    }

    public float getScaledMaxSwipeDistance() {
        if (scaleRatio < 0.01) {
            return maxSwipeDistance;
        } else {
            return maxSwipeDistance * scaleRatio;
        }
    }

    public void setLongPressSlop(float longPressSlop) {
        this.longPressSlop = longPressSlop;
    }

    public void setDragThreshold(float dragThreshold) {
        this.dragThreshold = dragThreshold;
    }

    public float getTapSlop() {
        return tapSlop;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMinSwipeDistance(float minSwipeDistance) {
        this.minSwipeDistance = minSwipeDistance;
    }

    public AdInteractionConfig() {
    }

    public int getMode() {
        return mode;
    }

    public float getMinAngle() {
        return minAngle;
    }

    public float getMaxAngle() {
        return maxAngle;
    }

    public float getDelayMs() {
        return delayMs;
    }

    public float getMinSwipeDistance() {
        return minSwipeDistance;
    }

    public float getLongPressSlop() {
        return longPressSlop;
    }

    public long getIntervalMs() {
        return intervalMs;
    }
}
