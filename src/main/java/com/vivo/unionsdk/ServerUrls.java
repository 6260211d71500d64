/*
 * Holds the endpoint URLs as mutable static strings and offers two helpers: a lookup of app string
 * resources by name, and UTF-8 URL encoding. getString depends on RuntimeContext.init having run;
 * before that it returns the name unchanged.
 */
package com.vivo.unionsdk;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The service's web endpoints and the SDK's texts. The endpoints are not in the source; they stay
 * empty, so a request to one fails as a request to an empty hidden string does.
 */
public class ServerUrls {
    public static String CONFIG_URL = "";
    public static String COOKIE_URL = "";
    public static String QUERY_ORDERS_URL = "";
    public static String REPORT_ORDERS_URL = "";
    public static String STATUS_URL = "";
    public static String STATUS_REFRESH_URL = "";
    public static String reportUrl = "";
    public static String userInfoUrl = "";

    /** The app's string resource of that name, or the name itself when there is none. */
    public static String getString(String name) {
        Context context = RuntimeContext.getContext();
        if (context == null || name == null || name.isEmpty()) {
            return name;
        }
        // getIdentifier returns 0 when the app's package has no string resource of this name, and
        // the next line maps that case back to the name.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    public static String encode(String value) {
        // null encodes to an empty result, so callers building query strings never get the text
        // "null".
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw value; UTF-8 is a charset every Java platform must support, so
            // this branch is not expected to run.
            return value;
        }
    }
}
