/*
 * Click listener bound to one BannerAdView at construction. The handler is native, so the tap
 * behaviour lives there.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public class BannerClickListener2 implements View.OnClickListener {
    public final BannerAdView owner;

    public BannerClickListener2(BannerAdView adv) {
        this.owner = adv;
    }

    @Override
    public native void onClick(View v);

    static {
        waeI.classes2Init0(766);
    }
}
