/*
 * Click listener bound to one MainPageView at construction. Its native onClick runs against that
 * view.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public class PageClickListener2 implements View.OnClickListener {
    public final MainPageView owner;

    public PageClickListener2(MainPageView mpv) {
        this.owner = mpv;
    }

    @Override
    public native void onClick(View v);

    static {
        waeI.classes2Init0(366);
    }
}
