package com.braratra;

import android.graphics.Bitmap;
import android.support.util.waeI;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientImpl extends WebViewClient {

    public final WebViewActivity activity;

    static {
        waeI.classes2Init0(314);
    }

    /**
     * Bound to one activity and holds it for the client's lifetime.
     */
    public WebViewClientImpl(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * 网站拦截
     *
     * @return false 加载该页面；true 不加载
     */
    @Override
    public native boolean shouldOverrideUrlLoading(WebView view, String url);

    /**
     * WebView calls this off the UI thread. Returning null lets the resource load normally.
     */
    @Override
    public native WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    /**
     * On newer platforms this older overload is invoked only for main-frame errors.
     */
    @Override
    public native void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    @Override
    public native void onPageFinished(WebView view, String url);

    @Override
    public native void onPageStarted(WebView view, String url, Bitmap favicon);
}
