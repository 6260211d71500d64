/*
 * Click listener bound to one PrivacyPageView passed at construction, and its native onClick works
 * on that view through the final target field.
 */
package com.selrorio.banner;

import android.support.util.waeI;
import android.view.View;

/**
 * 重试点击监听器
 */
public class RetryClickListener implements View.OnClickListener {

    public final PrivacyPageView target;

    static {
        waeI.classes2Init0(581);
    }

    public RetryClickListener(PrivacyPageView target) {
        this.target = target;
    }

    @Override
    public native void onClick(View v);
}
