/*
 * Adapts a SessionManager.BoolCallback to FrameListener, giving the native oo0o0OO an AdConfig,
 * ReportData and the stored callback. Here AdConfig is ad.model.AdConfig through the import, not
 * the same-named type used elsewhere in this package.
 */
package com.game.sdk.core;

import ad.model.AdConfig;
import ad.model.ReportData;

import app.drawable.frame.FrameListener;

import android.support.util.waeI;

public class PaymentCallbackWrapper implements FrameListener {
    public final SessionManager.BoolCallback callback;

    static {
        waeI.classes2Init0(663);
    }

    public PaymentCallbackWrapper(SessionManager sessionManager, SessionManager.BoolCallback callback) {
        this.callback = callback;
    }

    @Override
    public native void oo0o0OO(AdConfig info, ReportData report);

}
