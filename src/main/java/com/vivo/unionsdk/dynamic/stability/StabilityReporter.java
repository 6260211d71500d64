/*
 * A singleton that logs every failure it is given and, once init has stored a context, also sends
 * that failure as a report.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/** Reports the SDK's crashes and caught failures. */
public class StabilityReporter {
    private static final StabilityReporter INSTANCE = new StabilityReporter();
    private Context context;

    public static StabilityReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Logging happens first and always, even before init or with a null throwable. The report goes
     * out only when both a context and a throwable exist, and it carries t.toString(), the class
     * name and message, not the stack trace.
     */
    public void report(Throwable t, boolean crash) {
        LOG.e("StabilityReporter", crash ? "crash" : "caught", t);
        if (context == null || t == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("crash", String.valueOf(crash));
        params.put("exception", t.toString());
        ReportHelper2.sendReport(params, context);
    }
}
