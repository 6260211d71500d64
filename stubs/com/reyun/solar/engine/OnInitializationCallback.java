package com.reyun.solar.engine;

/** Stand-in for the analytics SDK's initialization callback (no served package). */
public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
