/*
 * An immutable pair of body stream and header map. The fields are final, but the stream and map
 * are stored as given, not copied.
 */
package com.vivo.mobilead.net;

import java.io.InputStream;
import java.util.Map;

/** An HTTP response's body stream and headers (one value a header). */
public class NetworkResponse {
    public final InputStream inputStream;
    public final Map<String, String> headers;

    public NetworkResponse(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.headers = headers;
    }
}
