/*
 * Sends one report per plugin load, carrying the update code, plugin name and app type as strings.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.ReportHelper2;

import java.util.HashMap;

/** Reports whether a downloaded plugin client loaded. */
public class LoadResultReporter {
    public static void report(Context context, int updateCode, String pluginName, int appType) {
        HashMap<String, String> params = new HashMap<>();
        // Numbers go as decimal strings, so update code 3 becomes "3"; a null plugin name is put
        // as null.
        params.put("updateCode", String.valueOf(updateCode));
        params.put("plugin", pluginName);
        params.put("appType", String.valueOf(appType));
        ReportHelper2.sendReport(params, context);
    }
}
