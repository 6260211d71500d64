/*
 * Pairs an already-buffered body source with its response headers. Callers read bytes straight
 * from that source, while the media type and the length are parsed from the headers again on every
 * call.
 */
package network;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.http.OkHeaders;

import okio.BufferedSource;

/**
 * A response body read from a buffered source; its type and length come from the headers.
 */
public final class RealResponseBody extends ResponseBody {

    public final Headers headers;
    public final BufferedSource bodySource;

    public RealResponseBody(Headers headers, BufferedSource source) {
        this.headers = headers;
        this.bodySource = source;
    }

    @Override
    public MediaType contentType() {
        // A missing Content-Type header yields null rather than a default type.
        String contentType = headers.get("Content-Type");
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    @Override
    public long contentLength() {
        return OkHeaders.contentLength(headers);
    }

    @Override
    public BufferedSource source() {
        return bodySource;
    }
}
