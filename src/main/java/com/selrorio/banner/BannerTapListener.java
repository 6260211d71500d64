/*
 * Click listener holding one BannerAdView fixed at construction. Its native onClick runs against
 * that view.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

public class BannerTapListener implements View.OnClickListener {
    public final BannerAdView owner;

    public BannerTapListener(BannerAdView adv) {
        this.owner = adv;
    }

    @Override
    public native void onClick(View v);

    static {
        waeI.classes2Init0(447);
    }
}
