/*
 * TouchListener holding a RewardVideoListener, so each MotionEvent delivered to onTouch can be
 * related to that listener.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.MotionEvent;

import ad.listener.TouchListener;

public class TouchEventHandler implements TouchListener {
    public final RewardVideoListener loader;

    static {
        waeI.classes2Init0(793);
    }

    public TouchEventHandler(RewardVideoListener loader) {
        this.loader = loader;
    }

    @Override
    native public void onTouch(MotionEvent motionEvent);
}
