/*
 * Builds request signatures. sign joins the upper-cased HTTP method, the URL path and a canonical
 * query string with carriage returns, then hashes the result with DigestUtils.hexDigest. The
 * canonical query is built by buildQueryString.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class RequestSigner {

    public static String sign(String method, String host, Map<String, String> params) throws Exception {
        URL url = new URL(host);
        // This prefixed path is only logged; the signature below uses the bare path.
        String URLPath = XorStringDecoder.decodeXor(new byte[]{}, 36) + url.getPath();
        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62), URLPath);
        // For example, method "post" and path "/a" hash "POST\r/a\r" followed by the query string.
        return DigestUtils.hexDigest(method.toUpperCase() + "\r" + url.getPath() + "\r" + buildQueryString(params));
    }

    private static String buildQueryString(Map<String, String> params) throws Exception {
        // A TreeMap sorts the keys, so the order of the caller's map never changes the signature;
        // a null key throws NullPointerException.
        Map<String, String> encodedParams = new TreeMap();
        StringBuilder pairs = new StringBuilder();
        String key, value = "";
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null or empty values are stored without encoding, so a null value is later
                // appended as the text "null".
                value = TextUtils.isEmpty(entry.getValue()) ? entry.getValue() : URLEncoder.encode(entry.getValue(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 142));
                encodedParams.put(entry.getKey(), value);
            }
            for (Map.Entry<String, String> param : encodedParams.entrySet()) {
                // The separator goes only between pairs, never before the first one.
                if (pairs.length() > 0) {
                    pairs.append(XorStringDecoder.decodeXor(new byte[]{}, 134));
                }
                key = param.getKey();
                pairs.append(key);
                pairs.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));
                pairs.append(param.getValue());
            }
            // After the sorted pairs, four fixed decoded strings are always appended, even when
            // params is empty.
            pairs.append(XorStringDecoder.decodeXor(new byte[]{}, 35));
            pairs.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31));
            pairs.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10));
            pairs.append(XorStringDecoder.decodeXor(new byte[]{}, 103));
        } catch (UnsupportedEncodingException ex) {
            throw new Exception(ex);
        }

        return pairs.toString();
    }
}
