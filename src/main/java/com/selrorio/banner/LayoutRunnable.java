/*
 * Runnable that keeps one BannerItemView so its native run can act on that view when it executes
 * later.
 */
package com.selrorio.banner;

import android.support.util.waeI;

public class LayoutRunnable implements Runnable {

    public final BannerItemView owner;

    static {
        waeI.classes2Init0(427);
    }

    public LayoutRunnable(BannerItemView owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
