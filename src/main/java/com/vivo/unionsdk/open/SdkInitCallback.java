/*
 * A single callback fired once the SDK's start has finished.
 */
package com.vivo.unionsdk.open;

/** Told when the SDK finished its start. */
public interface SdkInitCallback {
    void onInitFinished();
}
