/*
 * Forwards numeric event codes to EventReporter, with the second code defaulting to 0.
 */
package ad.viewcapture;

import reporting.EventReporter;

public class EventLogger {
    public static void log(int i) {
        log(i, 0);
    }

    public static void log(int i, int i2) {
        EventReporter.reportWithExtra(i, null, null, i2, null);
    }
}
