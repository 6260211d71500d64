package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The SDK's web view: JavaScript and DOM storage on, the page cache used only when asked for, third-party cookies only when allowed. */
public class CommonWebView extends WebView {
    /** Whether the page may keep third-party cookies; set before the page loads. */
    protected boolean isCookieAccess;

    public CommonWebView(Context context, boolean openCache) {
        super(context);
        init(openCache);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(false);
    }

    private void init(boolean openCache) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(openCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void loadUrl(String url) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, isCookieAccess);
        super.loadUrl(url);
    }
}
