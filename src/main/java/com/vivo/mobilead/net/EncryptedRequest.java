/*
 * Builds an ad network request whose URL or parameters are passed through SecBoxCipher before
 * sending, and parses the JSON reply. The constructor fills the parameter map, getUrl builds the
 * final request once and caches it in result, and parse turns the response body into a JSONObject
 * for the supplied BaseJsonParser. The cancelled flag set in the constructor gates the encryption
 * path in getUrl, and setFinished records whether that path succeeded.
 */
package com.vivo.mobilead.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;
import com.vivo.secboxsdk.SecBoxCipher;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.parser.BaseJsonParser;

public class EncryptedRequest extends ApiRequest {
    /**
     * Cached request URL, built on the first getUrl call; it is rebuilt only while it is still
     * empty.
     */
    private String result;
    /**
     * Holds the caller's own map when one is given, so the puts and removes in getUrl change that
     * map too.
     */
    protected HashMap<String, String> params;
    private BaseJsonParser parser;

    public EncryptedRequest(int type, String url, HashMap<String, String> params, RequestListener listener, BaseJsonParser parser) {
        super(type, url, listener);
        this.params = params;
        this.parser = parser;
        // getUrl encrypts only while isCancelled() is true, so this call turns the encrypted path
        // on by default.
        setCancelled(true);
        // A null map becomes an empty one, so the later putAll and remove calls in getUrl never
        // see null.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        UrlParams.addDeviceInfo(this.params);
    }


    /**
     * Error codes: a body that is not valid JSON gives 402120. Any other failure, including an
     * unknown charset or a JSONException thrown by the parser, ends at 402121. An empty body gives
     * the string "", so new JSONObject("") fails and 402120 is thrown.
     */
    @Override
    public Object parse(NetworkResponse response) throws RequestException {
        try {
            // If reading the stream fails, the empty array is kept and decoding goes on with an
            // empty body.
            byte[] date = new byte[0];
            try {
                date = HttpUtils.readAllBytes(response.inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String desString = StringDecryptor.decodeAndDecrypt(new byte[]{}, 49);
            // The charset comes from a response header, so the body is decoded with the encoding
            // the server names.
            String encoding = HttpUtils.getHeaderParameter(response.headers, desString);
            String temp = new String(date, encoding);
            JSONObject json;
            try {
                temp = HttpUtils.passThrough(temp);
                json = new JSONObject(temp);
                Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 202), StringDecryptor.decodeAndDecrypt(new byte[]{}, 170) + temp);
            } catch (JSONException e) {
                Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 37), XorStringDecoder.decodeXor(new byte[]{}, 93), e);
                throw new RequestException(402120, StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));
            } catch (Exception e) {
                Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 37), XorStringDecoder.decodeXor(new byte[]{}, 209), e);
                throw new RequestException(402121, XorStringDecoder.decodeXor(new byte[]{}, 250));
            }
            // With no parser the JSON is parsed and logged but null is returned.
            return parser != null ? (parser.parse(json)) : null;
        } catch (JSONException e) {
            Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 33), StringDecryptor.decodeAndDecrypt(new byte[]{}, 162), e);
        } catch (UnsupportedEncodingException e) {
            Logger.logWarningWithThrowable(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), XorStringDecoder.decodeXor(new byte[]{}, 226), e);
        }
        throw new RequestException(402121, StringDecryptor.decodeAndDecrypt(new byte[]{}, 101));
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }


    /**
     * Requests of type 1 put their parameters in the URL. Every other type keeps the base URL, and
     * the parameters are sent separately through HttpUtils.postAndStoreResult.
     */
    @Override
    public String getUrl() {
        if (TextUtils.isEmpty(result)) {
            SecBoxCipher secureRequestHelper = SecBoxCipher.getInstance();
            // This local shadows the field, so the base URL lives here until it is stored in
            // this.result.
            String result = super.getUrl();
            int requestType = getType();
            boolean secureBuildResult = true;
            switch (requestType) {
                case 1:
                    String get_result;
                    String secureGetResult;
                    String get_url = UrlParams.appendParams(result, params);
                    // With a fresh random key, the full query URL is encrypted. If that fails,
                    // secureBuildResult becomes false and the request falls back to the plain URL.
                    if (isCancelled()) {
                        try {
                            byte[] key = secureRequestHelper.generateAdvRandomKey();
                            secureGetResult = secureRequestHelper.toSecurityUrl(get_url, key);
                            secureBuildResult = true;
                        } catch (Throwable e) {
                            String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 6) + e.getMessage();
                            Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 123), msg);
                            secureGetResult = "";
                            secureBuildResult = false;
                        }
                    } else {
                        secureGetResult = "";
                        secureBuildResult = true;
                    }

                    // Both branches wrap the URL the same way. Only the source URL, the flags
                    // given to requestWithParams and the appended parameter name differ.
                    if (isCancelled() && secureBuildResult) {
                        get_result = HttpUtils.requestWithParams(get_url, false, secureGetResult, false);
                        get_result = HttpUtils.appendEncodedParam(secureGetResult, StringDecryptor.decodeAndDecrypt(new byte[]{}, 94), get_result);
                    } else {
                        get_result = HttpUtils.requestWithParams(get_url, true, "", false);
                        get_result = HttpUtils.appendEncodedParam(get_url, StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), get_result);
                    }

                    String log = XorStringDecoder.decodeXor(new byte[]{}, 58) + get_result;
                    Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 141), log);
                    this.result = get_result;
                    break;
                default:
                    this.result = result;

                    if (isCancelled()) {
                        try {
                            byte[] key = secureRequestHelper.generateAdvRandomKey();
                            // Only the filtered parameters are encrypted. The encrypted entries
                            // are merged back into params, so the original keys and their
                            // encrypted forms exist side by side until the removal below.
                            Map<String, String> secureParams = secureRequestHelper.toSecurityMap(UrlParams.filterMap(params, UrlParams.getEmptyArray()), key);
                            if (secureParams != null && secureParams.size() > 0) {
                                params.putAll(secureParams);
                            }
                        } catch (Throwable e) {
                            // On failure, three parameter values are read out for the exception
                            // report, so that the report can be tied to the request.
                            String adId = params != null ? params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39)) : "";
                            String token = params != null ? params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10)) : "";
                            String vid = params != null ? params.get(XorStringDecoder.decodeXor(new byte[]{}, 179)) : "";
                            ReportManager.getInstance().reportException(e, true, adId, token, vid);
                            String msg = XorStringDecoder.decodeXor(new byte[]{}, 77) + e.getMessage();
                            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96), msg);
                            secureBuildResult = false;
                        }
                    }

                    HttpUtils.postAndStoreResult(this.result, params);

                    // Removal runs only after a successful encryption. If encryption failed, the
                    // plain keys stay and are the only copy.
                    if (isCancelled() && secureBuildResult) {
                        // strip the keys that were handed to the encryption step
                        String[] encodeParams = UrlParams.getEmptyArray();
                        for (String encodeParam : encodeParams) {
                            params.remove(encodeParam);
                        }
                    }
                    break;
            }
            // False marks a request whose encryption threw and which went on with plain
            // parameters.
            setFinished(secureBuildResult);
        }
        return result;
    }


}
