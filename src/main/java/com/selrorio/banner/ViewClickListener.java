/*
 * Final click listener bound to one PrivacyPageView at construction. The native onClick acts on
 * that view.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final PrivacyPageView owner;

    public ViewClickListener(PrivacyPageView ppv) {
        this.owner = ppv;
    }

    @Override
    public final native void onClick(View v);

    static {
        waeI.classes2Init0(828);
    }
}
