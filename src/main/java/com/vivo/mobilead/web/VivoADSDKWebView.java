/*
 * Reads the full-screen and cache flags and a serialized ad item from its intent, builds a
 * CommonWebView with an AdWebViewClient, and loads the url taken from that item, finishing at once
 * when there is none. Back walks the page history before leaving the activity, and destruction
 * tears the web view down.
 */
package com.vivo.mobilead.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;

/** The ad's landing page: a full web view on the landing URL of the ad the click handler passes in. */
public class VivoADSDKWebView extends Activity {
    private CommonWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the same extra names the click handler (AdJumpHelper.startWebView) puts them under
        boolean fullScreen = getIntent().getBooleanExtra(XorStringDecoder.decodeXor(new byte[]{}, 214), false);
        boolean useCache = getIntent().getBooleanExtra(XorStringDecoder.decodeXor(new byte[]{}, 74), false);
        Object adItem = getIntent().getSerializableExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 136));
        // An extra that is missing or is not an AdItem leaves the url null, and the activity then
        // finishes below.
        String url = adItem instanceof AdItem ? ((AdItem) adItem).getBrandName() : null;
        if (fullScreen) {
            // Window features must be requested before setContentView, so this comes before the
            // view is built.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        webView = new CommonWebView(this, useCache);
        webView.setWebChromeClient(new HtmlWebChromeClient(this));
        webView.setWebViewClient(new AdWebViewClient(this, webView, webView, false, fullScreen));
        setContentView(webView);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Hidden and destroyed, then nulled so that onBackPressed no longer touches it.
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
