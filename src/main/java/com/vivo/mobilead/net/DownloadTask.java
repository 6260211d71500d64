/*
 * A GET request with no extra parameters. parse streams the body into the second disk cache, keyed
 * by the url, and turns every failure into a RequestException.
 */
package com.vivo.mobilead.net;

import com.vivo.mobilead.cache4.DiskCache;

import java.util.Map;

/** Pre-downloads a video (a plain GET) into the second disk cache. */
public class DownloadTask extends ApiRequest<Boolean> {

    public DownloadTask(String url, RequestListener listener) {
        super(0, url, listener);
    }

    @Override
    public Boolean parse(NetworkResponse response) throws RequestException {
        // A missing response, a missing body and a false from the cache all fail the same way, so
        // any value parse returns is always TRUE.
        if (response == null || response.inputStream == null
                || !DiskCache.getInstance().putToSecondCache(getUrl(), response.inputStream)) {
            throw new RequestException(402122, "video not cached: " + getUrl());
        }
        return Boolean.TRUE;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
