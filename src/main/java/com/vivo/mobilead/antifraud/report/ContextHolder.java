/*
 * Static volatile fields that any thread may read or write; nothing in this class sets them, so
 * both stay null until some caller does.
 */
package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/** The anti-fraud module's shared state: the application context and the device id last known. */
public final class ContextHolder {
    public static volatile Context context;
    public static volatile String cachedDeviceId;

    private ContextHolder() {
    }
}
