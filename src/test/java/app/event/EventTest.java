/*
 * Passes one Event through an EventSource lambda to an EventHandler lambda and records what the
 * handler reads, checking typed argument access by position.
 */
package app.event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EventTest {
    @Test
    public void handlerReadsTypedArguments() {
        List<Object> seen = new ArrayList<>();
        EventHandler handler = event -> {
            seen.add(event.getEventId());
            seen.add(event.getFirstArg(Integer.class));
            seen.add(event.getArg(1, Integer.class));
            seen.add(event.getArg(5, String.class));
        };
        // The source calls the handler at once, so seen is full before the asserts run.
        EventSource source = h -> h.handleEvent(new Event(101, 7, "seven"));
        source.dispatchEvent(handler);
        assertEquals(101, seen.get(0));
        assertEquals(7, seen.get(1));
        // Index 1 holds a String, so reading it as Integer gives null, and index 5 lies past both
        // arguments, which also gives null rather than throwing.
        assertNull(seen.get(2));
        assertNull(seen.get(3));
    }
}
