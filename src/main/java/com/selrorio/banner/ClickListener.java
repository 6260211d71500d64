/*
 * A click listener holding a final reference to one CardLayout, so every click it handles, in its
 * native onClick, concerns that layout.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public class ClickListener implements View.OnClickListener {

    public final CardLayout owner;

    static {
        waeI.classes2Init0(933);
    }

    public ClickListener(CardLayout owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View view);

}
