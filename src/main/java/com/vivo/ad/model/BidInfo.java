/*
 * Describes an interaction-based bid: a validity flag, a display text, an amount, and a min/max
 * range whose check depends on mode. It is built either directly from all values or from an
 * AdItem2, whose interaction config supplies text, amount and mode. In that case the range stays
 * at zero, so isAvailable is false until setMinValue or setMaxValue raises it.
 */
package com.vivo.ad.model;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

public class BidInfo {
    private boolean valid;

    private String text;
    private double amount;
    private double minValue;
    private double maxValue;
    private int mode;
    private int clickArea;
    private int clickScene;

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setClickScene(int clickScene) {
        this.clickScene = clickScene;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Negative stored values are reset to 0 here, so calling the getter changes the field.
     */
    public double getMinValue() {
        if (minValue < 0) {
            minValue = 0;
        }
        return minValue;
    }

    public double getMaxValue() {
        if (maxValue < 0) {
            maxValue = 0;
        }
        return maxValue;
    }

    /**
     * Mode 1 needs both bounds above zero, and any other mode needs either one. With min 0 and max
     * 5, mode 1 fails and mode 0 passes. It reads the fields directly, so the getters' clamping
     * plays no part.
     */
    public boolean isAvailable() {
        if (mode == 1) {
            return valid && minValue > 0 && maxValue > 0;
        }
        return valid && (minValue > 0 || maxValue > 0);
    }

    public String getText() {
        return text;
    }

    public double getAmount() {
        return amount;
    }

    public BidInfo(boolean valid, String text, double amount, double minValue, double maxValue, int mode) {
        this.valid = valid;
        this.text = text;
        this.amount = amount;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.mode = mode;
    }

    /**
     * valid reflects whether the item's type is interactive. A null item leaves valid false, and a
     * null item or missing config leaves text null with amount and mode at 0.
     */
    public BidInfo(AdItem2 adItem) {
        if (adItem != null) {
            this.valid = adItem.isInteractive();
            AdInteractionConfig config = adItem.getExtra();
            if (config != null) {
                // text defaults to the drag threshold; when both angles are positive it becomes
                // the min angle, a decoded separator and the max angle.
                String dragThreshold = String.valueOf(config.getDragThreshold());
                if (config.getMinAngle() > 0 && config.getMaxAngle() > 0) {
                    dragThreshold = config.getMinAngle() + XorStringDecoder.decodeXor(new byte[]{}, 135) + config.getMaxAngle();
                }
                text = dragThreshold;
                amount = config.getMinSwipeDistance();
                mode = config.getMode();
            }
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 189) +
                valid +
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 61) + minValue +
                XorStringDecoder.decodeXor(new byte[]{}, 114) + maxValue +
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 35) + text +
                XorStringDecoder.decodeXor(new byte[]{}, 77) + amount +
                XorStringDecoder.decodeXor(new byte[]{}, 68) + mode +
                "}";
    }
}
