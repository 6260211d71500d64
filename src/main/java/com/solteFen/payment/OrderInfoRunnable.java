/*
 * A Runnable carrying an OrderInfo and a text string for its native run method. Both are fixed at
 * construction, and neither is checked for null.
 */
package com.solteFen.payment;

import android.support.util.waeI;

public class OrderInfoRunnable implements Runnable {
    public final VivoPayProcessor.OrderInfo orderInfo;
    public final String text;

    static {
        waeI.classes2Init0(632);
    }

    public OrderInfoRunnable(VivoPayProcessor.OrderInfo orderInfo, String text) {
        this.orderInfo = orderInfo;
        this.text = text;
    }

    @Override
    public native void run();
}
