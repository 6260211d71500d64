/*
 * Declares event and pair logging, TrackerListener registration, and a key built from two string
 * ids.
 */
package app.callbacks2;

import app.listener2.TrackerListener;

public interface Tracker {

    void logEvent(String event);

    void addListener(TrackerListener listener);

    void logPair(String key, String value);

    String buildKey(String productId, String orderId);
}
