/*
 * Receiver for IdLookup's result; IdLookup calls it from its worker thread.
 */
package com.vivo.mobilead.log;

/** Hears the result of an id lookup. */
public interface IdCallback {
    void onSuccess(String id);

    void onFailed(Exception exception);
}
