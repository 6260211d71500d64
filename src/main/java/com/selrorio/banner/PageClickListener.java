/*
 * A click listener holding one MainPageView as its fixed owner, with clicks handled by the native
 * onClick.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public final class PageClickListener implements View.OnClickListener {
    public final MainPageView owner;

    static {
        waeI.classes2Init0(110);
    }

    public PageClickListener(MainPageView page) {
        this.owner = page;
    }

    @Override
    public final native void onClick(View v);

}
