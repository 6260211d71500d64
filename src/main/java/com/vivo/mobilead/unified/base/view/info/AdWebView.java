/*
 * Hosts an ad's H5 page and connects it in both directions. loadAd installs a WebViewClient that
 * records page-finished and error state. It then registers an AdsJsBridge whose callbacks let the
 * page fetch the ad data, send track reports, drive the video through an injected
 * VideoPlayerBridge, request a conversion and register named JavaScript callbacks. Player events
 * arriving through MediaCallback, and visibility derived from view and window state, become
 * VideoEventBuilder payloads that dispatchEvent sends back to those registered names.
 * clearReferences detaches the view and drops the listeners so later page calls have no effect.
 */
package com.vivo.mobilead.unified.base.view.info;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.player.MediaCallback;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdReportUtil3;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载广告 H5 页面的 WebView。
 *
 * <p>通过 JSBridge 与页面通信，转发播放器状态，并向页面分发可见性和播放进度事件。</p>
 */
public class AdWebView extends CommonWebView implements S2View, MediaCallback {

    /**
     * Created with the looper of the thread that constructs the view; dispatchEvent posts every
     * script evaluation through it, so scripts do not run on the thread that delivered the event.
     */
    private Handler handler = new Handler();

    private VideoPlayerBridge videoBridge;

    private AdsConvertListener convertListener;

    private AdsJsBridge jsBridge;

    /**
     * Set by a WebView load error or by ad data that cannot be parsed as JSON, and read by
     * hasLoadFailed; loadAd does not clear it.
     */
    private boolean loadFailed;

    /**
     * Cleared at the start of each loadAd and set when the page finishes, so isBridgeReady
     * reflects only the current load.
     */
    private boolean pageFinished;

    /**
     * Set only after the page has requested the ad data and the success reply has been queued.
     */
    private boolean bridgeReady;

    /**
     * Last visibility state sent to the page; the window and visibility hooks compare against it
     * so the page hears only changes.
     */
    private boolean attached;

    /**
     * Last position from onVideoProgress; until the first progress event, pause, resume,
     * completion and error report -1.
     */
    private long currentPosition = -1;

    /**
     * Playback position supplied by the page at which endCallbackName fires once; 0 or less
     * disables the check.
     */
    private long triggerTime;

    /**
     * JavaScript function name registered by the page for player state events; while null, player
     * events are not forwarded.
     */
    private String callbackName;

    /**
     * Function name notified once when playback reaches triggerTime.
     */
    private String endCallbackName;

    /**
     * Function name registered for visibility events; reset on each load, so a new page must
     * register again.
     */
    private String initialScript;

    /**
     * Guards the triggerTime notification so it fires once per requestVideoCallback.
     */
    private boolean endFired;

    private String presetName = StringDecryptor.decodeAndDecrypt(new byte[]{}, 82);

    private String presetTag = XorStringDecoder.decodeXor(new byte[]{}, 165);

