package report;

import java.util.HashMap;
import java.util.Map;

/** The app side's statistic reports, recorded by reporting.EventReporter. */
public class EventReporter {

    public static reporting.AdCallbackMapper ad(AdCallbackMapper mapper) {
        return mapper == null ? null : mapper.toReporting();
    }

    public static void report(int eventId, AdCallbackMapper mapper) {
        reporting.EventReporter.reportSimple(eventId, ad(mapper));
    }

    public static void report(int eventId, AdCallbackMapper mapper, Integer value, int extra, ReportBuilder builder) {
        reporting.EventReporter.reportWithExtra(eventId, ad(mapper), value, extra, builder == null ? null : builder.params);
    }

    public static void reportExtra(int eventId, AdCallbackMapper mapper, int extra, ReportBuilder builder) {
        report(eventId, mapper, null, extra, builder);
    }

    public static void reportWithType(int eventId, AdCallbackMapper mapper, int type) {
        reporting.EventReporter.reportWithValue(eventId, ad(mapper), type);
    }

    public static void reportCounts(int eventId, AdCallbackMapper mapper, int first, int second, ReportBuilder builder) {
        report(eventId, mapper, first, second, builder);
    }

    /** A report with its time and status among its parameters. */
    public static void send(ReportEvent event) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("time", event.time);
        params.put("status", event.status);
        reporting.EventReporter.reportWithExtra(event.eventId, ad(event.params), null, event.status, params);
    }
}
