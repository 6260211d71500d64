/*
 * Converts between parameter maps and query-style strings. encodeParams URL-encodes each key and
 * value and joins them with decoded separators in the map's iteration order. It then URL-encodes
 * the whole joined string once more. parseParams takes the part of a request after a separator and
 * splits it into key/value tokens. It returns them in arrival order, or null when a token is
 * rejected.
 */
package com.vivo.secboxsdk.support;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class QueryString {
    public static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList<String>(params.keySet());

        StringBuilder inner = new StringBuilder();
        for (int i = 0; i < keys.size(); ++i) {
            String key   = keys.get(i);
            String value = params.get(key);

            // Empty or null keys and values skip encoding; a null value is then appended by
            // StringBuilder as the text "null".
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, XorStringDecoder.decodeXor(new byte[]{}, 56));
            }

            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecryptor.decodeAndDecrypt(new byte[]{}, 64));
            }

            // The trailing pair separator is left off only for the last key, so n pairs produce n
            // - 1 pair separators; an empty map gives an empty string.
            if (i == keys.size() - 1) {
                inner.append(key).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249)).append(value);
            } else {
                inner.append(key).append(XorStringDecoder.decodeXor(new byte[]{}, 88)).append(value).append(XorStringDecoder.decodeXor(new byte[]{}, 255));
            }
        }

        // The second encoding also percent-encodes the separators just inserted, so the result is
        // a single encoded value rather than a readable query string.
        return URLEncoder.encode(inner.toString(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 242));
    }

    public static Map<String, String> parseParams(String requestStr) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Empty or null input returns an empty, modifiable map, not null.
        if (TextUtils.isEmpty(requestStr)) {
            return params;
        }

        String paramString = null;
        if (requestStr.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136))) {
            // The limit of 2 splits at the first separator only, keeping any later separators
            // inside the parameter part. Input without the marker leaves paramString null, and the
            // empty map is returned.
            String[] arr = requestStr.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 110), 2);
            if (arr != null && 2 == arr.length) {
                paramString = arr[1];
            }
        }
        if (!TextUtils.isEmpty(paramString)) {
            Scanner javaScanner = null;
            try {
                javaScanner = new Scanner(paramString);
                // Scanner treats the delimiter as a regular expression, and each token it yields
                // is one key/value pair.
                javaScanner.useDelimiter(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215));
                while (javaScanner.hasNext()) {
                    String param = javaScanner.next();
                    String[] arrayOfParams = param.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 101), 2);
                    if (arrayOfParams.length > 2) {
                        throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60), -1000);
                    } else {
                        String value;
                        String key = arrayOfParams[0];
                        // A token with no key/value separator yields a one-element array and is
                        // stored with an empty value.
                        if (arrayOfParams.length == 1) {
                            value = "";
                        } else {
                            value = arrayOfParams[1];
                        }

                        // A repeated key throws, and the catch below turns that into a null
                        // result, so callers must check for null as well as for an empty map.
                        if (params.containsKey(key)) {
                            throw new SecBoxCipherException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 217), -1000);
                        } else {
                            params.put(key, value);
                        }
                    }
                }
            } catch (Exception ex) {
                SecLogger.logErrorMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251), new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 193)).append(ex.getMessage()).toString());
                params = null;
            } finally {
                // Closing in finally releases the scanner whether parsing finished or failed.
                if (null != javaScanner) {
                    javaScanner.close();
                }
            }
        }

        return params;
    }
}
