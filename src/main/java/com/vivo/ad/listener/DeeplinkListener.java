/*
 * Callback with one call for success and one for failure, carrying the step and a message.
 */
package com.vivo.ad.listener;

/** Told whether an ad's deep link opened, or the step it failed at and why. */
public interface DeeplinkListener {
    void onSuccess();

    void onFailure(int step, String message);
}
