/*
 * Declares Context init, retry, callback and enable setters, a URL request with data and a
 * RequestCallback, string key encoding, pause, refresh and an int status.
 */
package app.callbacks2;

import android.content.Context;

import app.listener2.RequestCallback;
import callback.TypeMarker;

public interface Service2 {
    void init(Context context);

    void setRetries(int retries);

    void setCallback(TypeMarker callback);

    void request(String url, String data, RequestCallback callback);

    void pause();

    String encodeKey(String key);

    void refresh();

    void setEnabled(boolean enabled);

    int getStatus();
}
