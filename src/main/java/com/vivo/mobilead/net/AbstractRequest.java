/*
 * A subclass overrides execute as a single attempt. requestWithRetry calls it up to maxRetry
 * times, returns the first success, and otherwise rethrows the last failure.
 */
package com.vivo.mobilead.net;

/** A request that can be run once or retried; the kinds of request say what running it does. */
public abstract class AbstractRequest {

    public Object execute() throws RequestException {
        throw new RequestException(40216, "nothing to run");
    }

    public Object requestWithRetry(int maxRetry) throws RequestException {
        // With maxRetry at 0 or below, the loop never runs and this exception is thrown. Example:
        // with maxRetry 3, two failures then a success return the third result, with no pause
        // between tries.
        RequestException last = new RequestException(40216, "no try");
        for (int i = 0; i < maxRetry; i++) {
            try {
                return execute();
            } catch (RequestException e) {
                last = e;
            }
        }
        throw last;
    }
}
