/*
 * Single-method callback interface: onAdClick takes no arguments and returns nothing.
 */
package com.ads.mediation.nativead;

public interface AdClickListener {
    void onAdClick();
}
