/*
 * Click listener tied to one BannerAdView passed at construction, and its native onClick gets that
 * view through the final target field.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public class ClickHandler implements View.OnClickListener {

    public final BannerAdView target;

    static {
        waeI.classes2Init0(231);
    }

    public ClickHandler(BannerAdView target) {
        this.target = target;
    }

    @Override
    public native void onClick(View v);
}
