/*
 * Click listener bound to one MainPageView at construction. The native onClick acts on that page
 * view.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public class ButtonClickListener2 implements View.OnClickListener {
    public final MainPageView owner;

    public ButtonClickListener2(MainPageView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View v);

    static {
        waeI.classes2Init0(215);
    }
}
