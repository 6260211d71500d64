package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 分享按钮点击监听
 */
public final class ShareClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(451);
    }
    public final PrivacyPageView host;

    public ShareClickListener(PrivacyPageView host) {
        this.host = host;
    }

    @Override
    public final native void onClick(View view);
}
