/*
 * Holds the context, web view and component listener a script bridge needs; the fields are
 * protected for subclasses and never change after construction.
 */
package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.webkit.WebView;

/** The script bridge an ad page's light components talk through: the page, its context and who hears it. */
public class JsBridge {
    protected final Context context;
    protected final WebView webView;
    protected final LightComponentListener listener;

    public JsBridge(Context context, WebView webView, LightComponentListener listener) {
        this.context = context;
        this.webView = webView;
        this.listener = listener;
    }
}
