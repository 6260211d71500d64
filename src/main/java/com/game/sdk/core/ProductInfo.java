/*
 * Holds one product's quantity, id, name, price and discount in public fields. Name and price
 * start as "" and discount starts at 0, and every accessor is native.
 */
package com.game.sdk.core;

import android.support.util.waeI;

public class ProductInfo {
    public int quantity;
    /**
     * Has no initializer, so it is null until something sets it, unlike productName and price.
     */
    public String productId;
    public String productName = "";
    public String price = "";
    public float discount = 0.0F;

    static {
        waeI.classes2Init0(891);
    }

    public native void O0oO0OO(String value);

    public native String OOOooOO();

    public native void o0O0Ooo(float value);

    public native int o0OooOO();

    public native String o0o0O0();

    public native void o0o0O0o(String value);

    public native void oO0O0OO(String value);

    public native String oo0o0OO();

    public native String ooO0O0O();

    public native void ooOOO0o(int value);
}
