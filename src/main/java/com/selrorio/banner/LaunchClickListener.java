/*
 * Click listener bound to one PrivacyPageView given at construction, and its native onClick
 * reaches that view through the final target field.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 启动点击监听器
 */
public class LaunchClickListener implements View.OnClickListener {

    public final PrivacyPageView target;

    static {
        waeI.classes2Init0(291);
    }

    public LaunchClickListener(PrivacyPageView target) {
        this.target = target;
    }

    @Override
    public native void onClick(View v);
}
