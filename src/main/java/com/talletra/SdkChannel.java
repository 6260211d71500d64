/*
 * Forwards the AnalyticsBase callbacks for activity lifecycle, events, init and payments to native
 * implementations. The Java class holds no fields and has no method bodies. The static block runs
 * waeI.classes2Init0 when the class initializes, before any instance can exist.
 */
package com.talletra;

import analytics.AnalyticsBase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.waeI;

import java.util.HashMap;

public class SdkChannel extends AnalyticsBase {
    static {
        // Class initialization runs this exactly once, before construction, so it always completes
        // before any native override below can be reached.
        waeI.classes2Init0(21);
    }

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void event(Context context, String message);

    @Override
    public native void event(Context context, String key, String value);

    @Override
    public native void event(Context context, String key, HashMap<String, String> params);

    @Override
    public native boolean init(Context context);

    @Override
    public native void pay(double amount, String item, int count, double price, int type);

    @Override
    public native void pay(double amount, double price, int type);
}
