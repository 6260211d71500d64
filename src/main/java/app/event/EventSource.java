/*
 * Contract for objects that deliver their events to a supplied EventHandler.
 */
package app.event;

public interface EventSource {

    void dispatchEvent(EventHandler handler);
}
