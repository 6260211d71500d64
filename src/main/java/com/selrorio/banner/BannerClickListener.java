/*
 * Click listener that keeps the AdBannerView it was built for, and its native onClick reaches that
 * view through the final target field.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 横幅广告点击监听器
 */
public class BannerClickListener implements View.OnClickListener {

    public final AdBannerView target;

    static {
        waeI.classes2Init0(711);
    }

    public BannerClickListener(AdBannerView target) {
        this.target = target;
    }

    @Override
    public native void onClick(View v);
}
