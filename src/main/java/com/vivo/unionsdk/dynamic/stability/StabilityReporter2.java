/*
 * Static helpers that each build a fresh string map and send it as one report: one for start
 * timings, one for the start of a plugin install and one for its outcome. They share no state, so
 * they can be called in any order.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.ReportHelper2;

import java.util.HashMap;

/** Reports how long the client took to load and start, and plugin install results. */
public class StabilityReporter2 {
    /** The start's timings. */
    public static class StabilityRecord {
        /**
         * The three durations are plain numbers written by the caller, and each starts at 0.
         */
        public long requestDuration;
        public long loadDuration;
        public long initDuration;

        @Override
        public String toString() {
            // Durations 120, 40 and 15 give "request=120 load=40 init=15".
            return "request=" + requestDuration + " load=" + loadDuration + " init=" + initDuration;
        }
    }

    public static void report(Context context, int updateCode, StabilityRecord record) {
        HashMap<String, String> params = new HashMap<>();
        params.put("updateCode", String.valueOf(updateCode));
        // String.valueOf turns a null record into the text "null" rather than throwing.
        params.put("timing", String.valueOf(record));
        ReportHelper2.sendReport(params, context);
    }

    public static void markInstallStart(Context context, String pluginId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("installStart", pluginId);
        ReportHelper2.sendReport(params, context);
    }

    public static void reportInstallResult(Context context, int failed, int result, String pluginId) {
        HashMap<String, String> params = new HashMap<>();
        // Both codes go as decimal strings, so failed 1 and result -2 become "1" and "-2".
        params.put("installFailed", String.valueOf(failed));
        params.put("installResult", String.valueOf(result));
        params.put("pluginId", pluginId);
        ReportHelper2.sendReport(params, context);
    }
}
