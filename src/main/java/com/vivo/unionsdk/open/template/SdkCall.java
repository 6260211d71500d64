/*
 * Builder for a named SDK request. newCall sets the fixed name, withContext and setCallback fill
 * the optional parts and return the same object for chaining, and call() passes it to SdkManager's
 * proxy client. The client then reads name, context and callback back through the getters, where
 * unset parts are null.
 */
package com.vivo.unionsdk.open.template;

import android.content.Context;

import com.vivo.unionsdk.m.loader.SdkManager;

/** A named call to the SDK client, made through the proxy client's doCall. */
public class SdkCall {
    private final String call;
    private Context context;
    private SdkCallback callback;

    private SdkCall(String call) {
        this.call = call;
    }

    public static SdkCall newCall(String call) {
        return new SdkCall(call);
    }

    public SdkCall withContext(Context context) {
        this.context = context;
        return this;
    }

    public SdkCall setCallback(SdkCallback callback) {
        this.callback = callback;
        return this;
    }

    public void call() {
        SdkManager.getInstance().getProxyClient().doCall(this);
    }

    public String getCall() {
        return call;
    }

    public Context getContext() {
        return context;
    }

    public SdkCallback getCallback() {
        return callback;
    }
}
