/*
 * Immutable holder of the app id, target url and app key that HttpClient.setRequest is given; the
 * private constructor makes create() the only way to build one.
 */
package com.vivo.mobilead.antifraud.network;

/** Where an anti-fraud request goes and whose it is. */
public class HttpRequest {
    private final String appId;
    private final String url;
    private final String appKey;

    private HttpRequest(String appId, String url, String appKey) {
        this.appId = appId;
        this.url = url;
        this.appKey = appKey;
    }

    /**
     * Any argument may be null; ConfigManager passes a null appKey.
     */
    public static HttpRequest create(String appId, String url, String appKey) {
        return new HttpRequest(appId, url, appKey);
    }

    public String getAppId() {
        return appId;
    }

    public String getUrl() {
        return url;
    }

    public String getAppKey() {
        return appKey;
    }
}
