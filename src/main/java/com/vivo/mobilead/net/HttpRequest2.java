/*
 * Pre-caches a body into the main disk cache, keyed by the url. parse returns TRUE on success and
 * throws a RequestException otherwise.
 */
package com.vivo.mobilead.net;

import com.vivo.mobilead.cache4.DiskCache;

import java.util.Map;

/** Pre-caches a material (a plain GET): its body goes into the main disk cache; the result says if it did. */
public class HttpRequest2 extends ApiRequest<Boolean> {

    public HttpRequest2(String url, RequestListener listener) {
        super(0, url, listener);
    }

    @Override
    public Boolean parse(NetworkResponse response) throws RequestException {
        // A null response, a null body and a failed cache write all throw, so despite the Boolean
        // type this method never returns FALSE.
        if (response == null || response.inputStream == null
                || !DiskCache.getInstance().putToMainCache(getUrl(), response.inputStream)) {
            throw new RequestException(402122, "material not cached: " + getUrl());
        }
        return Boolean.TRUE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
