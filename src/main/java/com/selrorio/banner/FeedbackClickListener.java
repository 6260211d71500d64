package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 反馈按钮点击监听
 */
public class FeedbackClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(626);
    }
    public final AdBannerView host;

    public FeedbackClickListener(AdBannerView host) {
        this.host = host;
    }

    @Override
    public native void onClick(View view);
}
