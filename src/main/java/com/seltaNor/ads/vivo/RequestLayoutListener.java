/*
 * Global-layout listener bound to a VivoRewardAgent; Android calls onGlobalLayout after every
 * layout pass of the attached tree until the listener is removed.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.ViewTreeObserver;

public class RequestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VivoRewardAgent requestHost;

    static {
        waeI.classes2Init0(517);
    }

    public RequestLayoutListener(VivoRewardAgent requestHost) {
        this.requestHost = requestHost;
    }

    @Override
    native public void onGlobalLayout();
}
