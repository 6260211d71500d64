/*
 * Touch listener for reward ads that keeps the VivoRewardAgent and a specific View, which may
 * differ from the view the event is delivered to in onTouch.
 */
package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.view.MotionEvent;
import android.view.View;

public class AdTouchListenerWithView implements View.OnTouchListener {
    public final VivoRewardAgent requestHost;

    public final View view;

    static {
        waeI.classes2Init0(598);
    }

    public AdTouchListenerWithView(VivoRewardAgent requestHost, View view) {
        this.requestHost = requestHost;
        this.view = view;
    }

    @Override
    native public boolean onTouch(View v, MotionEvent event);
}
