package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 跳过按钮点击监听
 */
public class SkipClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(617);
    }
    public final PolicyPanelView host;

    public SkipClickListener(PolicyPanelView host) {
        this.host = host;
    }

    @Override
    public native void onClick(View view);
}