    private String presetKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 7);

    /** 视频播放控制接口。 */
    public interface VideoPlayerBridge {

        void play();

        void pause();

        void release();
    }

    /**
     * The flag is passed through to CommonWebView unchanged.
     */
    public AdWebView(Context context, boolean medialPlayer) {
        super(context, medialPlayer);
    }

    /**
     * 加载广告 H5 页面并注册 JSBridge。
     *
     * @param adItem 广告数据
     * @param requestId 上报时携带的标识
     */
    public void loadAd(final AdItem adItem, final String requestId) {
        // The URL comes from the ad's description object, so without it nothing is set up and the
        // state from any previous load is kept.
        if (adItem == null || adItem.getUfo() == null) {
            return;
        }
        this.isCookieAccess = adItem.getSpace().isEnabled();
        // Clears per-load state so readiness and the visibility callback of a previous page do not
        // carry over.
        this.pageFinished = false;
        this.initialScript = null;

        setBackgroundColor(Color.TRANSPARENT);
        // AdWebViewClient receives this view in two roles and whether the ad is a video ad; the
        // overrides only add the state flags on top of its handling.
        setWebViewClient(new AdWebViewClient(getContext(), this, this, adItem.isVideoType(), false) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                // The failure is also reported for this ad under the caller's requestId.
                AdReportUtil3.reportAdStatus(adItem, requestId, 4, 2);
            }
        });
        // A new bridge and listener are built per load, so the callbacks capture this load's
        // adItem and requestId.
        jsBridge = new AdsJsBridge();
        jsBridge.setListener(new AdsJsBridge.JsCallback() {
            @Override
            public void sendTrack2(WebExtraInfo info) {
                // The track type and an optional detail object are read from the page's params; a
                // missing object is reported as an empty string.
                String trackType = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 236), info.getParams());
                JSONObject trackObject = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), info.getParams());
                String extension = trackObject != null ? trackObject.toString() : "";
                AdReportUtil2.reportAdWithDetails(adItem, AdConstants.AdEventType.TRACK, requestId, trackType, extension, null, null);
            }

            @Override
            public void requestVideoCallback2(WebExtraInfo info) {
                // Re-arms the one-shot notification, so a new request fires again once progress
                // reaches its new trigger time.
                endFired = false;
                triggerTime = JsonParserUtil.getLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44), info.getParams());
                endCallbackName = info.getValue();
            }

            @Override
            public void getAdsData2(WebExtraInfo info) {
                // Replies to the page's callback with the ad description parsed as JSON under one
                // key. A description that is not valid JSON throws JSONException, and so does the
                // empty string used when no description object exists. Either case sends a FAILURE
                // reply with no data and marks the load failed.
                try {
                    String extInfo = "";
                    if (adItem.getUfo() != null) {
                        extInfo = adItem.getUfo().getDesc();
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(XorStringDecoder.decodeXor(new byte[]{}, 236), new JSONObject(extInfo));
                    VideoEventBuilder builder = new VideoEventBuilder().setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, jsonObject)).setTarget(VideoEventBuilder.EventTarget.DEFAULT).setCallback(info.getValue());
                    dispatchEvent(builder);
                    // Readiness is set only on the success path, after the reply is queued.
                    bridgeReady = true;
                } catch (JSONException e) {
                    VideoEventBuilder builder = new VideoEventBuilder().setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.FAILURE, null)).setTarget(VideoEventBuilder.EventTarget.DEFAULT).setCallback(info.getValue());
                    dispatchEvent(builder);
                    loadFailed = true;
                }

            }

            @Override
            public void setVideoState2(final WebExtraInfo info) {
                // Bridge methods are called on a WebView background thread, so player control is
                // posted to the main thread.
                AsyncExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing state reads as -1; only 0 pauses and 1 plays, and any other
                        // value is ignored.
                        int state = JsonParserUtil.getInt(XorStringDecoder.decodeXor(new byte[]{}, 219), info.getParams(), -1);
                        if (state == 0) {
                            if (videoBridge != null) {
                                videoBridge.pause();
                            }
                        } else if (state == 1) {
                            if (videoBridge != null) {
                                videoBridge.play();
                            }
                        }
                    }
                });
            }

            @Override
            public void closeWebview2(WebExtraInfo info) {
                // Only the player is released; the view itself is not removed or hidden here.
                AsyncExecutor.postToMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (videoBridge != null) {
                            videoBridge.release();
                        }
                    }
                });
            }

            @Override
            public void registerVisibilityStateChange2(WebExtraInfo info) {
                // Nothing is sent on registration; the page gets its first visibility event only
                // when the computed state next changes.
                initialScript = info.getValue();
            }

            @Override
            public void adsConvert2(WebExtraInfo info) {
                AsyncExecutor.postToMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject jsonObject = info.getParams();
                        // A type of 0 is reported as track=true and any other value as false, with
                        // this view attached to the request info.
                        int type = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), jsonObject);
                        if (convertListener != null) {
                            convertListener.onAdsConvert(type == 0, new AdRequestInfo().setView(AdWebView.this));
                        }
                    }
                });
            }

            @Override
            public void registerVideoStateChange2(WebExtraInfo info) {
                callbackName = info.getValue();
            }
        });
        // Registered before loadUrl so the page's scripts can reach the bridge while the page
        // loads.
        addJavascriptInterface(jsBridge, XorStringDecoder.decodeXor(new byte[]{}, 82));
        loadUrl(adItem.getUfo().getName());
    }

    /** 从父布局移除，并清理 JSBridge 与外部 listener 引用。 */
    public void clearReferences() {
        // Detaching from the parent triggers onDetachedFromWindow, which can still send an
        // INVISIBLE event while the callback name is set.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // With the listener cleared, AdsJsBridge skips all later page calls, so no stale callback
        // reaches the player or the convert listener.
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        videoBridge = null;
        convertListener = null;
    }

    /** 判断加载是否失败。 */
    public boolean hasLoadFailed() {
        return loadFailed;
    }

    /** 判断页面加载与 JSBridge 初始化是否都已完成。 */
    public boolean isBridgeReady() {
        // Both flags are needed: the page may finish loading before it asks for the ad data, or
        // fail to parse it.
        return pageFinished && bridgeReady;
    }

    /** 注入视频播放控制桥。 */
    public void setJSVideoBridge(VideoPlayerBridge bridge) {
        this.videoBridge = bridge;
    }

    /** 监听页面触发的转化事件。 */
    public void setOnAdsConvertListener(AdsConvertListener listener) {
        this.convertListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view counts as visible only when it is VISIBLE, its window has focus and is visible,
        // and it is attached; all five hooks use this same test.
        boolean currentAttach = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (currentAttach != attached) {
            attached = currentAttach;
            notifyVisibilityChanged(attached);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean currentAttach = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (currentAttach != attached) {
            attached = currentAttach;
            notifyVisibilityChanged(attached);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses the visibility passed in for the changed view instead of getVisibility(); for
        // example, losing focus while shown turns attached from true to false and sends INVISIBLE
        // once.
        boolean currentAttach = visibility == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (currentAttach != attached) {
            attached = currentAttach;
            notifyVisibilityChanged(attached);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean currentAttach = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (currentAttach != attached) {
            attached = currentAttach;
            notifyVisibilityChanged(attached);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean currentAttach = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (currentAttach != attached) {
            attached = currentAttach;
            notifyVisibilityChanged(attached);
        }
    }

    /**
     * If the page has not registered a callback, the new state is still stored in attached, so the
     * change is not replayed later.
     */
    private void notifyVisibilityChanged(boolean visible) {
        if (initialScript != null) {
            VideoEventBuilder builder = new VideoEventBuilder();
            builder.setCallback(initialScript);
            builder.setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, new VideoEventBuilder.FocusEvent((visible ? VideoEventBuilder.VisibilityState.VISIBLE : VideoEventBuilder.VisibilityState.INVISIBLE)).toJson()));
            builder.setTarget(VideoEventBuilder.EventTarget.DEFAULT);
            dispatchEvent(builder);
        }
    }

    @Override
    public void onVideoStart() {
        // Start reports PLAYING at position 0 rather than at the last known position.
        if (callbackName != null) {
            dispatchEvent(new VideoEventBuilder()
                    .setTarget(VideoEventBuilder.EventTarget.DEFAULT)
                    .setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, new VideoEventBuilder.ProgressEvent((VideoEventBuilder.VideoState.PLAYING), 0).toJson()))
                    .setCallback(callbackName));
        }
    }

    @Override
    public void onVideoStop() {
        // Stop, like start, reports position 0.
        if (callbackName != null) {
            dispatchEvent(new VideoEventBuilder()
                    .setTarget(VideoEventBuilder.EventTarget.DEFAULT)
                    .setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, new VideoEventBuilder.ProgressEvent((VideoEventBuilder.VideoState.STOPPED), 0).toJson()))
                    .setCallback(callbackName));
        }
    }

    @Override
    public void onVideoPause() {
        // Pause reports the last progress position, or -1 before any progress event.
        if (callbackName != null) {
            dispatchEvent(new VideoEventBuilder()
                    .setTarget(VideoEventBuilder.EventTarget.DEFAULT)
                    .setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, new VideoEventBuilder.ProgressEvent((VideoEventBuilder.VideoState.PAUSED), currentPosition).toJson()))
                    .setCallback(callbackName));
        }
    }

    @Override
    public void onVideoResume() {
        if (callbackName != null) {
            dispatchEvent(new VideoEventBuilder()
                    .setTarget(VideoEventBuilder.EventTarget.DEFAULT)
                    .setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, new VideoEventBuilder.ProgressEvent((VideoEventBuilder.VideoState.PLAYING), currentPosition).toJson()))
                    .setCallback(callbackName));
        }
    }

    @Override
    public void onVideoCompletion() {
        if (callbackName != null) {
            dispatchEvent(new VideoEventBuilder()
                    .setTarget(VideoEventBuilder.EventTarget.DEFAULT)
                    .setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, new VideoEventBuilder.ProgressEvent((VideoEventBuilder.VideoState.COMPLETED), currentPosition).toJson()))
                    .setCallback(callbackName));
        }
    }

    @Override
    public void onVideoError(int errorCode, int arg1, String arg2) {
        if (callbackName != null) {
            // The error codes are not forwarded; the page receives a SUCCESS reply whose state is
            // ERROR at the last position.
            dispatchEvent(new VideoEventBuilder()
                    .setTarget(VideoEventBuilder.EventTarget.DEFAULT)
                    .setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, new VideoEventBuilder.ProgressEvent((VideoEventBuilder.VideoState.ERROR), currentPosition).toJson()))
                    .setCallback(callbackName));
        }
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoProgress(long position, long total) {
        // Stored before dispatch so later pause, resume, completion and error events report this
        // position.
        currentPosition = position;
        if (callbackName != null) {
            dispatchEvent(new VideoEventBuilder()
                    .setTarget(VideoEventBuilder.EventTarget.DEFAULT)
                    .setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, new VideoEventBuilder.ProgressEvent((VideoEventBuilder.VideoState.PLAYING), position).toJson()))
                    .setCallback(callbackName));
        }
        // 播放进度到达页面请求的时间点时只通知一次
        if (!endFired && endCallbackName != null && triggerTime > 0 && position >= triggerTime) {
            // Set before dispatching; for example, with triggerTime 5000, progress at 4800 does
            // nothing, 5100 fires the callback, and 5600 is skipped.
            endFired = true;
            dispatchEvent(new VideoEventBuilder()
                    .setData(new VideoEventBuilder.EventData2(VideoEventBuilder.EventKind.SUCCESS, null))
                    .setCallback(endCallbackName)
                    .setTarget(VideoEventBuilder.EventTarget.DEFAULT));
        }
    }

    @Override
    public void onVideoBuffering(int percent) {

    }

    /**
     * Called on the main thread from the bridge's adsConvert handler, after the convert listener
     * has been set.
     */
    public interface AdsConvertListener {
        /**
         * 页面触发转化时回调。
         *
         * @param track 页面传回的类型是否为 0
         */
        void onAdsConvert(boolean track, AdRequestInfo info);
    }

    /**
     * 把事件通过 JavaScript 回传给页面。
     *
     * <p>脚本在 handler 所在线程上执行。</p>
     */
    public void dispatchEvent(final VideoEventBuilder event) {
        // A null event is ignored.
        if (event != null) {
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // The built event is wrapped in a fixed script prefix and suffix, and
                    // evaluated with no result callback, so any return value is discarded.
                    evaluateJavascript(XorStringDecoder.decodeXor(new byte[]{}, 192) + event.build() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), null);
                }
            });
        }
    }
}
