/*
 * Static helpers for building and signing ad request and tracking URLs: parsing query strings into
 * maps, appending a URL-encoded parameter, signing parameter maps through RequestSigner,
 * substituting macro tokens, converting maps to JSON, and copying or reading streams.
 * parseQueryString feeds the signing methods. Their signature is either appended to the URL by
 * appendEncodedParam or stored in a header map. Separators, parameter names, macro tokens and
 * charset names are produced by XorStringDecoder or StringDecryptor at call time. Many helpers
 * catch failures and fall back to the input, an empty string or an unchanged map instead of
 * throwing.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.BidInfo;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class HttpUtils extends AbstractRequest {
    /**
     * Keeps the first value of every non-null key. Returns an empty map if the
     * params are null or empty.
     */
    public static Map<String, String> toSingleValueMap(Map<String, List<String>> params) {
        // The returned map is never null. Only index 0 of each value list is kept, so a key with
        // values 1 and 2 maps to 1. A non-null key whose list is null or empty makes get(0) throw,
        // so every such key needs at least one value.
        Map<String, String> map = new HashMap<String, String>();
        if (params != null && params.size() != 0) {
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    map.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            return map;
        } else {
            return map;
        }
    }

    /**
     * Convert the given string to Base64 string.
     *
     * @param input The string which will be encoded.
     */
    public static String base64Encode(String input) {
        // Callers get this empty default when encoding or the charset lookup fails, because the
        // exception is only logged.
        String base64Str = "";
        try {
            // NO_WRAP keeps the output on a single line with no trailing newline, so it can sit
            // inside a URL or header; input.getBytes uses the default charset.
            byte[] encodedBytes = Base64.encode(input.getBytes(), Base64.NO_WRAP);
            // The encoded bytes are turned back into a String with a charset name decoded here; an
            // unknown name throws and lands in the catch.
            base64Str = new String(encodedBytes, XorStringDecoder.decodeXor(new byte[]{}, 223));
        } catch (Exception e) {
            Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 13), XorStringDecoder.decodeXor(
                    new byte[]{},
                    32), e);
        }
        return base64Str;
    }

    /**
     * Returns the URL-encoded form of the given string, or an empty string on
     * failure.
     *
     * @param input The string which will be encoded.
     */
    public static String urlEncode(String input) {
        // Callers receive an empty string, not null, when encoding fails, including for a null
        // input, since URLEncoder throws and the catch swallows it.
        String output = "";
        try {
            output = URLEncoder.encode(input, XorStringDecoder.decodeXor(new byte[]{}, 199));
        } catch (Exception e) {
            Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 115),
                    XorStringDecoder.decodeXor(new byte[]{}, 103), e);
        }
        return output;
    }

    /**
     * Appends a signature of the url's query parameters to the url. Returns the
     * url unchanged on failure.
     */
    public static String passThrough(String url) {
        // result starts as the untouched url, so any signing failure returns the original url.
        String result = url;
        // Query parameters are parsed with URL-decoding enabled and passed to the signer as the
        // parameter map it covers.
        HashMap<String, String> headers = parseQueryString(url, true);
        String uTime = "";
        try {
            uTime = RequestSigner.sign(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196), url, headers);
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), StringDecryptor.decodeAndDecrypt(new byte[]{}, 57) + uTime);
            // The signature is added as one more parameter through appendEncodedParam, which
            // URL-encodes it; if encoding fails, the parameter is appended with an empty value.
            result = appendEncodedParam(url, StringDecryptor.decodeAndDecrypt(new byte[]{}, 248), uTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Looks up a named parameter in the segments after the first one of a
     * header value. Returns the default value if it is not found.
     */
    public static String getHeaderParameter(Map<String, String> headers, String defaultValue) {
        // The header value is split into segments and segment 0 is skipped; each later segment is
        // trimmed and split again. The first one that gives exactly two pieces with the expected
        // name supplies the result.
        String header = headers.get(XorStringDecoder.decodeXor(new byte[]{}, 101));
        if (header != null) {
            String[] parts = header.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87));
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].trim().split(XorStringDecoder.decodeXor(new byte[]{}, 173));
                // Segments with a missing value or extra separators give a length other than 2 and
                // are ignored rather than partly used.
                if (pair.length == 2 && pair[0]
                        .equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22))) {
                    return pair[1];
                }
            }
        }
        // Also reached when the header key is absent, so a missing header and a missing parameter
        // look the same to the caller.
        return defaultValue;
    }

    /**
     * Merges the query parameters of both strings and returns the signature
     * computed over them.
     */
    public static String requestWithParams(String reqUrl, boolean encode, String paramsStr, boolean needDecode) {
        // An empty string is returned if signing throws, so callers must treat an empty result as
        // no signature.
        String uTime = "";
        HashMap<String, String> params = null;
        params = parseQueryString(reqUrl, encode);
        // The two inputs are parsed separately because each has its own decode flag.
        HashMap<String, String> obtainParams = parseQueryString(paramsStr, needDecode);

        try {
            if (params != null && obtainParams != null) {
                // putAll lets parameters from paramsStr override same-named ones from reqUrl, so a
                // key present in both is signed with the paramsStr value.
                params.putAll(obtainParams);
            }

            uTime = RequestSigner.sign(XorStringDecoder.decodeXor(new byte[]{}, 43), reqUrl, params);
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), StringDecryptor.decodeAndDecrypt(new byte[]{}, 45) + uTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uTime;
    }

    /**
     * Signs the request and stores the signature into the given headers.
     */
    public static void postAndStoreResult(String reqUrl, Map<String, String> headers) {
        try {
            // The headers map is both what the signer covers and where the signature is written;
            // it must accept put for the result to be stored, and on failure it is left as it was.
            String uTime = RequestSigner.sign(StringDecryptor.decodeAndDecrypt(new byte[]{}, 53), reqUrl, headers);
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 70),
                    XorStringDecoder.decodeXor(new byte[]{}, 146) + uTime);
            // The entry is written only after signing, so the signature computed here does not
            // cover its own entry.
            headers.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), uTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of two decoded separator pairs depending on whether url contains a decoded marker.
     * name is inserted as given, while only value goes through urlEncode, so a failed encoding
     * appends an empty value.
     */
    public static String appendEncodedParam(String url, String name, String value) {
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246))) {
            return url + XorStringDecoder.decodeXor(new byte[]{}, 66) + name + XorStringDecoder.decodeXor(new byte[]{}, 93) + urlEncode(value);
        }
        return url + XorStringDecoder.decodeXor(new byte[]{}, 69) + name + StringDecryptor.decodeAndDecrypt(new byte[]{}, 60) + urlEncode(value);
    }

    /**
     * Always returns a map and never null; null or empty input gives an empty map. Keys and values
     * are plain strings, although the return type is raw.
     */
    public static HashMap parseQueryString(String paramStr, boolean needDecode) {
        HashMap<String, String> params = new HashMap<String, String>();
        String pureParamStr = "";
        if (TextUtils.isEmpty(paramStr)) {
            return params;
        }

        if (paramStr.contains(XorStringDecoder.decodeXor(new byte[]{}, 48))) {
            try {
                // Index 1 is the piece after the first match, and later pieces are dropped.
                // String.split treats the decoded separator as a regular expression; if the split
                // gives fewer than two pieces, the access throws and the body is treated as empty.
                pureParamStr = paramStr.split(XorStringDecoder.decodeXor(new byte[]{}, 251))[1];
            } catch (Exception e) {
                e.printStackTrace();
                pureParamStr = "";
            }
        } else {
            pureParamStr = paramStr;
        }

        // A body without the decoded pair marker is not parsed at all; only a warning is logged
        // and the map stays empty.
        if (!TextUtils.isEmpty(pureParamStr) && pureParamStr.contains(XorStringDecoder.decodeXor(new byte[]{}, 59))) {
            String[] keyValuePairs = pureParamStr.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212));
            for (String keyValuePair : keyValuePairs) {
                String[] split = keyValuePair.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129));
                // A pair that splits into key k and value v stores k mapped to v, decoded if
                // needDecode is set, and pieces past index 1 are dropped. A pair with no separator
                // stores its key with an empty value.
                if (split.length > 1) {
                    if (TextUtils.isEmpty(split[1])) {
                        split[1] = "";
                    }
                    String value = split[1];
                    if (needDecode) {
                        try {
                            // A malformed escape or unknown charset name leaves the raw value in
                            // place, since the exception is only printed.
                            value = URLDecoder.decode(value, XorStringDecoder.decodeXor(new byte[]{}, 115));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Duplicate keys keep the last occurrence because put overwrites earlier ones.
                    params.put(split[0], value);
                } else {
                    // A pair made only of separators splits into zero pieces and is skipped
                    // without an entry.
                    if (split.length == 1) {
                        params.put(split[0], "");
                    }
                }
            }
        } else {
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{},
                            29),
                    XorStringDecoder.decodeXor(new byte[]{}, 185));
        }
        return params;
    }

    /**
     * Replaces the macros found in the given url with the given values.
     *
     * @param uTime      The url containing the macros.
     * @param timeMillis The time when click or open.
     * @param bidInfo    The bid information from server, may be null.
     * @param type       The deep link macros are only replaced when it is 2.
     * @return The url with the macros replaced.
     */
    public static String replaceMacros(String uTime, long timeMillis, int code, float randomConfirm, float randomCode, float randomWidthOffset, float randomHeightOffset, float randomTouchDuration, float randomClickDuration, float randomDownX,
                                       float randomDownY, BidInfo bidInfo, int type, String packageName, String curUrl, String downUrl, String deepLinkType, String deepLinkStatus, String adLogo, String clickId, String landingPageUrl) {
        // Substitutions run in a fixed order on the running result, so text inserted by an earlier
        // step can itself be matched by a later token check.
        String urlWithTime = uTime;

        // Only type 2 fills the click type, package name, current URL, download URL and deep-link
        // type, each URL-encoded; for other types those tokens stay in the output. The click-type
        // token therefore always becomes 2.
        if (type == 2) {
            if (uTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111))) {
                String urlEncodeClickType = urlEncode(String.valueOf(type));
                urlWithTime = uTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 178), urlEncodeClickType);
            }

            if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119))) {
                String urlEncodePak = urlEncode(packageName);
                urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 13), urlEncodePak);
            }

            if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 214))) {
                String urlEncodeCurUrl = urlEncode(curUrl);
                urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 36), urlEncodeCurUrl);
            }

            if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 156))) {
                String urlEncodeDownUrl = urlEncode(downUrl);
                urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 85), urlEncodeDownUrl);
            }

            if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 149))) {
                String urlEncodeDeepLinkType = urlEncode(deepLinkType);
                urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), urlEncodeDeepLinkType);
            }
        }

        // deepLinkStatus and adLogo are inserted without URL-encoding, and String.replace throws
        // on a null replacement, so both must be non-null whenever their tokens appear.
        if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100))) {
            urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 164), deepLinkStatus);
        }

        if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 29))) {
            urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 112), adLogo);
        }

        // Integer values such as timeMillis and code are URL-encoded before insertion.
        if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 146))) {
            String urlEncodeUTime = urlEncode(String.valueOf(timeMillis));
            urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 165), urlEncodeUTime);
        }

        if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103))) {
            String urlEncodeValue = urlEncode(String.valueOf(code));
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125), urlEncodeValue);
        }

        // The float values from here on are inserted with String.valueOf and no encoding, e.g.
        // 12.5f gives 12.5, while 0.0001f gives scientific notation 1.0E-4.
        if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 101))) {
            String urlEncodeValue = String.valueOf(randomWidthOffset);
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), urlEncodeValue);
        }

        if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 49))) {
            String urlEncodeValue = String.valueOf(randomHeightOffset);
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 177), urlEncodeValue);
        }

        if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122))) {
            String urlEncodeValue = String.valueOf(randomConfirm);
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), urlEncodeValue);
        }

        if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119))) {
            String urlEncodeValue = String.valueOf(randomCode);
            urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 116), urlEncodeValue);
        }

        if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 100))) {
            String urlEncodeValue = String.valueOf(randomTouchDuration);
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), urlEncodeValue);
        }

        if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 66))) {
            String urlEncodeValue = String.valueOf(randomClickDuration);
            urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 188), urlEncodeValue);
        }

        if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119))) {
            String urlEncodeValue = String.valueOf(randomDownX);
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), urlEncodeValue);
        }

        if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 99))) {
            String urlEncodeValue = String.valueOf(randomDownY);
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 224), urlEncodeValue);
        }

        // With bid info, availability becomes true or false and the amount, text, max and min
        // values are inserted with String.valueOf; without it, only the availability token is
        // filled, with false, and the other bid tokens remain.
        if (bidInfo != null) {
            if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 34))) {
                String urlEncodeBidInfo = Boolean.toString(bidInfo.isAvailable());
                urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 87), urlEncodeBidInfo);
            }

            if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 176))) {
                String urlEncodeBidInfo = String.valueOf(bidInfo.getAmount());
                urlWithTime = urlWithTime.replace(XorStringDecoder.decodeXor(new byte[]{}, 140), urlEncodeBidInfo);
            }

            if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244))) {
                String urlEncodeBidInfo = String.valueOf(bidInfo.getText());
                urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), urlEncodeBidInfo);
            }

            if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206))) {
                String urlEncodeBidInfo = String.valueOf(bidInfo.getMaxValue());
                urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), urlEncodeBidInfo);
            }

            if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 45))) {
                String urlEncodeBidInfo = String.valueOf(bidInfo.getMinValue());
                urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 89), urlEncodeBidInfo);
            }
        } else {
            if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234))) {
                String urlEncodeBidInfo = Boolean.toString(false);
                urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), urlEncodeBidInfo);
            }
        }

        // clickId and landingPageUrl are substituted only when non-empty, so an empty value leaves
        // its token in place rather than blanking it; the landing page URL is URL-encoded while
        // clickId is not.
        if (urlWithTime.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 30))
                && !TextUtils.isEmpty(clickId)) {
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), clickId);
        }
        if (urlWithTime.contains(XorStringDecoder.decodeXor(new byte[]{}, 143)) && !TextUtils.isEmpty(landingPageUrl)) {
            String urlEncodeValue = urlEncode(landingPageUrl);
            urlWithTime = urlWithTime.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38), urlEncodeValue);
        }

        return urlWithTime;
    }

    /**
     * Returns an empty string for a null or empty map and when a put fails. Entries with an empty
     * key or value are skipped, so a map holding only such entries yields the empty object {}.
     */
    public static String mapToJson(HashMap<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        if (map == null || map.size() == 0) {
            return jsonString;
        }

        try {
            Set<String> keySet = map.keySet();
            for (Object o : keySet) {
                String key = (String) o;
                String value = map.get(key);
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                try {
                    jsonObject.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    public static String identity(String value) {
        return value;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then flushes and closes output even when
     * reading or writing fails, so the caller must not reuse output; input is left open for the
     * caller.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        int size = 1024;
        byte[] bs = new byte[size];
        int len;
        try {
            while ((len = input.read(bs, 0, size)) != -1) {
                output.write(bs, 0, len);
            }
        } finally {
            if (output != null) {
                try {
                    // A failing flush is ignored so that the close below still runs.
                    output.flush();
                } catch (Exception e) {
                }
                IoUtils.closeQuietly(output);
            }
        }
    }

    /**
     * Reads the given stream to its end and returns its bytes.
     */
    public static byte[] readAllBytes(InputStream is) throws IOException {
        // Reads in 8192-byte chunks into memory until end of stream, so the whole content is held
        // at once; the input stream is not closed here, and an IOException propagates after the
        // flush.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int size = 8192;
        byte[] buf = new byte[size];
        int len = 0;
        try {
            while ((len = is.read(buf, 0, size)) != -1) {
                bos.write(buf, 0, len);
            }
        } finally {
            bos.flush();
        }
        return bos.toByteArray() != null ? bos.toByteArray() : new byte[0];
    }

    /**
     * Sets the socket factory of a default-initialised SSL context on the
     * connection.
     */
    public static void enableTls(HttpsURLConnection connection) {
        // Null key managers, trust managers and random source make init use the installed default
        // providers, so only the protocol chosen by the decoded name differs; any failure is
        // swallowed and the connection keeps its existing factory.
        try {
            SSLContext sslContext = SSLContext.getInstance(XorStringDecoder.decodeXor(new byte[]{}, 63));
            sslContext.init(null, null, null);
            SSLSocketFactory newFactory = sslContext.getSocketFactory();
            connection.setSSLSocketFactory(newFactory);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }
}
