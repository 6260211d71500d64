package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 关闭按钮点击监听
 */
public class CloseButtonClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(373);
    }
    public final PolicyPanelView host;

    public CloseButtonClickListener(PolicyPanelView host) {
        this.host = host;
    }

    @Override
    public native void onClick(View view);
}
