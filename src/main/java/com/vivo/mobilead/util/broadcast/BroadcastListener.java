/*
 * Callback, one payload per call, for broadcasts under the registered key.
 */
package com.vivo.mobilead.util.broadcast;

/** Receives the payloads of the SDK's broadcasts for the key it listens to. */
public interface BroadcastListener {
    void onPayload(BroadcastPayload payload);
}
