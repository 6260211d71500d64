package com.example.sdk;

import android.view.MotionEvent;

import com.seltaNor.ads.vivo.VivoAdManager;

/** The app's SDK front. */
public class SdkFacade {
    private static final SdkFacade INSTANCE = new SdkFacade();

    public static SdkFacade getInstance() {
        return INSTANCE;
    }

    public void dispatchTouchEvent(MotionEvent event) {
        VivoAdManager.getInstance().dispatchTouchEvent(event);
    }
}
