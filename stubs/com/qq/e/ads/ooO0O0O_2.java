package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.contract.AdFactory;
import app.contract.PriorityAware;

/**
 * Stand-in for the outside ad SDK's base of its ad objects: it initialises the SDK for an id, then
 * (on the main thread, as the SDK's plugin loads) creates the ad delegate through the SDK's factory
 * and hands it to the subclass, which replays the calls it queued meanwhile; errors go to the
 * subclass's listener.
 */
public abstract class ooO0O0O_2 {

    /** The SDK's factory of ad delegates; {@link LocalAdFactory} unless set otherwise. */
    public static AdFactory factory = new LocalAdFactory();

    /** The delegate the factory created, or null before it exists. */
    public volatile Object oo0o0OO;

    private volatile boolean initialised;
    private volatile boolean ready;
    private int priority;
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Initialises with an id and no token. */
    public final void o0o0(Context context, String id) {
        init(context, id, null);
    }

    /** Initialises with an id and a token. */
    public final void O0oooooo(Context context, String id, String token) {
        init(context, id, token);
    }

    private void init(final Context context, final String id, final String token) {
        if (context == null || TextUtils.isEmpty(id)) {
            Log.e("AdSDK", "init failed: context or id is empty");
            o0oO0o(2001);
            return;
        }
        initialised = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                Object delegate = null;
                try {
                    delegate = O0ooOo0(context, factory, id, token, context.getPackageName());
                } catch (RuntimeException e) {
                    Log.e("AdSDK", "creating the ad failed", e);
                }
                oo0o0OO = delegate;
                ready = true;
                if (delegate == null) {
                    o0oO0o(2001);
                    return;
                }
                if (priority != 0 && delegate instanceof PriorityAware) {
                    ((PriorityAware) delegate).setPriority(priority);
                }
                Oo0O(delegate);
            }
        });
    }

    /** Whether a request may go on: false (the request is dropped) when initialisation failed. */
    public final boolean ooO0Ooo() {
        if (!initialised) {
            Log.e("AdSDK", "the ad was not initialised; the call is dropped");
        }
        return initialised;
    }

    /** Whether the delegate has been made; while false, subclasses queue their requests. */
    public final boolean oOO0() {
        return ready;
    }

    /** Logs a call made when there is no delegate to take it. */
    public final void o0oooO0(String method) {
        Log.e("AdSDK", method + ": the ad could not be created, the call is dropped");
    }

    /** Reports an error code to the subclass's listener on the main thread. */
    public final void o0oO0o(final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                OOO0oO0(code);
            }
        });
    }

    /** Sets the priority, now on the delegate if it exists, else when it is made. */
    public void OOo0oO(int priority) {
        this.priority = priority;
        Object delegate = oo0o0OO;
        if (delegate instanceof PriorityAware) {
            ((PriorityAware) delegate).setPriority(priority);
        }
    }

    /** Creates the delegate through the factory. */
    public abstract Object O0ooOo0(Context context, AdFactory factory, String id, String token, String packageName);

    /** Called once the delegate exists: replay what was queued. */
    public abstract void Oo0O(Object delegate);

    /** Hands an error code to the listener. */
    public abstract void OOO0oO0(int code);
}
