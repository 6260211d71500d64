package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 触发/打开广告按钮点击监听
 */
public final class ActionClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(353);
    }
    public final PolicyPanelView host;

    public ActionClickListener(PolicyPanelView host) {
        this.host = host;
    }

    @Override
    public final native void onClick(View view);
}
