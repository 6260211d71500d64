/*
 * Keeps reports in one in-memory list guarded by the class lock. The three report methods differ
 * only in which of value, extra and params they fill; add appends within the cap, and drain hands
 * the whole list over.
 */
package reporting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Records the ad SDK's statistic events (event id, the ad, up to two values and extra params)
 * until the stats upload takes them.
 */
public final class EventReporter {

    /** One recorded event. */
    public static final class Report {
        public final int eventId;
        public final AdCallbackMapper ad;
        public final Integer value;
        public final Integer extra;
        public final Map<String, Object> params;

        Report(int eventId, AdCallbackMapper ad, Integer value, Integer extra, Map<String, Object> params) {
            this.eventId = eventId;
            this.ad = ad;
            this.value = value;
            this.extra = extra;
            this.params = params;
        }
    }

    /** At most this many events wait; the oldest go first. */
    public static final int MAX_PENDING = 500;
    private static final List<Report> pending = new ArrayList<>();

    public static void reportWithExtra(int eventId, AdCallbackMapper ad, Integer value, int extra, Map<String, Object> params) {
        // extra is boxed here, so reports from this path always carry a non-null extra.
        add(new Report(eventId, ad, value, extra, params));
    }

    public static void reportWithValue(int eventId, AdCallbackMapper ad, int value) {
        add(new Report(eventId, ad, value, null, null));
    }

    public static void reportSimple(int eventId, AdCallbackMapper ad) {
        add(new Report(eventId, ad, null, null, null));
    }

    private static synchronized void add(Report report) {
        // At the cap the oldest report is dropped first: the 501st report evicts the first and the
        // size stays 500.
        if (pending.size() >= MAX_PENDING) {
            pending.remove(0);
        }
        pending.add(report);
    }

    /** Hands over the recorded events and forgets them. */
    public static synchronized List<Report> drain() {
        // Copies before clearing so the caller owns a list that later adds do not touch; with
        // nothing pending it is empty.
        List<Report> out = new ArrayList<>(pending);
        pending.clear();
        return out;
    }
}
