/*
 * A transparent web view for ad content that can expose a JavaScript bridge and reports load
 * errors for the ad it holds. setLightComponentsListener registers the bridge. loadAd stores the
 * ad, copies its cookie setting and installs a client whose error callback sends a status report.
 */
package com.vivo.mobilead.unified.base.view.overlay2;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.JsBridge;
import com.vivo.mobilead.unified.base.callback.LightComponentListener;
import com.vivo.mobilead.util.AdReportUtil3;
import com.vivo.mobilead.web.AdWebViewClient;

/**
 * 网页
 */

public class AdWebView extends CommonWebView implements S9View {

    private String javascriptName = StringDecryptor.decodeAndDecrypt(new byte[]{}, 7);

    private String bridgeName = XorStringDecoder.decodeXor(new byte[]{}, 124);

    private String errorName = XorStringDecoder.decodeXor(new byte[]{}, 109);

    private AdItem adModel;
    private LightComponentListener listener;

    public AdWebView(Context context) {
        super(context, false);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        bringToFront();
    }

    /**
     * The bridge is added only for a non-null listener. Passing null stores null here but does not
     * remove a bridge that was added earlier.
     */
    public void setLightComponentsListener(LightComponentListener listener) {
        this.listener = listener;
        if (listener != null) {
            addJavascriptInterface(new JsBridge(getContext(), this, this.listener), XorStringDecoder.decodeXor(new byte[]{}, 60));
        }
    }

    public void loadAd(AdItem item, final String adParam) {
        this.adModel = item;
        if (item == null) {
            return;
        }
        // The inherited isCookieAccess flag follows the ad space config and keeps its earlier
        // value when there is no config.
        AdConfig config = item.getSpace();
        if (config != null) {
            isCookieAccess = config.isEnabled();
        }
        setWebViewClient(new AdWebViewClient(getContext(), this, this, item.isVideoType(), false, item) {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // After the base error handling, reports a status for the ad stored in this view,
                // together with the adParam captured from this loadAd call.
                AdReportUtil3.reportAdStatus(AdWebView.getAdModel(AdWebView.this), adParam, 1, 1);
            }
        });
    }

    /**
     * Static accessor that the anonymous client uses to reach the ad stored by loadAd.
     */
    public static AdItem getAdModel(AdWebView adWebView) {
        return adWebView.adModel;
    }
}
