package com.example.sdk;

import android.view.MotionEvent;

/** The app's SDK front. */
public class SdkFacade {
    private static final SdkFacade INSTANCE = new SdkFacade();

    public static SdkFacade getInstance() {
        return INSTANCE;
    }

    public void dispatchTouchEvent(MotionEvent event) {
    }
}
