/*
 * Copies each page title that a WebView reports onto the hosting activity's title bar.
 */
package com.vivo.ic.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The chrome client of the SDK's web pages: a page's title becomes its activity's title. */
public class HtmlWebChromeClient extends WebChromeClient {
    private final Context context;

    public HtmlWebChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A context that is not an activity, such as the application context, or a null title
        // leaves the title unchanged.
        if (context instanceof Activity && title != null) {
            ((Activity) context).setTitle(title);
        }
    }
}
