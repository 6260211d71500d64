/*
 * Configures a WebView for the SDK's pages and records the user's latest touch so the click-status
 * callback can answer from it. The settings are fixed once in the constructors and the cookie rule
 * is applied on every loadUrl. onTouchEvent feeds the shared TouchInfo that the three callback
 * getters read.
 */
package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;

/** The SDK's web view: JavaScript and DOM storage on, the page cache used only when asked for, third-party cookies only when allowed; it keeps its last touch. */
public class CommonWebView extends WebView implements ClickStatusCallback {
    /** Whether the page may keep third-party cookies; set before the page loads. */
    protected boolean isCookieAccess;
    private final TouchInfo touchInfo = new TouchInfo();

    public CommonWebView(Context context, boolean openCache) {
        super(context);
        init(openCache);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views built from a layout always get the no-cache mode.
        init(false);
    }

    private void init(boolean openCache) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_DEFAULT lets the WebView reuse cached pages, while LOAD_NO_CACHE always goes to the
        // network.
        settings.setCacheMode(openCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void loadUrl(String url) {
        // The rule is applied per call, so a change to isCookieAccess takes effect on the next
        // loadUrl; other load methods do not apply it.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, isCookieAccess);
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchInfo.setStartCoordinate(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchInfo.setEndCoordinate(event.getX(), event.getY());
            touchInfo.setTouch(true, System.currentTimeMillis());
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture still marks the view as touched, with a time but no end
            // coordinate.
            touchInfo.setTouch(true, System.currentTimeMillis());
        }
        // Passing the event on keeps the page's own scrolling and clicks working.
        return super.onTouchEvent(event);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }
}
