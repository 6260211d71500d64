/*
 * A click listener tied for its whole life to the PolicyPanelView given at construction, with each
 * click handled by the native onClick.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {

    public final PolicyPanelView owner;

    static {
        waeI.classes2Init0(408);
    }

    public ClickHandler2(PolicyPanelView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View v);

}
