/*
 * Unlike the other caching requests here, parse never throws; it reports success or failure
 * through the Response flag.
 */
package com.vivo.mobilead.net;

import com.vivo.mobilead.cache4.DiskCache;

import java.util.Map;

/** Fetches an image or other material (a plain GET) and streams its body into the main disk cache. */
public class UrlRequest extends ApiRequest<UrlRequest.Response> {

    public UrlRequest(String url, RequestListener listener) {
        super(0, url, listener);
    }

    @Override
    public Response parse(NetworkResponse response) {
        Response result = new Response();
        // The order of the checks matters: the cache write runs only when there is a body, so a
        // null response gives success = false without touching the cache.
        result.success = response != null && response.inputStream != null
                && DiskCache.getInstance().putToMainCache(getUrl(), response.inputStream);
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    /** Whether the body landed in the cache. */
    public static class Response {
        public boolean success;
    }
}
