/*
 * Click listener bound to one MainPageView given at construction; the class and onClick are final,
 * so the native handling cannot be overridden.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final MainPageView target;

    static {
        waeI.classes2Init0(724);
    }

    public ButtonClickListener(MainPageView target) {
        this.target = target;
    }

    @Override
    public final native void onClick(View v);
}
