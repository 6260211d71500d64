package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 举报按钮点击监听
 */
public final class ReportClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(665);
    }
    public final PrivacyPageView host;

    public ReportClickListener(PrivacyPageView host) {
        this.host = host;
    }

    @Override
    public final native void onClick(View view);
}
