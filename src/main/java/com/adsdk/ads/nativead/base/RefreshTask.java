/*
 * Runnable that holds one BaseAdView and runs native logic against it each time it is executed.
 */
package com.adsdk.ads.nativead.base;

import android.support.util.waeI;

public class RefreshTask implements Runnable {
    public final BaseAdView owner;

    public RefreshTask(BaseAdView bav) {
        this.owner = bav;
    }

    @Override
    public native void run();

    static {
        waeI.classes2Init0(706);
    }
}
