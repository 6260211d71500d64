/*
 * Makes sure a URL's content is in the disk cache, downloading it when missing, and reports the
 * outcome to an AdLoadListener. call returns 0 on success and 1 on failure.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.util.Logger;

import java.util.concurrent.Callable;

public class PreloadTask implements Callable<Integer> {


    private String url;

    private AdLoadListener listener;

    public PreloadTask(String preloadId, String url, AdLoadListener listener) {
        this.url = url;
        this.listener = listener;

    }

    @Override
    public Integer call() throws Exception {
        // A null URL fails at once with code 402122 and touches neither the cache nor the network.
        if (url == null) {
            if (listener != null) {
                listener.onError(new AdError(402122, XorStringDecoder.decodeXor(new byte[]{}, 15), null, null));
            }
            return 1;
        }

        // A cache hit counts as loaded with no network request.
        boolean cached = DiskCache.getInstance().hasMainEntry(url);
        String format = StringDecryptor.decodeAndDecrypt(new byte[]{}, 94) + cached;
        Logger.logVerbose(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80), format);
        if (cached) {
            if (listener != null) {
                listener.onLoaded();
            }
            return 0;
        } else {
            HttpRequest2 request = new HttpRequest2(url, null);
            HttpRequest httpRequest = new HttpRequest(request);
            try {
                // The retry count 3 goes to HttpRequest; only a RequestException becomes an error
                // callback, while other exceptions leave call uncaught.
                httpRequest.requestWithRetry(3);
            } catch (RequestException error) {
                if (listener != null) {
                    listener.onError(new AdError(error.getCode(), error.getMessage(), null, null));
                }
                return 1;
            }
            if (listener != null) {
                listener.onLoaded();
            }
            return 0;
        }
    }
}
