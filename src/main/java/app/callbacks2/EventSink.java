/*
 * Declares string key-value record and emit calls, a single-event emit, and a flush.
 */
package app.callbacks2;

public interface EventSink {

    void recordPair(String key, String value);

    void emitEvent(String event);

    void flush();

    void emitPair(String key, String value);

}
