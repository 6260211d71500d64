package ad.viewcapture;

import app.report.EventReporter;

public class EventLogger {
    public static void log(int i) {
        log(i, 0);
    }

    public static void log(int i, int i2) {
        EventReporter.report(i, null, null, i2, null);
    }
}
