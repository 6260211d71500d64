/*
 * Holds one parsed answer: the positional setters fill it in reading order, and the getters return
 * the named values.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.loader.LoadedData;

/**
 * The anti-addiction status answer: status, signature, minutes left, reminder interval and the
 * order it belongs to, in the order OrderResultParser reads them.
 */
public class OrderResponse extends LoadedData {
    private int status;
    private String signature;
    private int countdownMinutes;
    private String orderNumber;
    private String message;
    private int intervalMinutes;
    private int type;

    /**
     * Mapping: first number is status, first text is signature, second number is countdown
     * minutes, second text is order number, third number is interval minutes.
     */
    public void setFirstNumber(int v) {
        status = v;
    }

    public void setFirstText(String v) {
        signature = v;
    }

    public void setSecondNumber(int v) {
        countdownMinutes = v;
    }

    public void setSecondText(String v) {
        orderNumber = v;
    }

    public void setThirdText(String v) {
        message = v;
    }

    public void setThirdNumber(int v) {
        intervalMinutes = v;
    }

    public void setFourthNumber(int v) {
        type = v;
    }

    public int getStatus() {
        return status;
    }

    public String getSignature() {
        return signature;
    }

    public int getCountdownMinutes() {
        return countdownMinutes;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getIntervalMinutes() {
        return intervalMinutes;
    }
}
