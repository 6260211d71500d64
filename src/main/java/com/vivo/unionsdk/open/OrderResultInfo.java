/*
 * A result object filled only through its Builder or through fromOrderResultInfo, and read through
 * its getters. fromOrderResultInfo copies the pay order's trans number, order number and amount
 * and leaves resultCode at 0.
 */
package com.vivo.unionsdk.open;

/** A payment's result as the SDK hands it to the game. */
public class OrderResultInfo {
    private String transNo;
    private String cpOrderNumber;
    private String productPrice;
    private int resultCode;

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** The result for an order that did not start, or null without an order. */
    public static OrderResultInfo fromOrderResultInfo(VivoPayInfo payInfo) {
        if (payInfo == null) {
            return null;
        }
        // resultCode is not set here, so it stays 0. The amount is copied as the order's text, so
        // "600" stays "600".
        return new Builder().transNo(payInfo.getTransNo()).cpOrderNumber(payInfo.getCpOrderNo())
                .productPrice(payInfo.getOrderAmount()).build();
    }

    /** Builds an OrderResultInfo. */
    public static class Builder {
        /**
         * Each builder owns one instance and build returns that same object, so setters called
         * after build still change it.
         */
        private final OrderResultInfo info = new OrderResultInfo();

        public Builder transNo(String v) {
            info.transNo = v;
            return this;
        }

        public Builder cpOrderNumber(String v) {
            info.cpOrderNumber = v;
            return this;
        }

        public Builder productPrice(String v) {
            info.productPrice = v;
            return this;
        }

        public Builder resultCode(int v) {
            info.resultCode = v;
            return this;
        }

        public OrderResultInfo build() {
            return info;
        }
    }
}
