/*
 * Click listener bound to one VideoAdBanner at construction. Its onClick is native and acts on
 * that banner.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final VideoAdBanner owner;

    public CloseClickListener(VideoAdBanner vab) {
        this.owner = vab;
    }

    @Override
    public native void onClick(View v);

    static {
        waeI.classes2Init0(762);
    }
}
