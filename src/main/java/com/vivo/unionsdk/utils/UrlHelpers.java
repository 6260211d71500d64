/*
 * Request URL helpers. appendParams and getUriQueryMap move parameters in and out of query strings
 * through Uri, and getPureUrl strips the query. The remaining methods add the signature, device
 * ids and account id that requests carry.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.RuntimeContext;
import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.net.CookieHelper;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.u.c;

import java.util.HashMap;
import java.util.Map;

/** Builds the SDK's request URLs and their common and signed parameters. */
public class UrlHelpers {
    public static final String SIGN_KEY = "sign";

    public static String appendParams(String url, Map<String, String> params) {
        if (url == null) {
            // A null url is treated as "", so the result is a bare query string.
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null) {
                // Null keys are skipped and null values are sent as empty. appendQueryParameter
                // percent-encodes, so "p?a=1" with b = "x y" becomes "p?a=1&b=x%20y".
                builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public static String getPureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.indexOf('?');
        // Everything from the first '?' is cut: "a/b?x=1" gives "a/b". A URL without '?' is
        // returned unchanged.
        return end < 0 ? url : url.substring(0, end);
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns the first value, so a name repeated in the query keeps
            // only its first value.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    /** The sign parameter's name and value for a POST body, or an empty array without a context. */
    public static String[] getSignParamForPostRequest(HashMap<String, String> params) {
        Context context = RuntimeContext.getContext();
        if (context == null) {
            return new String[0];
        }
        // Two-element array of the "sign" name and the value c.OooO00o computes from the context
        // and params.
        return new String[]{SIGN_KEY, c.OooO00o(context, params)};
    }

    public static void appendDeviceParams(Context context, HashMap<String, String> params) {
        ReportHelper.fillDeviceIds(params, context);
    }

    /** Adds the signed-in web account's ids and the device ids. */
    public static void appendAccountGeneralParams(Context context, Map<String, String> params) {
        // openid is added only when CookieHelper yields a record for ServerUrls.userInfoUrl.
        // Otherwise only device ids go in.
        AccountRecord record = CookieHelper.parseOrderInfo(ServerUrls.userInfoUrl);
        if (record != null) {
            params.put("openid", record.getOpenId());
        }
        HashMap<String, String> device = new HashMap<>();
        ReportHelper.fillDeviceIds(device, context);
        // putAll overwrites, so device ids replace any same-named entries already in params.
        params.putAll(device);
    }
}
