/*
 * A WebView that shows an ad page in one of two modes, picked by setInteract and setSmartH5 before
 * loadAd. Interact mode loads the ad's media tag URL and exposes downloadBridge. Smart-H5 mode
 * loads the brand URL with an orientation parameter and exposes JsBridge and the preload helper.
 * Page script calls these bridges to start downloads, open apps or report events, and the outcomes
 * go to the RewardLayerListener and the report utilities. A main-thread Handler drives a
 * one-second tick while an interact page is resumed, and destroy clears the handler and removes
 * the bridges.
 */
package com.vivo.mobilead.unified.base.view.overlay2;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.net.UrlParams;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.unified.base.view.jsbridge.DownloadBridge;
import com.vivo.mobilead.util.AdActionHandler;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.AdInteractUtil;
import com.vivo.mobilead.util.AdJumpHelper;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdReportUtil3;
import com.vivo.mobilead.util.CacheFileUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JumpResult;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.broadcast.BroadcastDispatcher;
import com.vivo.mobilead.util.broadcast.BroadcastListener;
import com.vivo.mobilead.util.broadcast.BroadcastPayload;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView2 extends CommonWebView implements IView, S5View {
    /**
     * Receives page-loaded, load-error, tick and download-click events; every use is null-checked,
     * so the view works without it.
     */
    private RewardLayerListener webCallback;
    private Context context;
    private AdItem adModel;
    private BackUrlInfo backUrlInfo;
    private int sourceType;
    private int fromType;
    private String adToken;
    private boolean smartH5Enabled;
    /**
     * Bound to the main looper and set to null in destroy, which is why pause, resume and the tick
     * task check it before posting.
     */
    private Handler mainHandler;
    private PreloadHelper preloadHelper;
    private int creativeIndex;
    private boolean interactMode;
    /**
     * Starts from the visibility seen in the constructor and is then kept current by
     * windowFocusListener; isViewable combines it with visibility.
     */
    private boolean windowFocused;
    /**
     * Reset to -1 at the start of each stream download click and then set from the click handling;
     * reportEvent copies it into the request info.
     */
    private int downloadState;
    /**
     * Registered for the ad on each stream download click; payloads are dispatched only when the
     * view's context is an Activity, because dispatch takes an Activity.
     */
    private BroadcastListener clickListener = new BroadcastListener() {
        @Override
        public void onPayload(BroadcastPayload broadcastPayload) {
            Context context = AdWebView2.this.getContext();
            if (context instanceof Activity) {
                BroadcastDispatcher.dispatch(broadcastPayload, AdWebView2.this.adModel, (Activity) context);
            }
        }
    };
    private String headerTag = XorStringDecoder.decodeXor(new byte[]{}, 102);
    private String pathTag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 176);
    private String scriptTag = XorStringDecoder.decodeXor(new byte[]{}, 71);
    // Ticks the callback once per second while the interactive page is resumed.
    private SafeRunnable timeoutTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (AdWebView2.this.webCallback != null) {
                AdWebView2.this.webCallback.onTick();
            }
            // Reposting itself keeps the loop alive until pause, resume or destroy removes all
            // callbacks, or until mainHandler becomes null.
            if (AdWebView2.this.mainHandler != null) {
                AdWebView2.this.mainHandler.postDelayed(AdWebView2.this.timeoutTask, 1000L);
            }
        }
    };
    /**
     * Only added in interact mode; its methods run on the WebView's JavaScript thread when the
     * page calls them.
     */
    private DownloadBridge downloadBridge = new DownloadBridge() {
        @JavascriptInterface
        public void downloadApp() {
            // Interactivity is read before the click is handled, so the callback gets the value
            // from before refreshState.
            boolean zIsInteractive = AdInteractUtil.isInteractive(AdWebView2.this.adModel);
            AdRequestInfo adRequestInfoSetView = new AdRequestInfo().setNeedConfirm(false).setAdToken(AdWebView2.this.adToken).setPageType(AdWebView2.this.adModel.getPageType()).setBackUrlInfo(AdWebView2.this.backUrlInfo).setCreativeIndex(AdWebView2.this.creativeIndex).setSourceType(AdWebView2.this.sourceType).setView(AdWebView2.this);
            AdWebView2.this.adModel.refreshState();
            // The returned code goes straight to onDownloadClick together with the interactivity
            // flag and the web-view click type; no confirmation is requested for this click.
            int iHandleAdClickWithoutCallback = AdActionHandler.handleAdClickWithoutCallback(AdWebView2.this.getContext(), AdWebView2.this.adModel, adRequestInfoSetView);
            if (AdWebView2.this.webCallback != null) {
                AdWebView2.this.webCallback.onDownloadClick(iHandleAdClickWithoutCallback, zIsInteractive, AdConstants.AdClickType.WEB_VIEW);
            }
        }

        @JavascriptInterface
        public Boolean isViewable() {
            // 0 is View.VISIBLE, so the page counts as viewable only when the view is visible and
            // its window has focus.
            return Boolean.valueOf(AdWebView2.this.getVisibility() == 0 && AdWebView2.this.windowFocused);
        }

        @JavascriptInterface
        public void reportAdEvent(String str, String str2) {
            // The page supplies both the event name and its data, and they are passed unchanged to
            // track reporting.
            AdReportUtil3.reportAdTrack(AdWebView2.this.adModel, str, str2);
        }
    };
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean z) {
            AdWebView2.this.windowFocused = z;
        }
    };

    /**
     * Only added in smart-H5 mode; targetType is the ad space's click type, which ClickChecker
     * uses to decide whether a page click is accepted.
     */
    public final class JsBridge {
        private int targetType;
        private CommonWebView webView;

        public JsBridge(CommonWebView commonWebView, int i) {
            this.webView = commonWebView;
            this.targetType = i;
        }

        @JavascriptInterface
        public String getDownloadBtnStr() {
            try {
                // Any exception, including one from a missing ad, is logged with its message and
                // turned into an empty string, so the page always receives a string.
                return AdInfoUtils.getButtonText(AdWebView2.this.context, AdWebView2.this.adModel);
            } catch (Exception e) {
                String message = XorStringDecoder.decodeXor(new byte[]{}, 9) + e.getMessage();
                Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 153), message);
                return "";
            }
        }

        @JavascriptInterface
        public void streamDownloadApp(int i, boolean z) {
            // This overload takes the click mode and interactivity from the page, while the
            // no-argument overload uses click mode 2 and reads interactivity from the ad.
            if (ClickChecker.check(this.targetType, this.webView)) {
                // The broadcast listener is registered before the click is handled, so payloads
                // dispatched for this ad reach clickListener.
                BroadcastDispatcher.register(AdWebView2.this.adModel, AdWebView2.this.clickListener);
                AdWebView2.this.downloadState = -1;
                AdRequestInfo adRequestInfoSetView = new AdRequestInfo().setAdToken(AdWebView2.this.adToken).setSourceType(AdWebView2.this.sourceType).setCreativeIndex(AdWebView2.this.creativeIndex).setView(AdWebView2.this);
                // Supported ads go through handleAdByType with fromType; all others go through
                // handleDownloadClick, whose return value becomes downloadState.
                if (AdActionHandler.isAdSupported(AdWebView2.this.adModel)) {
                    AdWebView2.this.downloadState = AdActionHandler.handleAdByType(AdWebView2.this.context, AdWebView2.this.adModel, AdWebView2.this.fromType, adRequestInfoSetView);
                } else {
                    adRequestInfoSetView.setInteractive(z);
                    AdWebView2.this.downloadState = AdWebView2.this.handleDownloadClick(adRequestInfoSetView);
                }
                // After the click is handled, the same request object is filled with the final
                // state, web-view interact type, click area -1 and the click mode, then reported.
                adRequestInfoSetView.setDownloadState(AdWebView2.this.downloadState).setInteractType(AdConstants.AdClickType.WEB_VIEW).setClickArea(-1).setClickMode(i);
                AdWebView2.this.reportEvent(adRequestInfoSetView, XorStringDecoder.decodeXor(new byte[]{}, 217));
            }
        }

        @JavascriptInterface
        public void streamDownloadApp() {
            if (ClickChecker.check(this.targetType, this.webView)) {
                BroadcastDispatcher.register(AdWebView2.this.adModel, AdWebView2.this.clickListener);
                AdWebView2.this.downloadState = -1;
                boolean zIsInteractive = AdInteractUtil.isInteractive(AdWebView2.this.adModel);
                AdRequestInfo adRequestInfoSetView = new AdRequestInfo().setAdToken(AdWebView2.this.adToken).setSourceType(AdWebView2.this.sourceType).setCreativeIndex(AdWebView2.this.creativeIndex).setView(AdWebView2.this);
                if (AdActionHandler.isAdSupported(AdWebView2.this.adModel)) {
                    AdWebView2.this.downloadState = AdActionHandler.handleAdByType(AdWebView2.this.context, AdWebView2.this.adModel, AdWebView2.this.fromType, adRequestInfoSetView);
                } else {
                    adRequestInfoSetView.setInteractive(zIsInteractive);
                    AdWebView2.this.downloadState = AdWebView2.this.handleDownloadClick(adRequestInfoSetView);
                }
                adRequestInfoSetView.setDownloadState(AdWebView2.this.downloadState).setClickArea(-1).setClickMode(2).setInteractType(AdConstants.AdClickType.WEB_VIEW);
                AdWebView2.this.reportEvent(adRequestInfoSetView, XorStringDecoder.decodeXor(new byte[]{}, 184));
            }
        }
    }

    public AdWebView2(Context context) {
        this(context, null);
    }

    public AdWebView2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Defaults: fromType 1, interact mode off, smart-H5 on. Callers change these through the
     * setters before loadAd.
     */
    public AdWebView2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.preloadHelper = new PreloadHelper();
        this.fromType = 1;
        this.interactMode = false;
        this.smartH5Enabled = true;
        // No focus callback has arrived yet, so visibility stands in as the first value.
        this.windowFocused = getVisibility() == 0;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void destroy() {
        // Removes the three bridge names before teardown, so the page can no longer call into this
        // view.
        removeJavascriptInterface(XorStringDecoder.decodeXor(new byte[]{}, 122));
        removeJavascriptInterface(XorStringDecoder.decodeXor(new byte[]{}, 86));
        removeJavascriptInterface(XorStringDecoder.decodeXor(new byte[]{}, 145));
        // The view is detached from its parent and the focus listener removed; the handler is
        // cleared and nulled so the tick stops and later pause or resume posts nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        removeFocusListener();
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.mainHandler = null;
        }
        super.destroy();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnWindowFocusChangeListener(this.windowFocusListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeFocusListener();
    }

    /**
     * Only acts in interact mode: builds a two-field JSON message with the mute flag and delivers
     * it by loading a URL made of a fixed prefix, the JSON and a fixed suffix.
     */
    public void setMute(boolean z) {
        if (this.interactMode) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 120), XorStringDecoder.decodeXor(new byte[]{}, 6));
                jSONObject.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), z);
            } catch (JSONException e) {
                // A put failure is only printed, and the message is still sent with whatever
                // fields were set.
                e.printStackTrace();
            }
            String string = jSONObject.toString();
            loadUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211) + string + StringDecryptor.decodeAndDecrypt(new byte[]{}, 247));
        }
    }

    public void setPreloadFlag(int i) {
        // Ignored unless smart-H5 is on; loadAd calls this with 1 before preloading.
        if (this.smartH5Enabled) {
            this.preloadHelper.update(i);
        }
    }

    /**
     * Stores the ad context, then installs bridges and clients through initWebView, then loads the
     * mode's page. With neither mode on, nothing is loaded.
     */
    public void loadAd(AdItem adItem, String str, BackUrlInfo backUrlInfo, int i, int i2) {
        this.adModel = adItem;
        this.backUrlInfo = backUrlInfo;
        this.adToken = str;
        this.sourceType = i2;
        this.creativeIndex = i;
        initWebView(getContext(), adItem);
        if (this.interactMode) {
            // Interact mode needs a non-empty media tag; otherwise no page is loaded.
            if (adItem.getMediaInfo() == null || TextUtils.isEmpty(adItem.getMediaInfo().getTag())) {
                return;
            }
            loadUrl(adItem.getMediaInfo().getTag());
            // Right after loading, pause stops any tick and tells the page it is hidden, and
            // setMute(false) unmutes it; resume later starts the tick.
            pause();
            setMute(false);
            return;
        }
        if (this.smartH5Enabled) {
            String brandName = adItem.getBrandName();
            if (!TextUtils.isEmpty(brandName)) {
                HashMap<String, String> map = new HashMap<>();
                // An orientation value of 1 appends one fixed key/value pair and any other value
                // appends a different one, so the page gets a layout hint.
                if (DensityUtils.getOrientation(this.context) == 1) {
                    map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129), XorStringDecoder.decodeXor(new byte[]{}, 100));
                } else {
                    map.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), XorStringDecoder.decodeXor(new byte[]{}, 194));
                }
                brandName = UrlParams.appendParams(brandName, map);
            }
            if (TextUtils.isEmpty(brandName)) {
                return;
            }
            // The preload flag is set and the preload page requested before the brand URL, so the
            // brand URL is loaded last.
            setPreloadFlag(1);
            preloadPage();
            loadUrl(brandName);
        }
    }

    private void initWebView(Context context, AdItem adItem) {
        // Falls back to click type 1 when the ad or its space is missing.
        int targetType = adItem != null && adItem.getSpace() != null ? adItem.getSpace().getClickType() : 1;
        // The bridges are chosen from the mode flags as they are at this moment, which is why
        // setInteract and setSmartH5 must come before loadAd.
        if (this.interactMode) {
            addJavascriptInterface(this.downloadBridge, StringDecryptor.decodeAndDecrypt(new byte[]{}, 75));
        } else if (this.smartH5Enabled) {
            addJavascriptInterface(new JsBridge(this, targetType), StringDecryptor.decodeAndDecrypt(new byte[]{}, 169));
            addJavascriptInterface(this.preloadHelper, XorStringDecoder.decodeXor(new byte[]{}, 165));
        }
        setWebChromeClient(new HtmlWebChromeClient(context));
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
                // Reports the ad state with 1 when isClicked() is false and 0 when it is true.
                AdReportUtil3.reportAdState(adItem, AdWebView2.this.adToken, !AdWebView2.this.isClicked() ? 1 : 0);
            }
        });
        setWebViewClient(new AdWebViewClient(context, this, this, false, false, adItem) {
            @Override
            public void onPageCommitVisible(WebView webView, String str) {
                // On each visible commit in smart-H5 mode, a cached script keyed by the space's
                // package and app name is run in the page; this is skipped when the ad or its
                // space is missing.
                if (AdWebView2.this.smartH5Enabled) {
                    if (adItem == null || adItem.getSpace() == null) {
                        return;
                    }
                    webView.evaluateJavascript(CacheFileUtils.readCachedContent(context, adItem.getSpace().getPackageName(), adItem.getSpace().getAppName()), null);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // The listener hears about completion only after the base client has handled it.
                if (AdWebView2.this.webCallback != null) {
                    AdWebView2.this.webCallback.onPageLoaded(str);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i2, String str, String str2) {
                super.onReceivedError(webView, i2, str, str2);
                // Both plain load errors and SSL errors reach the listener as one onLoadError,
                // after the base client's handling.
                if (AdWebView2.this.webCallback != null) {
                    AdWebView2.this.webCallback.onLoadError();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                if (AdWebView2.this.webCallback != null) {
                    AdWebView2.this.webCallback.onLoadError();
                }
            }
        });
    }

    /**
     * Loads a fixed preload URL, only in smart-H5 mode.
     */
    public void preloadPage() {
        if (this.smartH5Enabled) {
            loadUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166));
        }
    }

    public void pause() {
        if (this.interactMode) {
            // removeCallbacksAndMessages(null) clears everything on this view's handler, which
            // stops the tick loop.
            Handler handler = this.mainHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            notifyVisibility(false);
        }
    }

    public void resume() {
        if (this.interactMode) {
            // Clearing before posting means repeated resume calls keep a single tick loop, with
            // the first tick one second later.
            Handler handler = this.mainHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                this.mainHandler.postDelayed(this.timeoutTask, 1000L);
            }
            notifyVisibility(true);
        }
    }

    /**
     * Tells an interact-mode page whether it is shown, using the same JSON-in-URL delivery as
     * setMute.
     */
    public void notifyVisibility(boolean z) {
        if (this.interactMode) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(XorStringDecoder.decodeXor(new byte[]{}, 64), XorStringDecoder.decodeXor(new byte[]{}, 196));
                jSONObject.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), z);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String string = jSONObject.toString();
            loadUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201) + string + XorStringDecoder.decodeXor(new byte[]{}, 108));
        }
    }

    /**
     * The IView methods pass straight to the standard View measure and layout calls, so a
     * virtual-view container can drive this WebView.
     */
    @Override
    public void measureComponent(int i, int i2) {
        measure(i, i2);
    }

    @Override
    public void comLayout(int i, int i2, int i3, int i4) {
        layout(i, i2, i3, i4);
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void loadUrl(String str) {
        super.loadUrl(str);
    }

    @Override
    public void onComLayout(boolean z, int i, int i2, int i3, int i4) {
        onLayout(z, i, i2, i3, i4);
    }

    @Override
    public void onComMeasure(int i, int i2) {
        onMeasure(i, i2);
    }

    private void removeFocusListener() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnWindowFocusChangeListener(this.windowFocusListener);
        }
    }

    /**
     * Example: interact status 1 and openAdUrl fails with error code e; handleAdClick runs, the
     * event is reported with status 1, e and the message, and 2 is returned. On success the event
     * is reported with status 0 and 1 is returned.
     */
    private int handleDownloadClick(AdRequestInfo adRequestInfo) {
        AdDescriptor downloadInfo = this.adModel.getDownloadInfo();
        AdStatusInfo interactInfo = this.adModel.getInteractInfo();
        String pageType = this.adModel.getPageType();
        adRequestInfo.setAdToken(this.adToken).setCreativeIndex(this.creativeIndex);
        if (interactInfo == null || 1 != interactInfo.getStatusCode()) {
            // Without interact status 1, a missing download descriptor returns -1 with no action.
            if (downloadInfo == null) {
                return -1;
            }
            // The descriptor's summary is used as the package name: an installed app is reported
            // and launched, otherwise the usual ad click runs. Both branches return -1.
            if (AdJumpHelper.isPackageInstalled(getContext(), downloadInfo.getSummary())) {
                AdReportUtil.reportAdEventB(this.adModel, StringDecryptor.decodeAndDecrypt(new byte[]{}, 247), String.valueOf(this.creativeIndex));
                AdJumpHelper.launchApp(getContext(), downloadInfo.getSummary(), this.adModel, this.adToken, String.valueOf(this.sourceType), String.valueOf(this.creativeIndex));
                this.downloadState = 1;
                return -1;
            }
            AdJumpHelper.handleAdClick(getContext(), this.adModel, adRequestInfo);
            this.downloadState = 2;
            return -1;
        }
        JumpResult jumpResultOpenAdUrl = AdJumpHelper.openAdUrl(this.context, this.adModel, this.backUrlInfo, this.creativeIndex);
        if (jumpResultOpenAdUrl.success) {
            AdReportUtil3.reportAdEvent(this.adModel, 0, 0, "", this.adToken, -1, -1, pageType);
            return 1;
        }
        AdJumpHelper.handleAdClick(getContext(), this.adModel, adRequestInfo);
        AdReportUtil3.reportAdEvent(this.adModel, 1, jumpResultOpenAdUrl.errorCode, jumpResultOpenAdUrl.message, this.adToken, -1, -1, pageType);
        return 2;
    }

    public void setFrom(int i) {
        this.fromType = i;
    }

    /**
     * Read by initWebView, loadAd, pause, resume, setMute and notifyVisibility, so changing it
     * after loadAd leaves the bridges as they were installed.
     */
    public void setInteract(boolean z) {
        this.interactMode = z;
    }

    public void setSmartH5(boolean z) {
        this.smartH5Enabled = z;
    }

    public void setWebCallback(RewardLayerListener rewardLayerListener) {
        this.webCallback = rewardLayerListener;
    }

    /**
     * Does nothing without an ad. Otherwise it sends a CLICK report with -999 for all eight
     * coordinate arguments, sets the same value on the request's start and end points, then sends
     * the detailed report with the ad's download type, the default scene and the given label.
     */
    private void reportEvent(AdRequestInfo adRequestInfo, String str) {
        AdItem adItem = this.adModel;
        if (adItem == null) {
            return;
        }
        AdReportUtil2.reportAd(adItem, AdConstants.AdEventType.CLICK, -999, -999, -999, -999, -999, -999, -999, -999, this.adToken, adRequestInfo.clickType, null);
        adRequestInfo.setStartX(-999).setStartY(-999).setX(-999).setY(-999).setDownloadState(this.downloadState).setAdToken(this.adToken).setPageType(adItem.getPageType()).setCreativeIndex(1);
        AdReportUtil3.reportAdDetail(adItem, AdInfoUtils.getAdDownloadType(this.context, adItem), adRequestInfo, String.valueOf(BaseParser.AdSettings.DEFAULT_SCENE), false, str);
    }
}
