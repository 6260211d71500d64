package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 下载按钮点击监听
 */
public class DownloadClickListener implements View.OnClickListener {
    static {
        waeI.classes2Init0(266);
    }
    public final PermissionPanelView host;

    public DownloadClickListener(PermissionPanelView host) {
        this.host = host;
    }

    @Override
    public native void onClick(View view);
}
