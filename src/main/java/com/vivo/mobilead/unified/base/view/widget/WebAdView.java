/*
 * WebView-based ad view that passes its context and cache flag straight to CommonWebView and
 * declares S5View without adding behaviour.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

/**
 * @Description : 基于 CommonWebView 的 S5View 组件
 */
public class WebAdView extends CommonWebView implements S5View {
    private String nameText = XorStringDecoder.decode(new byte[]{69}, 119);
    private String codeText = XorStringDecoder.decode(new byte[]{-77}, 135);
    private String valueText = XorStringDecoder.decode(new byte[]{127}, 74);

    /**
     * openCache is handed to CommonWebView unchanged; what it controls is decided there.
     */
    public WebAdView(Context context, boolean openCache) {
        super(context, openCache);
    }
}
