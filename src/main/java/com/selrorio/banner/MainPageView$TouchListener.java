/*
 * A touch listener fixed to one MainPageView. Its native onTouch returns a boolean that, under the
 * Android contract, tells whether the event was consumed.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听器类
 */
public class MainPageView$TouchListener implements View.OnTouchListener {

    public final MainPageView page;

    static {
        waeI.classes2Init0(449);
    }

    public MainPageView$TouchListener(MainPageView page) {
        this.page = page;
    }

    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);

}
