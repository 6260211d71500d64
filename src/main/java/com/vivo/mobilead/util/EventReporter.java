/*
 * Adds the shared fields to a report's parameter map in place, taking the app id and session from
 * the SdkManager2 singleton.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.SdkManager2;

import java.util.Map;

/** Adds what every report event carries: the app id, the SDK session and the time it was made. */
public final class EventReporter {

    private EventReporter() {
    }

    public static void addCommonParams(Map<String, String> params) {
        // A null map is ignored; existing appId, session and ts keys are overwritten.
        if (params == null) {
            return;
        }
        params.put("appId", SdkManager2.getInstance().getAppId());
        params.put("session", String.valueOf(SdkManager2.getInstance().getSessionId()));
        params.put("ts", String.valueOf(System.currentTimeMillis()));
    }
}
