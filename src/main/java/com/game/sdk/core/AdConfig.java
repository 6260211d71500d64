/*
 * A mutable pay-data holder; productName starts empty rather than null, and price starts at 0.
 */
package com.game.sdk.core;

/** One order's pay data: the product and its price in cents, filled by the SDK's native side. */
public class AdConfig {
    public String productName = "";
    public int price;

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }
}
