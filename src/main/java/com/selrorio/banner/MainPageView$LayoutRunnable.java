/*
 * A Runnable that keeps a MainPageView and a RelativeLayout from construction, so when it runs
 * later it works on those two objects.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.widget.RelativeLayout;

public class MainPageView$LayoutRunnable implements Runnable {

    public final MainPageView page;
    public final RelativeLayout dividerLayout;

    static {
        waeI.classes2Init0(622);
    }

    public MainPageView$LayoutRunnable(MainPageView page, RelativeLayout dividerLayout) {
        this.page = page;
        this.dividerLayout = dividerLayout;
    }

    @Override
    public native void run();

}
