package com.talmetec;

import android.support.util.waeI;

import app.http.HttpRequester;
import app.http.HttpResponse;

public class ResultCallback implements HttpRequester.ResponseListener {
    public final DelayedEventTask task;
    public final String eventName;

    static {
        waeI.classes2Init0(473);
    }

    /**
     * Stores the originating task and event key for use when the response arrives.
     */
    public ResultCallback(DelayedEventTask task, String key) {
        this.task = task;
        this.eventName = key;
    }

    @Override
    public native void onResponse(HttpResponse response);
}
