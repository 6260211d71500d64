package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 关闭按钮点击监听
 */
public class BannerCloseClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(15);
    }
    public final BannerItemView host;

    public BannerCloseClickListener(BannerItemView host) {
        this.host = host;
    }

    @Override
    public native void onClick(View view);
}
