/*
 * A click listener bound to one MainPageView at construction, with the click handled by the native
 * onClick.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 视图点击监听器类
 */
public class MainPageView$ViewClickListener implements View.OnClickListener {

    public final MainPageView page;

    static {
        waeI.classes2Init0(285);
    }

    public MainPageView$ViewClickListener(MainPageView page) {
        this.page = page;
    }

    @Override
    public native void onClick(View v);

}
