/*
 * A callback pair that delivers either the parsed AdResponse or an error code with its message.
 */
package com.vivo.mobilead.net;

import com.vivo.mobilead.model.AdResponse;

/** Receives the served ad configuration, or why it could not be fetched. */
public interface Callback2 {
    void onSuccess(AdResponse response);

    void onError(int code, String message);
}
