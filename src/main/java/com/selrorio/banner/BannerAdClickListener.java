package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 广告内容区域点击监听
 */
public class BannerAdClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(210);
    }
    public final CardLayout host;

    public BannerAdClickListener(CardLayout host) {
        this.host = host;
    }

    @Override
    public native void onClick(View view);
}
