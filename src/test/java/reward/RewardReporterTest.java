/*
 * Checks that RewardReporter's play-start, error and play-end calls each queue one report in
 * EventReporter's static queue, in call order. Each report carries its event id, the ad and the
 * expected values.
 */
package reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;

import reporting.AdCallbackMapper;
import reporting.EventReporter;

public class RewardReporterTest {

    @Test
    public void playStartErrorAndEndAreRecordedWithTheirFlags() {
        // This drain empties whatever earlier tests left in the shared queue, so the count below
        // sees only these three reports.
        EventReporter.drain();
        AdCallbackMapper ad = new AdCallbackMapper("app", "pos", "req", "REWARDVIDEOAD");
        RewardReporter.reportPlayStart(ad, true, false);
        RewardReporter.reportError(ad, 4015);
        RewardReporter.reportPlayEnd(ad);

        List<EventReporter.Report> reports = EventReporter.drain();
        assertEquals(3, reports.size());
        EventReporter.Report start = reports.get(0);
        assertEquals(1401002, start.eventId);
        assertSame(ad, start.ad);
        // The flags true and false arrive as value 2 and extra 1.
        assertEquals(Integer.valueOf(2), start.value);
        assertEquals(Integer.valueOf(1), start.extra);
        assertEquals(1401001, reports.get(1).eventId);
        assertEquals(Integer.valueOf(4015), reports.get(1).value);
        assertEquals(1401000, reports.get(2).eventId);
        // The play-end report carries no value.
        assertNull(reports.get(2).value);
        // A second drain returns an empty list, so drain() empties the queue as it returns it.
        assertEquals(0, EventReporter.drain().size());
    }
}
