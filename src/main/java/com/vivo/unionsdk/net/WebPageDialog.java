/*
 * Shows a full-screen WebView page inside an SDK dialog and lets pages on an allow-listed host
 * drive account login, logout, cookies, payment results and process exit through a JavaScript
 * bridge. onCreate builds the layout, configures the WebView, records the login mode from the
 * dialog parameters and then loads the start page. loadPage only attaches the bridge when the
 * start URL passes isUrlAllowed, and every bridge call except close checks the shared currentUrl
 * again. The WebView client keeps currentUrl in step with navigation and routes non-web schemes to
 * other apps. On destroy, notifyResult reports any login or payment the page left unfinished
 * before the WebView is torn down.
 */
package com.vivo.unionsdk.net;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.PluginReminder;
import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class WebPageDialog extends BaseDialog {
    /**
     * Created in buildLayout and set to null in onDestroy; the null checks in callbacks and bridge
     * methods skip work once the dialog is gone.
     */
    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorView;
    /**
     * The start URL after loadPage appended its extra query parameter; onVivoAccountLogout reuses
     * it to restore the device cookies.
     */
    private String url;
    /**
     * One-shot flag set by JsBridge.clearHistory for a nonzero delayType; doUpdateVisitedHistory
     * consumes it after the next navigation is recorded.
     */
    private boolean needClearHistory;
    /**
     * Set only by a successful bridge login; notifyResult reads it to decide whether to report a
     * failed login when loginMode is 0.
     */
    private boolean loginDone;
    //标记登录的传参
    private int loginMode = -1;
    // 目前浏览的页面url
    private volatile String currentUrl;
    /**
     * When true, pressing back with no page history left ends the whole process.
     */
    private boolean exitOnBack = false;

    public WebPageDialog(Activity context, Map<String, String> params) {
        super(context, params);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The no-title feature is requested before buildLayout calls setContentView, since window
        // features must be set before content is added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // buildLayout must run before configureWebView because it creates the WebView that
        // configureWebView sets up.
        buildLayout();
        configureWebView();
        // The login mode is recorded before the page loads so notifyResult knows whether this
        // dialog serves a login (0) or a payment (1).
        setLoginMode(params.get(StringDecryptor.decrypt(new byte[]{}, 176)));
        loadPage(params.get(StringDecryptor.decrypt(new byte[]{}, 102)));
        // Boolean.parseBoolean yields true only for the text "true" in any letter case, so any
        // other non-empty value leaves exitOnBack false.
        if (!TextUtils.isEmpty(params.get(XorStringDecoder.decrypt(new byte[]{}, 36)))) {
            exitOnBack = Boolean.parseBoolean(params.get(XorStringDecoder.decrypt(new byte[]{}, 82)));
        }
    }

    private void buildLayout() {
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so form fields in the
        // page stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RelativeLayout rootLayout = new RelativeLayout(activity);

        webView = new WebView(activity);
        rootLayout.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // The error view is added after the WebView with the same full size, so when visible it
        // covers the page completely.
        errorView = new TextView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(errorView, lp);

        errorView.setText(XorStringDecoder.decrypt(new byte[]{}, 204));
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);

        //用于点击消除errorText
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the error view is showing, every touch is consumed; only the finger-up
                // event hides it and reloads currentUrl, which still holds the page that failed
                // because the error handler does not change it.
                if (errorView.getVisibility() == View.VISIBLE) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        errorView.setVisibility(View.GONE);
                        if (webView != null) {
                            webView.loadUrl(currentUrl);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Added last so it draws over the top edge of the page as a 2 dp strip; the page-start and
        // page-finish callbacks show and hide it.
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        rootLayout.addView(progressBar, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(activity, 2)));

        activity.setContentView(rootLayout);
    }

    private void configureWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setLoadsImagesAutomatically(true);
        // The first setCacheMode call is overridden by the LOAD_NO_CACHE call below, so pages are
        // fetched from the network rather than from the HTTP cache.
        ws.setDefaultTextEncodingName(XorStringDecoder.decrypt(new byte[]{}, 209));
        // appCache
        ws.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        // localStorage
        ws.setDomStorageEnabled(true);
        ws.setSavePassword(false);
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //是否显示水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //是否显示竖直滚动条
        webView.setVerticalScrollBarEnabled(false);
        // Three interface names are removed before any page loads; loadPage adds the bridge only
        // once the start URL passes isUrlAllowed.
        webView.removeJavascriptInterface(StringDecryptor.decrypt(new byte[]{}, 16));
        webView.removeJavascriptInterface(StringDecryptor.decrypt(new byte[]{}, 105));
        webView.removeJavascriptInterface(XorStringDecoder.decrypt(new byte[]{}, 239));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing happens here rather than when the flag is set so that the page being
                // navigated to is already recorded and only the older entries are dropped.
                if (needClearHistory && webView != null) {
                    needClearHistory = false;
                    webView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 199), XorStringDecoder.decrypt(new byte[]{}, 167) + url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document replaces the page; failed images or scripts
                // in subframes leave it as is.
                if (request.isForMainFrame()) {
                    view.loadUrl(XorStringDecoder.decrypt(new byte[]{}, 31));
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL lets the WebView handle the load itself.
                if (url == null) {
                    return false;
                }
                LOG.d(XorStringDecoder.decrypt(new byte[]{}, 165), StringDecryptor.decrypt(new byte[]{}, 119) + url);
                if (URLUtil.isNetworkUrl(url)) {
                    // A web URL that this call rejects is logged and dropped; returning true stops
                    // the WebView from loading it.
                    if (!com.vivo.unionsdk.u.b.OooO00o(url)) {
                        LOG.e(XorStringDecoder.decrypt(new byte[]{}, 202),
                                StringDecryptor.decrypt(new byte[]{}, 36));
                        return true;
                    }

                    // currentUrl is updated before loading so the bridge's isUrlAllowed checks and
                    // the error-retry tap use the page being opened.
                    currentUrl = url;
                    final String past_url = view.getUrl();
                    LOG.d(XorStringDecoder.decrypt(new byte[]{}, 94), StringDecryptor.decrypt(new byte[]{}, 29) + past_url);

                    // With no previous page there is nothing to send as the extra header, so the
                    // URL is loaded plain.
                    if (TextUtils.isEmpty(past_url)) {
                        view.loadUrl(url);
                    } else {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        try {
                            // The previous page's URL, reduced by getPureUrl, goes into one extra
                            // request header; if building it throws, the load falls back to a
                            // plain loadUrl so navigation still happens.
                            String pastPureUrl = UrlHelpers.getPureUrl(view.getUrl());
                            extraHeaders.put(XorStringDecoder.decrypt(new byte[]{}, 106), pastPureUrl);
                            view.loadUrl(url, extraHeaders);
                        } catch (Exception e) {
                            LOG.d(XorStringDecoder.decrypt(new byte[]{}, 171), StringDecryptor.decrypt(new byte[]{}, 176), e);
                            view.loadUrl(url);
                        }
                    }
                    // True is returned because the load was already started by hand above;
                    // returning false would make the WebView load the same URL a second time.
                    return true;
                }

                final String ACTION_VIEW = XorStringDecoder.decrypt(new byte[]{}, 67);
                try {
                    // Non-web schemes are handed to other apps as a browsable VIEW intent;
                    // clearing the component and selector keeps the link itself from naming the
                    // activity that receives it.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // A scheme with no matching app, or a URL that fails to parse, is only logged;
                    // true is still returned so the WebView never tries to load it.
                    LOG.d(XorStringDecoder.decrypt(new byte[]{}, 255), e.getMessage());
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

        });

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are handed to the browser; if the download URL is the page now shown,
                // the WebView goes back so the dialog does not stay on that URL.
                Helpers.openByBrowser(activity, url);
                if (TextUtils.equals(url, webView.getUrl())) {
                    webView.goBack();
                }
            }

        });
    }

    public void loadPage(String url) {
        // An empty URL is ignored, leaving the dialog blank with no bridge attached.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isUrlAllowed(url)) {

            if (webView != null) {
                // A start URL outside the allow list is not loaded at all, and an interface name
                // is removed so no bridge stays reachable.
                webView.removeJavascriptInterface(StringDecryptor.decrypt(new byte[]{}, 236));
            }
            return;

        }
        if (webView != null) {
            webView.addJavascriptInterface(new JsBridge(), StringDecryptor.decrypt(new byte[]{}, 84));
            Map<String, String> extraHeaders = new HashMap<String, String>();
            // The map is passed to appendParams, so its single entry ends up as an added query
            // parameter on the URL, not as a request header.
            extraHeaders.put(StringDecryptor.decrypt(new byte[]{}, 156), XorStringDecoder.decrypt(new byte[]{}, 23));
            this.url = UrlHelpers.appendParams(url, extraHeaders);
            // Device cookies are set for the final URL before loadUrl so that the very first
            // request already carries them.
            CookieHelper.setDeviceCookies(activity, this.url);
            currentUrl = this.url;
            webView.loadUrl(this.url);
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void onVivoAccountLogin(String value) {
            try {
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                // loginDone is set before dismissal is queued so notifyResult, if it runs, does
                // not report this login as failed.
                loginDone = true;
                final String tkt = CookieHelper.getCookie2(value);
                final AccountRecord accountRecord = CookieHelper.parseOrderInfo(value);
                final String json = value;
                // The account is stored synchronously on the bridge thread; the UI-thread task
                // then reports result code 0, applies the payment config from the same JSON and
                // closes the dialog, while the cookie save runs on a worker thread.
                LoginManager.getInstance().setAccountInfo(accountRecord);
                AccountCache.getInstance().addAccount(activity.getPackageName(), accountRecord, null);
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        LoginManager.getInstance().notifyLoginResult(0, accountRecord, -1);
                        PayManager.getInstance().setConfigFromJson(json);
                        dismiss();
                    }
                });
                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        CookieSync.getInstance(activity).saveAccountCookie(accountRecord, tkt);
                    }
                });
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int type) {
            try {
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                // Only type 1 acts: it clears cookies through the bridge's own clearAllCookie,
                // which checks the URL again, then restores the device cookies for the start URL;
                // other types do nothing.
                if (type == 1) {
                    clearAllCookie();
                    if (webView != null) {
                        CookieHelper.setDeviceCookies(activity, url);
                    }
                }
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }

        @JavascriptInterface
        public void close() {
            // Unlike the other bridge methods this has no URL check, so any loaded page can close
            // the dialog.
            WebPageDialog.this.dismiss();
        }

        @JavascriptInterface
        public void addAccountSecretParam(String keyValue) {
            try {
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                CookieHelper.syncCookies(activity, keyValue);
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }

        @JavascriptInterface
        public void onPayResult(int resultCode, String cpOrderNumber, String resultMsg) {
            try {
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                PayManager.getInstance().setPayResult(resultCode, cpOrderNumber, resultMsg);
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                Helpers.killCurrentProcess();
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }

        @JavascriptInterface
        public void clearHistory(int delayType) {
            try {
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                // delayType 0 clears history at once, posted to the UI thread because WebView
                // methods must run there; any other value defers it to the next
                // doUpdateVisitedHistory.
                if (delayType == 0) {
                    if (webView != null) {
                        webView.post(new Runnable() {

                            @Override
                            public void run() {
                                webView.clearHistory();
                            }

                        });
                    }
                } else {
                    needClearHistory = true;
                }
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            try {
                // The log line is written before the URL check, so it appears even when the call
                // is rejected.
                LOG.e(XorStringDecoder.decrypt(new byte[]{}, 161),
                        StringDecryptor.decrypt(new byte[]{}, 160));
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                CookieHelper.clearCookies();
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }

        @JavascriptInterface
        public void restartPay(String orderContext, String cpOrderNumber) {
            try {
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                // orderContext and cpOrderNumber are only logged; the call just ends the current
                // payment flow through finishPay.
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 219), StringDecryptor.decrypt(new byte[]{}, 9) + orderContext + StringDecryptor.decrypt(new byte[]{}, 239) + cpOrderNumber);
                PayManager.getInstance().finishPay(activity);
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }

        @JavascriptInterface
        public String getFingerCode() {
            try {
                if (!isUrlAllowed(currentUrl)) {
                    // An empty string is returned both for a rejected page and for any failure, so
                    // script callers cannot tell the two apart.
                    return "";
                }
                return UnionSdk.getInstance().getCurrentAccountId();
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
                return "";
            }
        }

        @JavascriptInterface
        public void doAntiAddiction(String id, boolean status) {
            LOG.i(XorStringDecoder.decrypt(new byte[]{}, 50), StringDecryptor.decrypt(new byte[]{}, 108));
            try {
                if (!isUrlAllowed(currentUrl)) {
                    return;
                }
                PluginReminder.getInstance().init(activity.getApplicationContext(), id, status);
            } catch (Throwable t2) {
                StabilityReporter.getInstance().report(t2, true);
            }
        }
    }

    private boolean isUrlAllowed(String url) {

        // Accepts a URL only if it is an http or https URL, has no user-info part, has a host free
        // of a fixed marker string, and has a host ending with an entry of allowUrlList;
        // everything else gives false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        //如果不是HTTP协议则不允许
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }

        String[] allowUrlList = {};

        //解析url
        Uri uri = Uri.parse(url);
        //如果含有安全隐患，例如https://:@xxxx.com
        if (uri.getUserInfo() != null) {
            return false;
        }
        //获取HOST
        String host = uri.getHost();
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 240), StringDecryptor.decrypt(new byte[]{}, 42) + host);
        //允许正常的URL
        if (!host.contains(XorStringDecoder.decrypt(new byte[]{}, 47))) {

            for (int i = 0; i < allowUrlList.length; i++) {
                // endsWith is a suffix match, so any subdomain of an allowed entry also passes.
                if (host.endsWith(allowUrlList[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void lockPortrait() {
        try {
            // The orientation is only set when it differs, which avoids requesting a change that
            // is already in effect; failures are logged rather than thrown.
            if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 254), StringDecryptor.decrypt(new byte[]{}, 129) + e.getMessage());
        }
    }

    /**
     * 页面关闭时通知未完成的登录或支付
     */
    private void notifyResult() {
        // loginMode keeps its default of -1 when no valid mode was passed, and then neither branch
        // reports anything.
        if (loginMode == 0) {//login
            if (!loginDone) {
                // Result code 1 with a null account tells the login listener the page closed
                // without a successful login.
                LoginManager.getInstance().notifyLoginResult(1, null, -1);
            }
        } else if (loginMode == 1) { //pay
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().finishPay((Context) activity);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Results are reported first, while loginMode and the payment state are still intact,
        // before the WebView is torn down.
        notifyResult();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back first steps through page history; only with no history left does exitOnBack or the
        // base class handle it.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (exitOnBack) {
            Helpers.killCurrentProcess();
        }
        return super.onBackPressed();
    }

    /**
     * 存在传参情况，如登录或支付，记录标志位
     */
    private void setLoginMode(String loginMode) {
        try {
            // A value that is not an integer, such as "pay", leaves loginMode at -1 and is only
            // logged.
            if (!TextUtils.isEmpty(loginMode)) {
                this.loginMode = Integer.valueOf(loginMode);
            }
        } catch (NumberFormatException e) {
            LOG.i(XorStringDecoder.decrypt(new byte[]{}, 143), e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        // Only request code 0x2537 (9527 in decimal) is looked at, and only its first grant result
        // when the result array is non-empty.
        if (requestCode == 0x2537) {
            if (iArr.length > 0) {
                int i2 = iArr[0];
            }
        }
    }


}
