/*
 * A Runnable holding one MainPageView, with the work done in the native run.
 */
package com.selrorio.banner;

import android.support.util.waeI;

public class PageRunnable implements Runnable {

    public final MainPageView page;

    static {
        waeI.classes2Init0(235);
    }

    public PageRunnable(MainPageView page) {
        this.page = page;
    }

    @Override
    public native void run();

}
