/*
 * Holds a static shared bridge, a list of pending StringReceiver callbacks and a loaded flag,
 * while every bridge operation is a native method. The two static helpers at the end give Java
 * callers access to the list and forward a payload to the native o0o0O0.
 */
package ads.bridge;

import android.support.util.waeI;

import java.util.ArrayList;
import java.util.HashMap;

import app.bridge3.PairCallback;
import app.bridge3.StringReceiver;

/**
 * Native bridge singleton - keeps pending receivers; its methods are implemented natively.
 */
public class NativeAdBridge {
    /**
     * Public, static and not final, so any code can read or replace the shared bridge.
     */
    public static NativeAdBridge sharedInstance;
    /**
     * Public and mutable; getPendingRequests hands out this same list object, so changes made
     * through it change the bridge's list.
     */
    public ArrayList<StringReceiver> pendingRequests = new ArrayList<StringReceiver>();
    public boolean loaded = false;

    static {
        waeI.classes2Init0(729);
    }

    public static native NativeAdBridge o0o0O0o();

    public native void ooOOOOO(StringReceiver cb);

    public native void o0OooOO(String params, PairCallback handler);

    public native void o0ooo0oo(String params, PairCallback handler);

    public native void o0oO0o0(String method, HashMap<String, String> params);

    public native void OOOOoo();

    public native void Ooooo();

    public native void ooOOO0o();

    public final native void O0oO0OO(String payload);

    public final native void o0o0O0(String payload);

    public final native void OOOooOO();

    public final native boolean o0O0Ooo();

    public final native boolean oO0O0OO();

    // Static accessors
    public static ArrayList<StringReceiver> getPendingRequests(NativeAdBridge bridge) {
        // Throws NullPointerException when bridge is null.
        return bridge.pendingRequests;
    }

    /**
     * Throws NullPointerException when bridge is null, before any native code runs.
     */
    public static void dispatchPayload(NativeAdBridge bridge, String payload) {
        bridge.o0o0O0(payload);
    }
}
