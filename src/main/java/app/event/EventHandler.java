/*
 * Callback contract: an implementation receives one Event per handleEvent call.
 */
package app.event;

public interface EventHandler {

    void handleEvent(Event event);
}
