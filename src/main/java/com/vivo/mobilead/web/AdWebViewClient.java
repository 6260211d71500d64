/*
 * Decides, for each navigation in an ad page, whether the WebView loads it. http, https and
 * scheme-less urls load in place; any other scheme goes out as an ACTION_VIEW intent, limited to
 * one package when schemePackageMap has an entry for that scheme. Both shouldOverrideUrlLoading
 * overloads end in openOutside, and its true result stops the WebView from loading the url.
 */
package com.vivo.mobilead.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdItem;

import java.util.HashMap;

/** The web client of the SDK's ad pages: web links stay in the page, other schemes (deep links, stores) open their app. */
public class AdWebViewClient extends WebViewClient {
    /** The package that opens each link scheme, as the engine learns them. */
    public static final HashMap<String, String> schemePackageMap = new HashMap<>();

    /**
     * Protected so subclasses can read them; openOutside uses only the context.
     */
    protected final Context context;
    protected final WebView webView;
    protected final View hostView;
    protected final boolean videoAd;
    protected final boolean fullScreen;
    protected final AdItem adItem;

    public AdWebViewClient(Context context, WebView webView, View hostView, boolean videoAd, boolean fullScreen) {
        this(context, webView, hostView, videoAd, fullScreen, null);
    }

    public AdWebViewClient(Context context, WebView webView, View hostView, boolean videoAd, boolean fullScreen,
            AdItem adItem) {
        this.context = context;
        this.webView = webView;
        this.hostView = hostView;
        this.videoAd = videoAd;
        this.fullScreen = fullScreen;
        this.adItem = adItem;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOutside(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The older string overload; an empty url returns false, which leaves the WebView to
        // handle it.
        return !TextUtils.isEmpty(url) && openOutside(Uri.parse(url));
    }

    /** Opens a link that is not a web page with the app that handles it; false for web pages, which load in place. */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        // The comparison ignores case, so "HTTPS" also stays in the page.
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        String packageName = schemePackageMap.get(scheme);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // The context may not be an activity, and starting an activity from a context that is not
        // one needs a new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app on the device takes this link: the page stays as it is
        }
        return true;
    }
}
