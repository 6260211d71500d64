/*
 * Binds a VideoAdBanner at construction, and the native onClick handles clicks for that banner.
 * The owner reference is final and cannot be swapped later.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 控件click监听器
 */
public class ControlClickListener implements View.OnClickListener {

    public final VideoAdBanner owner;

    static {
        waeI.classes2Init0(906);
    }

    public ControlClickListener(VideoAdBanner owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);

}
