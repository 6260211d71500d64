package com.talmetec;

import analytics.AnalyticsBase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.waeI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener2.AnalyticsSdk;

import org.json.JSONObject;

public class AnalyticsBridge extends AnalyticsBase {
    private static AnalyticsSdk sdk;
    /**
     * Constant null. initWithContext takes its key as a separate appKey1 argument.
     */
    public static final String appKey = null;
    public boolean initialized = false;

    /**
     * Starts empty, never null, for the life of each bridge.
     */
    private List<String> pendingEvents = new ArrayList<>();

    static {
        waeI.classes2Init0(225);
    }

    /**
     * Returns the live list, not a copy, so callers' changes show up in the bridge.
     */
    public static List getPendingEvents(AnalyticsBridge analyticsBridge) {
        return analyticsBridge.pendingEvents;
    }

    private native void OOOOoo(String key, String value);

    /**
     * Each static helper forwards to a private instance method on the given bridge. A null bridge
     * throws NullPointerException before any native code runs.
     */
    public static void sendEvent(AnalyticsBridge analyticsBridge, String key) {
        analyticsBridge.o0oO0o0(key);
    }

    public static native void OOo0oO(AnalyticsSdk instance);

    private native void OOoo0O0(String key);

    private native boolean Ooooo(String key);

    public static void sendEventPair(AnalyticsBridge analyticsBridge, String key, String value) {
        analyticsBridge.o0o0o0o(key, value);
    }

    public static void trackEvent(AnalyticsBridge analyticsBridge, String key) {
        analyticsBridge.OOoo0O0(key);
    }

    /**
     * Returns the shared static value, which starts as null and is common to all bridges.
     */
    public static AnalyticsSdk getSdk() {
        return sdk;
    }

    private static native String o0o0O0o();

    private native void o0o0o0o(String key, String value);

    private native void o0oO0o0(String key);

    private native void o0ooo0oo(JSONObject json);

    public static void sendUserEvent(AnalyticsBridge analyticsBridge, String key) {
        analyticsBridge.oOo0o(key);
    }

    private native void oOo0o(String key);

    public static void initWithContext(AnalyticsBridge analyticsBridge, Context context, String appKey1) {
        analyticsBridge.ooOOO0o(context, appKey1);
    }

    public static void sendJsonEvent(AnalyticsBridge analyticsBridge, JSONObject obj) {
        analyticsBridge.o0ooo0oo(obj);
    }

    private native void ooOOO0o(Context context, String appKey1);

    private native void ooOOOOO(JSONObject obj);


    @Override
    public native boolean init(Context context);

    @Override
    public native void event(Context context, String key);

    @Override
    public native void event(Context context, String key, String value);

    @Override
    public native void event(Context context, String key, HashMap<String, String> hashMap);

    @Override
    public native void pay(double b, String c, int d, double e, int i);

    @Override
    public native void pay(double b, double c, int d);

    @Override
    public native void onCreate(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
