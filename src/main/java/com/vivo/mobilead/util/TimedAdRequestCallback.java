/*
 * Forwards a load's success or error to the TimedAdRequest's listener at most once, guarded by the
 * request's sent flag. The listener runs on the main thread inside a SafeRunnable, so any
 * exception it throws is logged.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.AdLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

/** Hands a timed material request's result to its listener on the main thread, unless the timeout already answered. */
final class TimedAdRequestCallback implements AdLoadListener {

    private final TimedAdRequest request;

    TimedAdRequestCallback(TimedAdRequest request) {
        this.request = request;
    }

    @Override
    public void onLoaded() {
        if (TimedAdRequest.isCallbackSent(request)) {
            return;
        }
        // The flag is set before posting, so a later onLoaded or onError returns early and the
        // listener is not answered twice.
        TimedAdRequest.setCallbackSent(request, true);
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                request.listener.onLoaded();
            }
        });
    }

    @Override
    public void onError(final AdError error) {
        // Same guard as onLoaded; the error is final so that the posted task can capture it.
        if (TimedAdRequest.isCallbackSent(request)) {
            return;
        }
        TimedAdRequest.setCallbackSent(request, true);
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                request.listener.onError(error);
            }
        });
    }
}
