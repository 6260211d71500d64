/*
 * Measures the length of a response fetched from a URL through ApiRequest with method code 1. It
 * starts from the stream's available() count and replaces it with a parsed header value when one
 * is present. It then hands the stream to DiskCache's path cache, keyed by the request URL. One
 * static lock serialises parse across all instances.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.cache4.DiskCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class ContentLengthRequest extends ApiRequest<ContentLengthRequest.ContentLengthResult> {
    /**
     * Zero-length array used only as a monitor; because it is static, only one
     * ContentLengthRequest parses at a time.
     */
    private static byte[] lock = new byte[0];
    public ContentLengthRequest(String url, RequestListener listener) {
        super(1, url, listener);
        // Kept so parse can use the URL as the DiskCache key.
        this.url2 = url;
    }

    @Override
    public ContentLengthResult parse(NetworkResponse response) {
        synchronized (lock) {
            ContentLengthResult result = new ContentLengthResult();

            if (response != null) {
                try {
                    InputStream inputStream = response.inputStream;
                    if (inputStream != null) {
                        // available() counts only bytes readable without blocking, so it is a
                        // fallback; an IOException leaves contentLength at 0.
                        result.contentLength = inputStream.available();
                    }
                } catch (IOException e) {
                }
            }

            try {
                // the response header's length, when given, stands over the stream's buffered count
                if (response != null && response.headers != null && response.headers.containsKey(XorStringDecoder.decodeXor(new byte[]{}, 239))){
                    String contentLength = response.headers.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125));
                    if (!TextUtils.isEmpty(contentLength)) {
                        // A non-numeric value throws NumberFormatException, which the catch below
                        // swallows, keeping the stream count; for example, a header "2048" gives
                        // 2048 even if available() returned 512.
                        result.contentLength = Long.parseLong(contentLength);
                    }
                }
            } catch (Exception e) {

            }
            // Any non-null stream is cached, even when no length was found.
            if (response != null && response.inputStream != null) {
                DiskCache.getInstance().putToPathCache(url2, response.inputStream);
            }

            return result;
        }
    }
    private String url2;

    @Override
    public Map<String, String> getParams() {
        // The request sends no parameters.
        return null;
    }

    public static class ContentLengthResult {
        public long contentLength;
    }
}
