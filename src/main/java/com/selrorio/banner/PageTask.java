/*
 * A Runnable bound to one MainPageView, whose native run acts on it.
 */
package com.selrorio.banner;

import android.support.util.waeI;

public class PageTask implements Runnable {

    public final MainPageView page;

    static {
        waeI.classes2Init0(113);
    }

    public PageTask(MainPageView page) {
        this.page = page;
    }

    @Override
    public native void run();
}
