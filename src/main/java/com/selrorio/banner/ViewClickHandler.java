/*
 * A click listener bound to one PolicyPanelView for its whole life, with each click handled by the
 * native onClick.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public final class ViewClickHandler implements View.OnClickListener {

    public final PolicyPanelView owner;

    static {
        waeI.classes2Init0(775);
    }

    public ViewClickHandler(PolicyPanelView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View v);

}
