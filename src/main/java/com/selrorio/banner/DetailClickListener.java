package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 广告详情按钮点击监听
 */
public final class DetailClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(535);
    }
    public final MainPageView host;

    public DetailClickListener(MainPageView host) {
        this.host = host;
    }

    @Override
    public final native void onClick(View view);
}
