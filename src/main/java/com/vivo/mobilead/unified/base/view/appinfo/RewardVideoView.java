/*
 * Runs a rewarded video ad inside a virtual-view template. setAdData reads the ad and its space
 * config. bindViews then finds the player, close, countdown, title, rating and app-info nodes by
 * name and fills them, and setupVideo starts playback with videoEventListener attached. Player
 * callbacks drive the countdown and grant the reward once playback reaches rewardTimeSeconds or
 * completes. They also catch stalls and the near-end point, then route through onVideoEnd to an
 * end card, a landing page or finishing the Activity. Template events arrive through process, and
 * every click funnels into the dispatch and report helpers, which share clickId, showTimestamp and
 * the source fields.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.view.BaseAdView;
import com.vivo.ad.dialog.download.AdDownloadDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.BidInfo;
import com.vivo.ad.view.AdDialog;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.event.EventData;
import com.vivo.advv.vaf.virtualview.event.IEventProcessor;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdViewHolder;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.nnative.NativeAdHelper;
import com.vivo.mobilead.parser.BaseParser;
import com.vivo.mobilead.player.MediaCallback;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.ErrorCodes;
import com.vivo.mobilead.unified.base.view.AdCoverPanel;
import com.vivo.mobilead.unified.base.view.AdCoverPanelWithPosition;
import com.vivo.mobilead.unified.base.view.CoverView;
import com.vivo.mobilead.unified.base.view.overlay2.AdCardController;
import com.vivo.mobilead.unified.base.view.overlay2.RewardLayerListener;
import com.vivo.mobilead.unified.base.view.overlay.AdOverlayView;
import com.vivo.mobilead.unified.base.view.overlay.callback.OverlayActionListener;
import com.vivo.mobilead.unified.base.view.overlay.data.OverlayActionData;
import com.vivo.mobilead.unified.base.widget.AdActionListener;
import com.vivo.mobilead.unified.base.m.roundview.AnimatedAdView;
import com.vivo.mobilead.unified.base.m.roundview.RatingView;
import com.vivo.mobilead.unified.base.m.roundview.TextWidget;
import com.vivo.mobilead.unified.base.m.roundview.ToggleImage;
import com.vivo.mobilead.unified.base.m.roundview.VideoPlayerView;
import com.vivo.mobilead.unified.base.m.vaf.VafUtils;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.AdActionHandler;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.AdInteractUtil;
import com.vivo.mobilead.util.AdJumpHelper;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdReportUtil3;
import com.vivo.mobilead.util.AdTimerUtil;
import com.vivo.mobilead.util.AdTypeChecker;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.NetworkTypeUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 激励视频广告
 */
public class RewardVideoView extends BaseAdView implements IEventProcessor, AdActionListener {

    /**
     * Provides the template view and VafContext that bindViews adds to this layout; it is released
     * in onDestroy.
     */
    private AdViewHolder viewHolder;
    /**
     * Player node found by name in the template. It is null until bindViews runs and again after
     * detachVideoView, which is why position reads fall back to currentPosition and duration.
     */
    VideoPlayerView videoView;
    TextWidget endCardView;
    AnimatedAdView interactView;

    /**
     * The ad on screen. It is set by setAdData, and almost every report and click path after that
     * dereferences it without a null check.
     */
    AdItem adItem;
    UnifiedVivoRewardVideoAdListener rewardListener;
    MediaListener mediaListener;
    String sourceAppend;
    String adId;
    private CoverView coverView;
    private AdOverlayView<AdItem> overlayView;
    BackUrlInfo backUrlInfo;
    /**
     * Reward flag. Each grant path tests it before calling onRewardVerify and then sets it, so
     * later paths skip the call; volatile makes a write on one thread visible to readers on
     * others.
     */
    volatile boolean rewardGranted = false;
    /**
     * True when AdInfoUtils reports an interactive ad; such ads open the end card instead of a
     * landing page, both on click and at the end of playback.
     */
    private boolean playableAd = false;
    /**
     * Set once playback passes nearEndPercent and also by a player error. Once set,
     * handleCloseRequest shows the retention popup instead of ending the ad.
     */
    private boolean nearEndReached = false;
    /**
     * Set on a player error. It stops onResume from restarting playback and changes the reason
     * string that openAdPage and closeAdActivity report.
     */
    private boolean playbackError;
    /**
     * Set by the click callback before it opens the landing page for a video-type ad.
     */
    private boolean requireDownload;
    boolean endCardClicked = false;
    /**
     * Set when a reload has to wait, either because the device was offline at a player error or
     * because buffering failed without window focus. onWindowFocusChanged or onResume consumes it.
     */
    private boolean pendingResume;
    /**
     * Play position captured at a player error; onResume seeks back to it after reloading the
     * player.
     */
    private long savedPosition;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gate for template events. It is false from setAdData until the player is prepared or fails,
     * and again during the last 500 ms of playback; process drops events while it is false.
     */
    private boolean readyForEvents = false;
    /**
     * Read by the mute-toggle branch of process, which does nothing while it is false;
     * releaseResources sets it back to true.
     */
    private boolean toggleEnabled = true;
    /**
     * Makes the VIDEO_START report in onVideoStart go out only once, even if playback starts
     * again.
     */
    private boolean startReported = false;
    /**
     * Records whether toggleEndCardView came from the end of playback (true) or from a click
     * (false); onExitAction uses it to choose between resuming and closing.
     */
    private boolean skipRequested = false;
    /**
     * Exposure time in milliseconds, also used as the key for AdTimerUtil schedule, stop and
     * cancel. It must not change between scheduling and cancelling, or the cancel in onDestroy and
     * closeAdActivity misses the scheduled report.
     */
    protected long showTimestamp = 0L;
    /**
     * Taken from bit 3 of the space switches in setAdData; when true, a close before the reward
     * always pauses and shows the popup.
     */
    protected boolean interactiveMode;
    private boolean hasWindowFocus;
    private String deepLink;
    /**
     * Set by the reward layer's cover-text callback on non-full-screen ads; together with
     * reachedEnd it decides whether toggleEndCardView shows the end card at once or the blurred
     * background first.
     */
    private boolean paused = false;
    /**
     * Set when the reward layer requests the end card; toggleEndCardView shows the end card
     * directly only when this is true and paused is false.
     */
    private boolean reachedEnd = false;
    ViewBase closeView;
    /**
     * Set at the start of onVideoEnd; from then on showEndCardIfReady no longer touches the cover
     * text.
     */
    private boolean closing = false;
    private NativeText titleText;
    ToggleImage muteButton;
    private NativeImage logoImage;
    private NativeImage iconImage;
    private NativeText countdownText;
    private NativeText hintText;
    private NativeLine dividerLine;
    /**
     * Makes the play-time report in onVideoStop go out only once.
     */
    private boolean playbackStopped;
    private Context context;
    /**
     * Percentage of the video after which near-end handling runs; the default 80 is overwritten
     * from the space config in setAdData.
     */
    private int nearEndPercent = 80;
    /**
     * Number of progress callbacks between stall checks. onVideoProgress uses it as a modulus, so
     * it must be positive.
     */
    private int progressReportStep = 5;
    private int styleType;
    /**
     * Seconds of playback needed for the reward; 0 grants it in onVideoStart as soon as the video
     * begins.
     */
    private int rewardTimeSeconds = 30;
    int adSource;
    long duration;
    long currentPosition;
    /**
     * Counts progress callbacks so the stall check runs every progressReportStep ticks.
     */
    private int tickCount = 0;
    /**
     * Position in milliseconds at the last stall check; the next check compares against it.
     */
    private long lastPlayPosition = 0L;
    /**
     * Id returned by the last template click dispatch; later click and detail reports carry it.
     */
    int clickId;
    /**
     * Makes the VIDEO_END report go out only once. It also tells openAdPage and closeAdActivity
     * that playback finished, which changes the reason they report.
     */
    boolean finishReported;
    /**
     * Seconds the countdown starts from: the smaller of the video length in seconds and
     * rewardTimeSeconds, computed when the player is prepared.
     */
    private int countdownSeconds = 0;
    /**
     * Controller for the end card, the blurred background and the logo and title area; pause,
     * resume, mute and end-card display are forwarded to it.
     */
    AdCardController rewardLayer;
    /**
     * Last raw touch coordinates, recorded in dispatchTouchEvent; dispatchClick writes them over
     * the raw coordinates of its request.
     */
    private int touchRawX;
    private int touchRawY;
    /**
     * Created in the constructor and added on each attach; used to report exposure at the first
     * frame drawn when rewardState is 3.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    boolean muted = false;
    /**
     * Chooses when exposure is reported. At 0, onAdShow fires at video start and reportAdExposure
     * runs on the first progress-timer tick. At 1, notifyAdShow runs on that tick; at 2, at video
     * start; at 3, at the first pre-draw. setupVideo forces 0 unless the material type is 9 and a
     * media URL exists.
     */
    private int rewardState;
    /**
     * Seconds a click-triggered end card waits before rewardLayer.showEndCard runs again; 0 shows
     * it without delay.
     */
    private long closeDelaySeconds = 0L;
    /**
     * Single-thread executor that polls the play position every 100 ms; it shuts itself down at
     * the first positive position, and releaseResources also shuts it down.
     */
    private ScheduledExecutorService progressExecutor;
    /**
     * True while an overlay or dialog is showing; onResume does nothing while it is set, so
     * playback stays paused under the dialog.
     */
    boolean dialogShowing;
    /**
     * Resource path read from interactView in bindViews; template-click and detail reports carry
     * it.
     */
    private String sourceId;
    /**
     * True only for style type 45. It turns on end-card auto play and makes end-card clicks be
     * reported from the reward-layer listener.
     */
    private boolean fullScreen;
    /**
     * Copied from the space config; when false, bindViews hides the player's progress bar.
     */
    private boolean progressVisible = true;
    /**
     * Last info dialog created by showAdDialog.
     */
    private AdDialog adDialog;

    /**
     * 点击逻辑处理
     */
    private AdActionHandler.AdActionCallback clickCallback = new AdActionHandler.AdActionCallback() {
        // Handler callback for a click it has processed: interactive ads open the end card, and
        // other ads open the landing page. Both use skipRequest false and click status 1.
        @Override
        public void onAdAction(AdItem adItem) {
            if (playableAd) {
                toggleEndCardView(false, 1);
            } else {
                openAdPage(false, 1);
            }
        }

        // Lets this view take over a click itself. Interactive ads open the end card and
        // video-type ads open the landing page with requireDownload set, and both return true.
        @Override
        public boolean canHandleAd(AdItem adItem) {
            if (playableAd) {
                toggleEndCardView(false, 1);
                return true;
            }
            if (adItem.isVideoType()) {
                requireDownload = true;
                openAdPage(false, 1);
                return true;
            }
            AppAdInfo downloadInfo = adItem.getDownloadInfo();
            if (playableAd && downloadInfo != null && downloadInfo.getPriority() == 1) {
                toggleEndCardView(false, 1);
                return true;
            }
            if (downloadInfo != null
                    && downloadInfo.getPriority() == 1
                    && adItem.isVideoType()
                    && !AdJumpHelper.isPackageInstalled(context, downloadInfo.getPackageName())) {
                requireDownload = true;
                openAdPage(false, 1);
                return true;
            }
            // False means this callback did not take the click.
            return false;
        }
    };
    /**
     * Shared by the overlay panel and the download dialog, so any of them pauses playback on show
     * and resumes it on dismiss.
     */
    private DialogInterface.OnShowListener dialogShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            onDialogShow();
        }
    };
    private DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            onDialogDismiss();
        }
    };

    /**
     * 视频播放监听处理
     */
    MediaCallback videoEventListener = new MediaCallback() {
        // Keeps the delayed re-enable of events from being posted more than once, although
        // progress callbacks keep arriving throughout the last 500 ms.
        boolean posted = false;
        // Reopens the event gate 500 ms after the near-end window closed it.
        Runnable delayedRunnable = new Runnable() {
            @Override
            public void run() {
                RewardVideoView.this.enableEvents();
            }
        };

        // Marks both near-end and error, reopens events so the close action still works, hides the
        // countdown and passes the player code to mediaListener as an ad error. When offline,
        // pendingResume makes the next focus gain call prepare again.
        @Override
        public void onVideoError(int what, int extra, String msg) {
            RewardVideoView.this.nearEndReached = true;
            RewardVideoView.this.playbackError = true;
            RewardVideoView.this.enableEvents();
            RewardVideoView.this.hideAdControls();
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(ErrorCodes.fromPlayerError(what), msg));
            }
            if (videoView != null) {
                RewardVideoView.this.savedPosition = videoView.getLastPosition();
            }
            if (!NetworkTypeUtil.isOnline(getContext())) {
                RewardVideoView.this.pendingResume = true;
            }
            AdReportUtil3.reportAdSimple(adItem, 1, sourceAppend, adId);
        }

        // Computes the starting countdown, shows it with zero seconds elapsed and opens the event
        // gate that setAdData closed.
        @Override
        public void onVideoPrepared() {
            RewardVideoView.this.updateRemainingSeconds();
            RewardVideoView.this.updateCountdown(RewardVideoView.this.countdownSeconds, 0L);
            RewardVideoView.this.enableEvents();
        }

        @Override
        public void onVideoPause() {
            if (RewardVideoView.this.mediaListener != null) {
                RewardVideoView.this.mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoResume() {
            if (RewardVideoView.this.mediaListener != null) {
                RewardVideoView.this.mediaListener.onVideoPlay();
            }
        }

        // Steps in order: hide the cover, tell mediaListener, call onAdShow for rewardState 0, and
        // grant the reward at once when rewardTimeSeconds is 0. Then report the start (VIDEO_START
        // only once), run notifyAdShow for rewardState 2, refresh the cover text and start the
        // exposure polling timer.
        @Override
        public void onVideoStart() {
            if (videoView != null) {
                videoView.hideCover();
            }
            if (RewardVideoView.this.mediaListener != null) {
                RewardVideoView.this.mediaListener.onVideoStart();
                RewardVideoView.this.mediaListener.onVideoPlay();
            }
            if (rewardState == 0) {
                if (rewardListener != null) {
                    rewardListener.onAdShow();
                }
            }
            if (!rewardGranted && rewardTimeSeconds == 0) {
                rewardGranted = true;
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }
                hideAdControls();
            }
            AdReportUtil3.reportAdEvent(adItem, sourceAppend, adId, String.valueOf(BaseParser.AdSettings.appId));
            if (!startReported) {
                startReported = true;
                AdReportUtil2.reportSimpleAd(adItem, AdConstants.AdEventType.VIDEO_START, sourceAppend, null);
            }
            if (RewardVideoView.this.rewardState == 2) {
                RewardVideoView.this.notifyAdShow();
            }
            refreshCover();
            startProgressTimer();
        }

        // Position and total arrive in milliseconds and are cached for the moments after
        // detachVideoView, when the player is gone.
        @Override
        public void onVideoProgress(long position, long total) {
            currentPosition = position;
            duration = total;
            // Inside the last 500 ms, for example total 30000 and position 29600, events are
            // closed and reopened 500 ms later, so taps in that window are dropped by process.
            if (total - position <= 500L) {
                RewardVideoView.this.disableEvents();
                if (!posted) {
                    posted = true;
                    RewardVideoView.this.postDelayed(delayedRunnable, 500L);
                }
            }

            // With step 5 the check runs at ticks 5, 10, 15 and so on. If position was 4200 at
            // tick 5 and 4600 at tick 10, the gap of 400 ms is under 1000, so the player is
            // released, error 40221 is sent and the end flow runs.
            tickCount = tickCount + 1;
            if (tickCount % progressReportStep == 0) {
                // Playback has not advanced since the last check: treat it as stalled
                if (Math.abs(lastPlayPosition - position) < 1000L) {
                    releaseResources();
                    if (mediaListener != null) {
                        mediaListener.onVideoError(new VivoAdError(40221, StringDecryptor.decodeAndDecrypt(new byte[]{}, 205)));
                    }
                    if (videoView != null) {
                        videoView.stop();
                    }
                    onVideoEnd(adItem);
                    return;
                }
                lastPlayPosition = position;
            }

            // Whole seconds by integer division: position 30500 gives 30, so with
            // rewardTimeSeconds 30 the reward is granted here and the countdown is hidden.
            if (!rewardGranted && position / 1000L >= rewardTimeSeconds) {
                rewardGranted = true;
                if (rewardListener != null) {
                    rewardListener.onRewardVerify();
                }
                hideAdControls();
            }

            // The countdown shows countdownSeconds minus elapsed seconds, for example 15 - 4 = 11;
            // it stops updating once the reward is granted.
            if (!rewardGranted) {
                RewardVideoView.this.updateCountdown(countdownSeconds, position / 1000L);
            }

            // Runs once. With nearEndPercent 80 and total 30000 it fires when position + 1000
            // exceeds 24000, that is above 23000 ms. A total of 0 makes the float ratio infinite,
            // so the branch fires at the first tick.
            if (!nearEndReached &&
                    (float) (position + 1000L) / total > nearEndPercent / 100.0F) {
                nearEndReached = true;
                if (rewardGranted) {
                    RewardVideoView.this.hideAdControls();
                } else {
                    RewardVideoView.this.showVideoControls();
                }
            }
        }

        // A nonzero buffering status prepares the player again at once while the window has focus;
        // otherwise the retry waits in pendingResume for onWindowFocusChanged.
        @Override
        public void onVideoBuffering(int status) {
            if (videoView != null && status != 0) {
                if (hasWindowFocus) {
                    videoView.prepare();
                } else {
                    pendingResume = true;
                }
            }
        }

        // Sends the play time, or 0 once the player is detached, together with the media URL held
        // in deepLink.
        @Override
        public void onVideoStop() {
            if (!playbackStopped) {
                playbackStopped = true;
                long playTime = videoView == null ? 0L : videoView.getPlayTime();
                AdReportUtil3.reportAdResult(adItem, sourceAppend, adId, String.valueOf(BaseParser.AdSettings.appId), playTime, deepLink);
            }
        }

        // Completion goes through onIntervalAction, which grants a pending reward, reports the end
        // and ends the flow.
        @Override
        public void onVideoCompletion() {
            RewardVideoView.this.onIntervalAction();
        }
    };
    /**
     * Listener for AdDialog, pairing show and dismiss with the same pause and resume as the
     * DialogInterface listeners.
     */
    private AdDialog.AdDialogListener dialogCallback = new AdDialog.AdDialogListener() {
        @Override
        public void dismiss() {
            RewardVideoView.this.onDialogDismiss();
        }

        @Override
        public void onShow() {
            RewardVideoView.this.onDialogShow();
        }
    };

    /**
     * Keeps the context and template holder. The overlay starts as a plain AdCoverPanel, and
     * setAdData may replace it with the positioned variant.
     */
    public RewardVideoView(Context context, AdViewHolder viewHolder, int styleType) {
        super(context);
        // Removes itself on its first call, so rewardState 3 reports exposure only at the first
        // frame drawn after an attach; returning true lets that frame draw.
        this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                RewardVideoView.this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                if (RewardVideoView.this.rewardState == 3) {
                    RewardVideoView.this.notifyAdShow();
                }
                return true;
            }
        };
        this.context = context;
        this.viewHolder = viewHolder;
        this.styleType = styleType;
        // Style type 45 is the only value treated as full screen.
        this.fullScreen = styleType == 45;
        this.coverView = new CoverView(context);
        this.overlayView = new AdCoverPanel(context);
        this.rewardLayer = new AdCardController(context);
    }

    /**
     * Calls onAdShow and stamps showTimestamp on the view tag and on the ad. It then sends the
     * exposure report with rewardState, sends the SHOW event with the view's visible screen bounds
     * and notifies NativeAdHelper.
     */
    private void notifyAdShow() {
        if (this.rewardListener != null) {
            this.rewardListener.onAdShow();
        }
        this.showTimestamp = System.currentTimeMillis();
        this.setTag(538120228, this.showTimestamp);
        this.adItem.setDuration(this.showTimestamp);
        this.adItem.setInterval(this.showTimestamp);
        AdReportUtil3.reportAdSimple(this.adItem, this.sourceAppend, this.adId,
                String.valueOf(BaseParser.AdSettings.appId), 1, this.sourceId, this.rewardState);
        int[] bounds = AdViewUtils.getGlobalVisibleBounds(this);
        AdReportUtil2.reportAdWithCodes(this.adItem, AdConstants.AdEventType.SHOW, bounds[0], bounds[1], bounds[2], bounds[3],
                this.sourceAppend, null);
        NativeAdHelper.onAdExposed();
    }

    /**
     * Chooses between two cover texts depending on isEndCardShowing; it does nothing once
     * onVideoEnd has set closing or while there is no context.
     */
    public void showEndCardIfReady() {
        if (!this.closing && this.getContext() != null) {
            this.setCoverText(this.isEndCardShowing() ? XorStringDecoder.xorDecode(new byte[]{}, 175)
                    : XorStringDecoder.xorDecode(new byte[]{}, 241));
        }
    }

    /**
     * Gives countdown and divider visibility 2 and the hint visibility 1, each only when it
     * differs. isEndCardShowing reads a hint at value 1 as the post-reward state.
     */
    public void hideAdControls() {
        if (this.countdownText != null) {
            if (this.countdownText.getVisibility() != 2) {
                this.countdownText.setVisibility(2);
            }
        }
        if (this.dividerLine != null) {
            if (this.dividerLine.getVisibility() != 2) {
                this.dividerLine.setVisibility(2);
            }
        }
        if (this.hintText != null) {
            if (this.hintText.getVisibility() != 1) {
                this.hintText.setVisibility(1);
            }
        }
    }

    /**
     * Gives the close node visibility 1, the opposite of hideCloseButton's 2.
     */
    public void showCloseButton() {
        if (this.closeView != null) {
            this.closeView.setVisibility(1);
        }
    }

    /**
     * Registers the action listener again on every call, then shows the overlay; the dialog
     * listeners pause playback on show and resume it on dismiss. Codes: 501 closes, 502 resumes,
     * 503 is a button click, 504 closes from the dialog, 505 is an interaction click.
     */
    public void showPopupAd() {
        this.overlayView.setOnActionListener(new OverlayActionListener() {
            @Override
            public void onOverlayAction(int actionType,
                                        OverlayActionData data,
                                        AdConstants.AdClickType clickType) {
                AdItem currentAd = RewardVideoView.this.adItem;
                switch (actionType) {
                    case 501:
                        RewardVideoView.this.closeAdOnly();
                        break;
                    case 502:
                        RewardVideoView.this.onResume();
                        break;
                    case 503:
                        // Both click codes forward the overlay's coordinates, and their handlers
                        // also grant the reward before the listener's onAdClick.
                        if (currentAd != null && data != null) {
                            RewardVideoView.this.handleDownloadClick(data.getX(),
                                    data.getY(), actionType,
                                    RewardVideoView.this.adItem, clickType);
                        }
                        break;
                    case 504:
                        if (currentAd != null) {
                            RewardVideoView.this.closeAdFromDialog();
                        }
                        break;
                    case 505:
                        if (currentAd != null) {
                            RewardVideoView.this.handleInteractClick(data.getX(),
                                    data.getY(), actionType, currentAd, clickType);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        this.overlayView.setOnDismissListener(this.dialogDismissListener);
        this.overlayView.setOnShowListener(this.dialogShowListener);
        this.overlayView.show();
    }

    /**
     * Reverses hideAdControls for countdown and divider by setting visibility 1; the hint is set
     * to 1 here as well.
     */
    public void showVideoControls() {
        if (this.countdownText != null) {
            if (this.countdownText.getVisibility() != 1) {
                this.countdownText.setVisibility(1);
            }
        }
        if (this.dividerLine != null) {
            if (this.dividerLine.getVisibility() != 1) {
                this.dividerLine.setVisibility(1);
            }
        }
        if (this.hintText != null) {
            if (this.hintText.getVisibility() != 1) {
                this.hintText.setVisibility(1);
            }
        }
    }

    /**
     * Puts a fixed text on the cover each time playback starts; does nothing before a cover
     * exists.
     */
    public void refreshCover() {
        if (this.coverView == null) {
            return;
        }
        this.coverView.setText(XorStringDecoder.xorDecode(new byte[]{}, 66));
    }

    /**
     * Lets normal dispatch run first, then records raw screen coordinates cut to int for use by
     * dispatchClick.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean resultValue = super.dispatchTouchEvent(event);
        float eventValueX = event.getRawX();
        this.touchRawX = (int) eventValueX;
        eventValueX = event.getRawY();
        this.touchRawY = (int) eventValueX;
        return resultValue;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on every attach; the listener removes itself after its first call.
        this.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing here covers a detach that happens before any frame was drawn.
        this.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flag lets onVideoBuffering choose between retrying now and deferring; a deferred
        // reload runs once, when focus returns.
        this.hasWindowFocus = hasFocus;
        if (hasFocus) {
            VideoPlayerView didPlay = this.videoView;
            if (this.pendingResume && didPlay != null) {
                didPlay.prepare();
                this.pendingResume = false;
            }
        }
    }

    /**
     * Returns false unless the event has both a node and a container. While the gate is closed it
     * consumes and drops the event. The first chain either starts a template click or, for any
     * other non-empty action, only sends a detail report. The checks after it run independently,
     * so one action can both report and act.
     */
    @Override
    public boolean process(EventData data) {
        if (data != null) {
            ViewBase eventView = data.mVB;
            if (eventView != null && data.mContainer != null) {
                if (!this.readyForEvents) {
                    return true;
                }
                String action = eventView.getAction();
                int rawX = data.rawX;
                int rawY = data.rawY;
                int x = data.x;
                int y = data.y;
                String detailsVisibility = StringDecryptor.decodeAndDecrypt(new byte[]{}, 144)
                        + action
                        + XorStringDecoder.xorDecode(new byte[]{}, 60)
                        + data.mView.getVisibility()
                        + XorStringDecoder.xorDecode(new byte[]{}, 127)
                        + data.mVB.decideFinalVisibility();
                Logger.logDebugMessage(XorStringDecoder.xorDecode(new byte[]{}, 141), detailsVisibility);
                String reportValue = "";
                if (XorStringDecoder.xorDecode(new byte[]{}, 253).equals(action)) {
                    boolean autoDownload = data.mVB.isAutoDL();
                    String clickValue;
                    if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                        String actionParam = data.mVB.getActionParam();
                        if (!com.vivo.advv.TextUtils.isEmpty(actionParam)) {
                            // The click value comes from actionParam JSON; a missing, empty or
                            // unparsable parameter leaves it empty, and a parse failure is only
                            // logged.
                            try {
                                JSONObject jsonObject = new JSONObject(actionParam);
                                clickValue = JsonParserUtil.getString(
                                        XorStringDecoder.xorDecode(new byte[]{40, 68, 45, 78, 37, 100, 22, 115, 18}, 75), jsonObject);
                            } catch (Exception e) {
                                String errorMessage = "" + e.getMessage();
                                Logger.logError(XorStringDecoder.xorDecode(new byte[]{}, 133), errorMessage);
                                clickValue = "";
                            }
                        } else {
                            clickValue = "";
                        }
                    } else {
                        clickValue = "";
                    }

                    this.handleTemplateClick(null,
                            new AdRequestInfo()
                                    .setAutoDownload(autoDownload)
                                    .setRawX(rawX)
                                    .setRawY(rawY)
                                    .setX(x)
                                    .setY(y)
                                    .setClickType(AdConstants.AdClickType.CLICK),
                            clickValue, this.sourceId, this.clickCallback);
                } else if (!com.vivo.advv.TextUtils.isEmpty(action)) {
                    data.mVB.isAutoDL();
                    if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                        // A parse failure only logs and leaves reportValue empty, so the detail
                        // report still goes out.
                        try {
                            JSONObject jsonObject = new JSONObject(data.mVB.getActionParam());
                            reportValue = JsonParserUtil.getString(XorStringDecoder.xorDecode(new byte[]{}, 233), jsonObject);
                        } catch (Exception e) {
                            String errorMessage = StringDecryptor.decodeAndDecrypt(new byte[]{}, 60) + e.getMessage();
                            Logger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), errorMessage);
                        }
                    }

                    AdRequestInfo requestInfo = new AdRequestInfo()
                            .setRawX(rawX)
                            .setRawY(rawY)
                            .setX(x)
                            .setY(y)
                            .setClickId(this.clickId)
                            .setSourceAppend(this.sourceAppend)
                            .setAdId(this.adId)
                            .setReportMode(1)
                            .setClickType(AdConstants.AdClickType.CLICK);

                    String appId = String.valueOf(BaseParser.AdSettings.appId);

                    AdReportUtil3.reportAdDetails(this.adItem, requestInfo, reportValue, appId,
                            XorStringDecoder.xorDecode(new byte[]{}, 52), -1, this.sourceId);
                }

                // Shows the download dialog only while the logo has visibility 1; the event is
                // consumed either way. JSON position 2 gives Gravity.BOTTOM (80), 3 gives
                // Gravity.TOP (48), and any other value or a missing parameter gives
                // Gravity.CENTER (17). The ratio stays 0 if parsing fails first.
                if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 29).equals(action)) {
                    if (this.logoImage != null && this.logoImage.getVisibility() == 1) {
                        float ratio = 0.0F;
                        int gravity;
                        if (!TextUtils.isEmpty(data.mVB.getActionParam())) {
                            gravity = 17;
                            try {
                                JSONObject jsonObject = new JSONObject(data.mVB.getActionParam());
                                int position = JsonParserUtil.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), jsonObject);
                                if (position == 2) {
                                    gravity = 80;
                                } else if (position == 3) {
                                    gravity = 48;
                                } else {
                                    gravity = 17;
                                }
                                ratio = JsonParserUtil.getFloat(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29), jsonObject);
                            } catch (Exception e) {
                                String errorMessage = XorStringDecoder.xorDecode(new byte[]{}, 6) + e.getMessage();
                                Logger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79), errorMessage);
                            }
                        } else {
                            gravity = 17;
                        }
                        new AdDownloadDialog(this.context)
                                .setAd(this.adItem)
                                .setSourceAppend(this.sourceAppend)
                                .setOnShowListener(this.dialogShowListener)
                                .setOnDismissListener(this.dialogDismissListener)
                                .show(gravity, ratio);
                    }
                    return true;
                }

                // Starts or pauses the player found by name in the container's virtual view; a
                // missing node or one of another type does nothing.
                if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 185).equals(action)) {
                    ViewBase virtualView = data.mContainer.getVirtualView();
                    if (virtualView != null) {
                        ViewBase player = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 11));
                        if (player instanceof VideoPlayerView) {
                            ((VideoPlayerView) player).start();
                        }
                    }
                } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 52).equals(action)) {
                    ViewBase virtualView = data.mContainer.getVirtualView();
                    if (virtualView != null) {
                        ViewBase player = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21));
                        if (player instanceof VideoPlayerView) {
                            ((VideoPlayerView) player).pause();
                        }
                    }
                }

                // Flips muted with the XOR assignment and passes the new value to the player; the
                // toggle shows its first frame when muted and its second otherwise.
                if (XorStringDecoder.xorDecode(new byte[]{}, 241).equals(action)) {
                    if (!this.toggleEnabled) {
                        return true;
                    }
                    ViewBase virtualView = data.mContainer.getVirtualView();
                    if (virtualView != null) {
                        ViewBase player = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 199));
                        if (player instanceof VideoPlayerView) {
                            ((VideoPlayerView) player).setMute(this.muted ^= true);
                            ViewBase toggle = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223));
                            if (toggle instanceof ToggleImage) {
                                ToggleImage toggleImage = (ToggleImage) toggle;
                                if (this.muted) {
                                    toggleImage.showFirstFrame();
                                } else {
                                    toggleImage.showSecondFrame();
                                }
                            }
                        }
                    }
                } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 144).equals(action)) {
                    AdReportUtil3.reportAdInfo(this.adItem, this.sourceAppend);
                    this.showAdDialog(1);
                } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 2).equals(action)) {
                    AdReportUtil3.reportAdInfo(this.adItem, this.sourceAppend);
                    this.showAdDialog(0);
                } else if (XorStringDecoder.xorDecode(new byte[]{}, 14).equals(action)) {
                    Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 250),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 125));
                    this.onCloseClicked();
                } else if (XorStringDecoder.xorDecode(new byte[]{}, 106).equals(action)) {
                    Logger.logWarning(XorStringDecoder.xorDecode(new byte[]{}, 176),
                            XorStringDecoder.xorDecode(new byte[]{}, 15));
                    this.onExitAction();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMute(boolean mute) {
        this.muted = mute;
        if (mute) {
            this.muteButton.showFirstFrame();
        } else {
            this.muteButton.showSecondFrame();
        }

        if (this.videoView != null) {
            this.videoView.setMute(this.muted);
        }
    }

    /**
     * Polls every 100 ms on a background thread, starting at once, and replaces any executor
     * already stored in the field. The first tick with a positive position reports exposure for
     * rewardState 0 or 1, then shuts the executor down.
     */
    private void startProgressTimer() {
        (this.progressExecutor = new ScheduledThreadPoolExecutor(1)).scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                int videoPosition = RewardVideoView.this.videoView == null ?
                        (int) RewardVideoView.this.currentPosition : RewardVideoView.this.videoView.getCurrentPosition();
                if (videoPosition > 0) {
                    if (RewardVideoView.this.rewardState == 0) {
                        RewardVideoView.this.reportAdExposure();
                    }

                    if (RewardVideoView.this.rewardState == 1) {
                        RewardVideoView.this.notifyAdShow();
                    }

                    RewardVideoView.this.progressExecutor.shutdown();
                }
            }
        }, 0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * Closes with the non-exit report path of closeAdActivity.
     */
    private void closeAdOnly() {
        this.closeAdActivity(false);
    }

    private void enableEvents() {
        this.readyForEvents = true;
    }

    /**
     * Returns true only when the reward was newly granted and a listener was told; the countdown
     * is hidden in both cases.
     */
    private boolean grantReward() {
        boolean result = false;
        if (!this.rewardGranted) {
            this.rewardGranted = true;
            if (this.rewardListener != null) {
                this.rewardListener.onRewardVerify();
                result = true;
            }
            this.hideAdControls();
        }
        return result;
    }

    /**
     * Counts as shown when the hint has visibility 1 or the reward layer's background is visible.
     */
    private boolean isEndCardShowing() {
        if (this.hintText != null && this.hintText.getVisibility() == 1) {
            return true;
        }
        if (this.rewardLayer.isBackgroundVisible()) {
            return true;
        }
        return false;
    }

    /**
     * Interactive mode: close once rewarded, otherwise pause and show the popup. Otherwise: end
     * the flow once rewarded or before the near-end point, and pause and show the popup after
     * near-end or an error.
     */
    private void handleCloseRequest() {
        if (this.interactiveMode) {
            if (this.rewardGranted) {
                this.closeAdOnly();
            } else {
                if (this.videoView != null) {
                    this.videoView.pause();
                }
                this.showPopupAd();
            }
        } else {
            if (this.rewardGranted) {
                this.releaseResources();
                onVideoEnd(this.adItem);
                return;
            }
            if (this.nearEndReached || this.playbackError) {
                if (this.videoView != null) {
                    this.videoView.pause();
                }
                this.showPopupAd();
                return;
            }
            this.releaseResources();
            onVideoEnd(this.adItem);
        }
    }

    /**
     * Sends the action report, then with a nonzero splash type schedules the SHOW report through
     * AdTimerUtil, keyed by showTimestamp. The delay is the splash type minus 100, so 1500 gives
     * 1400 and 50 gives 0. Without config or with 0, it reports at once.
     */
    private void reportAdExposure() {
        AdConfig config = this.adItem.getSpace();
        AdReportUtil3.reportAdAction(this.adItem, this.sourceAppend, this.adId,
                String.valueOf(BaseParser.AdSettings.appId), 1, this.sourceId);
        if (config != null && config.getSplashType() != 0) {
            long indexId = config.getSplashType();
            long interval;
            if (indexId == 0L || (interval = indexId - 100L) <= 0L) {
                interval = 0L;
            }

            this.showTimestamp = System.currentTimeMillis();
            this.setTag(538120228, this.showTimestamp);
            this.adItem.setDuration(this.showTimestamp);
            this.adItem.setInterval(this.showTimestamp);
            // Only the positioned overlay receives the show time.
            if (this.overlayView instanceof AdCoverPanelWithPosition) {
                ((AdCoverPanelWithPosition) this.overlayView).setShowTime(this.showTimestamp);
            }

            AdTimerUtil.getInstance().schedule(this.showTimestamp, new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdReportUtil3.reportAdSimple(RewardVideoView.this.adItem, RewardVideoView.this.sourceAppend,
                            RewardVideoView.this.adId, String.valueOf(BaseParser.AdSettings.appId), 1,
                            RewardVideoView.this.sourceId, -1);
                    int[] bounds = AdViewUtils.getGlobalVisibleBounds(RewardVideoView.this);
                    AdReportUtil2.reportAdWithCodes(RewardVideoView.this.adItem, AdConstants.AdEventType.SHOW,
                            bounds[0], bounds[1], bounds[2], bounds[3],
                            RewardVideoView.this.sourceAppend, null);
                }
            }, interval, this.adItem);
        } else {
            AdReportUtil3.reportAdSimple(this.adItem, this.sourceAppend, this.adId,
                    String.valueOf(BaseParser.AdSettings.appId), 1, this.sourceId, -1);
            int[] bounds = AdViewUtils.getGlobalVisibleBounds(this);
            AdReportUtil2.reportAdWithCodes(this.adItem, AdConstants.AdEventType.SHOW, bounds[0], bounds[1], bounds[2], bounds[3],
                    this.sourceAppend, null);
        }
    }

    /**
     * Grants a pending reward, tells mediaListener, reports position and length, and sends
     * VIDEO_END once. Only then does it release the player and run onVideoEnd, so the reports
     * still read live player values.
     */
    public void onIntervalAction() {
        if (!this.rewardGranted) {
            this.rewardGranted = true;
            if (this.rewardListener != null) {
                this.rewardListener.onRewardVerify();
            }

            this.hideAdControls();
        }

        if (this.mediaListener != null) {
            this.mediaListener.onVideoCompletion();
        }

        // Falls back to the cached progress values when the player has been detached.
        int pos = this.videoView == null ? (int) this.currentPosition : this.videoView.getCurrentPosition();
        int total = this.videoView == null ? (int) this.duration : this.videoView.getDuration();
        AdReportUtil3.reportAdAction(this.adItem, pos, total, 1, this.sourceAppend, this.adId);
        if (!this.finishReported) {
            this.finishReported = true;
            AdReportUtil2.reportSimpleAd(this.adItem, AdConstants.AdEventType.VIDEO_END, this.sourceAppend, null);
        }

        this.releaseResources();
        onVideoEnd(this.adItem);
    }

    public void hideCoverView() {
        if (this.coverView != null) {
            this.coverView.hide();
        }
    }

    public void onCloseClicked() {
        this.handleCloseRequest();
    }

    /**
     * Clears the dialog flag before onResume, which does nothing while the flag is set.
     */
    public void onDialogDismiss() {
        this.dialogShowing = false;
        this.onResume();
    }

    public void closeAdFromDialog() {
        this.closeAdOnly();
    }

    /**
     * Sets the flag before pausing so an onResume arriving while the dialog is open is ignored.
     */
    public void onDialogShow() {
        this.dialogShowing = true;
        this.onPause();
    }

    /**
     * Interactive ads whose end card came from a click resume animation and video, show the close
     * control and hide the background. Otherwise the animation stops, the Activity closes on the
     * exit path and an event is reported. Exceptions are logged only.
     */
    public void onExitAction() {
        try {
            if (!this.skipRequested && this.playableAd) {
                if (this.interactView != null) {
                    this.interactView.resume();
                }

                if (this.videoView != null) {
                    this.videoView.resume();
                }

                this.showCloseButton();
                this.rewardLayer.hideBackground();
            } else {
                if (this.interactView != null) {
                    this.interactView.cancelAnimation();
                }

                this.closeAdActivity(true);
                AdReportUtil3.reportAdEvent(this.adItem, this.sourceAppend);
            }
        } catch (Exception e) {
            String errorMessage = XorStringDecoder.xorDecode(new byte[]{}, 18) + e.getMessage();
            Logger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), errorMessage);
        }
    }

    public void hideCloseButton() {
        if (this.closeView != null) {
            this.closeView.setVisibility(2);
        }
    }

    /**
     * Re-enables the mute toggle, hides the cover, releases the player and stops the polling
     * executor, ignoring any shutdown exception. The player reference is kept; detachVideoView
     * drops it.
     */
    public void releaseResources() {
        this.toggleEnabled = true;
        this.hideCoverView();
        if (this.videoView != null) {
            this.videoView.release();
        }

        try {
            if (this.progressExecutor != null) {
                this.progressExecutor.shutdown();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases and hides the player, then nulls the field so later position reads use
     * currentPosition and duration.
     */
    public void detachVideoView() {
        if (this.videoView != null) {
            this.videoView.release();
            this.videoView.setVisibility(2);
            this.videoView = null;
        }
    }

    /**
     * Example: a 15000 ms video with rewardTimeSeconds 30 gives min(15, 30) = 15 seconds; without
     * a player the value stays unchanged.
     */
    private void updateRemainingSeconds() {
        if (this.videoView != null) {
            this.countdownSeconds = Math.min(this.videoView.getDuration() / 1000, this.rewardTimeSeconds);
        }
    }

    /**
     * Reports the interaction view's maximum X and Y distances and its touch distance, all 0
     * without that view. It then releases playback, cancels the exposure timer, destroys the end
     * card and releases the template holder.
     */
    @Override
    public void onDestroy() {
        double maxDistX;
        double maxDistY;
        double totalDist;
        if (this.interactView != null) {
            maxDistX = this.interactView.getMaxDistX();
            maxDistY = this.interactView.getMaxDistY();
            totalDist = this.interactView.getTouchDistance();
        } else {
            maxDistX = 0.0D;
            maxDistY = 0.0D;
            totalDist = 0.0D;
        }

        AdReportUtil3.reportAdWithCoordinates(this.adItem, this.sourceAppend, maxDistX, maxDistY, totalDist);
        this.releaseResources();
        AdTimerUtil.getInstance().cancel(this.showTimestamp);
        this.rewardLayer.destroyEndCard();
        if (this.viewHolder != null) {
            this.viewHolder.release();
        }
    }

    @Override
    public void onShow2() {
        this.showEndCardIfReady();
    }

    /**
     * Pauses both the video and the end card; the end card is muted here and gets its mute state
     * back in onResume.
     */
    @Override
    public void onPause() {
        if (this.videoView != null) {
            this.videoView.pause();
        }

        this.rewardLayer.pauseEndCard();
        this.rewardLayer.setEndCardMuted(true);
    }

    /**
     * Does nothing while a dialog shows or after a playback error. A pending reload releases the
     * player and seeks to savedPosition. Then either the video resumes or, if the reward layer
     * background is up, the end card restarts with the current mute setting.
     */
    @Override
    public void onResume() {
        if (!this.dialogShowing && !this.playbackError) {
            VideoPlayerView videoView = this.videoView;
            if (this.pendingResume && videoView != null) {
                this.pendingResume = false;
                videoView.release();
                videoView.seekTo((int) this.savedPosition);
            }

            if (!this.rewardLayer.isBackgroundVisible()) {
                if (videoView != null) {
                    videoView.resume();
                }
            } else {
                this.rewardLayer.startEndCard();
                this.rewardLayer.setEndCardMuted(this.muted);
            }
        }
    }

    /**
     * Stores skipRequest for onExitAction and pauses the video only for click-triggered calls.
     * With closeDelaySeconds 3 it shows the end card or blurred background now, and posts the full
     * end card 3000 ms later. With 0 it shows it at once. Exceptions are logged only.
     */
    private void toggleEndCardView(boolean skipRequest, int autoDLClick) {
        try {
            this.skipRequested = skipRequest;
            if (!skipRequest && this.videoView != null) {
                this.videoView.pause();
            }

            if (this.interactView != null) {
                this.interactView.pause();
            }

            if (this.rewardLayer != null) {
                if (this.closeDelaySeconds > 0L) {
                    if (!this.paused && this.reachedEnd) {
                        this.rewardLayer.showEndCard();
                    } else {
                        this.rewardLayer.showBlurBackground();
                    }

                    this.hideCloseButton();
                    this.rewardLayer.showEndCardAndReset();
                    this.rewardLayer.setEndCardStatus(autoDLClick);
                    this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RewardVideoView.this.rewardLayer.showEndCard();
                        }
                    }, this.closeDelaySeconds * 1000L);
                } else {
                    this.hideCloseButton();
                    this.rewardLayer.showEndCardAndReset();
                    this.rewardLayer.setEndCardStatus(autoDLClick);
                    this.rewardLayer.showEndCard();
                }
            }
        } catch (Exception e) {
            String errorMessage = StringDecryptor.decodeAndDecrypt(new byte[]{}, 139) + e.getMessage();
            Logger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 238), errorMessage);
        }
    }

    /**
     * Marks the jump as an interruption when it is not a skip and playback failed or finished. A
     * finished playback without error selects a different reason string. The landing page gets the
     * current position, taken from the cache once the player is gone.
     */
    private void openAdPage(boolean skipRequest, int autoDLClick) {
        String errorCode = XorStringDecoder.xorDecode(new byte[]{}, 134);
        boolean adInteruptFlag = !skipRequest && (this.playbackError || this.finishReported);
        String reason = this.finishReported && !this.playbackError
                ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 2) : errorCode;

        int positionMS = this.videoView == null ? (int) this.currentPosition : this.videoView.getCurrentPosition();
        AdJumpHelper.startWebView(this.context, this.adItem, false, false, this.backUrlInfo,
                this.sourceAppend, -1, 1, this.adSource,
                adInteruptFlag, reason, positionMS, skipRequest, autoDLClick);
    }

    /**
     * Order: tell the listener, report the close with the play position (7 for normal, 16 with a
     * reason for exit), cancel the exposure timer, release playback, then finish the hosting
     * Activity if the context is one.
     */
    public void closeAdActivity(boolean isExit) {
        if (this.rewardListener != null) {
            this.rewardListener.onAdClose();
        }

        int positionMS = this.videoView == null ? 0 : this.videoView.getCurrentPosition();
        if (!isExit) {
            AdReportUtil3.reportAdInfo(this.adItem, this.sourceAppend, this.adId,
                    1, positionMS, 7);
        } else {
            String exitType = XorStringDecoder.xorDecode(new byte[]{}, 104);
            String reason = this.finishReported && !this.playbackError
                    ? XorStringDecoder.xorDecode(new byte[]{}, 211) : exitType;

            AdReportUtil3.reportAdWithDurations(this.adItem, this.sourceAppend, this.adId,
                    -1, positionMS, 16,
                    reason, -1, null);
        }

        AdTimerUtil.getInstance().cancel(this.showTimestamp);
        this.releaseResources();
        Context activityContext = this.getContext();
        if (activityContext instanceof Activity) {
            ((Activity) activityContext).finish();
        }
    }

    /**
     * Looks up title and icon inside a header node. The shown title is the ad's backup id plus
     * slot id when no cached icon bitmap exists, and only the slot id otherwise; the logo gets a
     * bundled drawable when its source is empty.
     */
    private void bindTitleAndIcon(ViewBase virtualView, AdItem adItem, Context context) {
        ViewBase header = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 4));
        if (header != null) {
            ViewBase titleView = header.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 237));
            if (titleView instanceof NativeText) {
                this.titleText = (NativeText) titleView;
            }

            ViewBase iconView = header.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 5));
            if (iconView instanceof NativeImage) {
                this.iconImage = (NativeImage) iconView;
            }
        }

        String title = adItem.getBackupId();
        String adSlotId = adItem.getSlotId();
        if (adSlotId == null) {
            adSlotId = "";
        }

        Bitmap iconBitmap = DiskCache.getInstance().decodeBitmap(adItem.getPageUrl());
        // Example: a ten-letter ASCII title is cut to its first 8 characters, while a title
        // containing multibyte characters is cut to 4, before the slot id is appended.
        if (iconBitmap == null && !TextUtils.isEmpty(title)) {
            if (MobileAdUtils.hasMultiByteChar(title)) {
                if (title.length() > 4) {
                    title = title.substring(0, 4);
                }
            } else if (title.length() > 8) {
                title = title.substring(0, 8);
            }

            adSlotId = title + adSlotId;
        }

        this.setTitleAndIcon(adSlotId, iconBitmap);
        ViewBase logoView;
        if (header != null) {
            logoView = header.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 118));
        } else {
            logoView = null;
        }

        if (logoView instanceof NativeImage) {
            this.logoImage = (NativeImage) logoView;
            if (com.vivo.advv.TextUtils.isEmpty(this.logoImage.getSrc())) {
                this.logoImage.setImageDrawable(AssetBitmapUtil.loadDrawable(context,
                        XorStringDecoder.xorDecode(new byte[]{}, 97)), true);
            }
        }

        this.rewardLayer.setLogoAndTitle(adSlotId, iconBitmap);
    }

    /**
     * When the ad has a space config, its mute flag overrides the argument. The event gate closes
     * until the player is prepared. Config values set the near-end percent, stall step, reward
     * seconds, close delay, progress visibility and rewardState. The reward layer gets the ad
     * before bindViews wires the views, and the end card starts at the end.
     */
    @Override
    public void setAdData(final AdItem adItem, BackUrlInfo backUrlInfo,
                          final String sourceAppend, int adSource, int scene, boolean muted) {
        this.adItem = adItem;
        this.backUrlInfo = backUrlInfo;
        this.sourceAppend = sourceAppend;
        this.adId = adItem.getPageType();
        this.adSource = adSource;
        this.playableAd = AdInfoUtils.isInteractiveAd(adItem);
        this.muted = muted;
        AdConfig config = adItem.getSpace();
        if (config != null && this.context != null) {
            // The positioned overlay, given the ad's maximum show count, is used only when buffer
            // is 1 and flag is not 1.
            if (adItem.getSpace().getBuffer() == 1 && adItem.getSpace().getFlag() != 1) {
                this.overlayView = new AdCoverPanelWithPosition(this.context, adItem.getMaxShowCount());
            } else {
                this.overlayView = new AdCoverPanel(this.context);
            }

            this.muted = adItem.getSpace().isMute();
        }

        if (this.overlayView != null) {
            this.overlayView.setData(adItem);
        }

        this.disableEvents();
        config = adItem.getSpace();
        if (config != null) {
            this.interactiveMode = AdJumpHelper.getBit(config.getSwitches(), 3) == 1;
            this.nearEndPercent = config.getMaxRetry();
            this.progressReportStep = config.getTimeLimit();
            config.getMaxCount();
            this.rewardTimeSeconds = config.getLayoutWidth();
            this.closeDelaySeconds = config.getOffset();
            this.progressVisible = config.isVisible();
            this.rewardState = config.getPlayMode();
            this.muted = config.isMute();
        }

        this.rewardLayer.setAdInfo(adItem, sourceAppend, backUrlInfo, adSource, scene);
        this.bindViews(adItem, null, this.context);
        this.rewardLayer.setEndCardPlaying(this.playableAd);
        this.rewardLayer.setEndCardAutoPlay(this.fullScreen);
        this.rewardLayer.setEndCardMuted(this.muted);
        if (this.videoView != null) {
            this.videoView.setMute(this.muted);
        }

        // Full-screen ads clear endCardClicked on a cover-text change; others set paused and
        // report the event once, guarded by reported.
        this.rewardLayer.setRatingListener(new RewardLayerListener() {
            private boolean reported = false;

            @Override
            public void onCoverTextChanged(String text) {
                if (RewardVideoView.this.fullScreen) {
                    RewardVideoView.this.endCardClicked = false;
                } else {
                    RewardVideoView.this.paused = true;
                    if (!this.reported) {
                        AdReportUtil3.reportAdEvent(RewardVideoView.this.adItem,
                                XorStringDecoder.xorDecode(new byte[]{}, 16), sourceAppend, "");
                        this.reported = true;
                    }
                }
            }

            @Override
            public void onEndCardRequested() {
                RewardVideoView.this.endCardClicked = true;
                RewardVideoView.this.reachedEnd = true;
            }

            // End-card clicks are reported with placeholder coordinates -999 and trigger type 6
            // only for full-screen ads, which also get onAdClick.
            @Override
            public void onEndCardClick(int adId, boolean isNewAd, AdConstants.AdClickType clickType) {
                if (RewardVideoView.this.fullScreen) {
                    AdRequestInfo requestInfo = new AdRequestInfo()
                            .setRawX(-999).setRawY(-999).setX(-999).setY(-999)
                            .setOffsetX(0.0D).setOffsetY(0.0D).setTriggerType(6).setActionType(1).setClickType(clickType);
                    RewardVideoView.this.reportClick(requestInfo, false, "", -1);
                    if (RewardVideoView.this.rewardListener != null) {
                        RewardVideoView.this.rewardListener.onAdClick();
                    }
                }
            }

            @Override
            public void onOverlayDismiss() {
            }
        });
        this.rewardLayer.startEndCard();
    }

    /**
     * Does nothing when the context is not a running Activity. Click mode 2 marks a secondary
     * click, and the raw coordinates are replaced by the last touch. The click goes to the handler
     * without a callback and is reported with action type -2.
     */
    private void dispatchClick(AdRequestInfo requestInfo) {
        Context activityContext = this.getContext();
        if (activityContext instanceof Activity && !((Activity) activityContext).isFinishing()) {
            boolean secondaryClick = requestInfo.clickMode == 2;
            requestInfo.setSourceAppend(this.sourceAppend).setAdId(this.adId).setBackUrlInfo(this.backUrlInfo)
                    .setReportMode(1).setAdSource(this.adSource).setRawX(this.touchRawX).setRawY(this.touchRawY)
                    .setOffsetY(0.0D).setOffsetX(0.0D).setSecondaryClick(secondaryClick);
            this.adItem.markClicked();
            AdActionHandler.handleAdClickWithoutCallback(activityContext, this.adItem, requestInfo);
            this.reportClick(requestInfo, false, XorStringDecoder.xorDecode(new byte[]{}, 129), -2);
        }
    }

    /**
     * Locates nodes by name in the template's virtual view and binds them, then registers this
     * view for events, adds the template and starts the video. That last step runs only when the
     * holder has a VafContext.
     */
    private void bindViews(AdItem adItem, AdParams adParams, Context context) {
        if (adParams != null) {
            this.sourceAppend = adParams.getSourceAppend();
        }
        if (adParams != null) {
            adParams.getVideoPolicy();
        }
        View templateView = this.viewHolder.getView();
        if (templateView instanceof IContainer) {
            ViewBase virtualView = ((IContainer) templateView).getVirtualView();
            if (virtualView != null) {
                this.closeView = virtualView.findViewBaseByName(
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 145));
                if (this.closeView != null) {
                    this.closeView.setVisibility(1);
                }

                this.rewardLayer.bindViews(this, virtualView);
                ViewBase videoContainer = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));
                // The player plays automatically, shows its cover and follows the mute state.
                if (videoContainer instanceof VideoPlayerView) {
                    VideoPlayerView player = (VideoPlayerView) videoContainer;
                    this.videoView = player;
                    player.setAutoPlay(true);
                    AdItem3 detailInfo = adItem.getShakeConfig();
                    if (detailInfo != null) {
                        player.setVideoInfo(detailInfo.getCoverUrl());
                        player.setVideoData(detailInfo.getDuration());
                    }

                    player.setVideoData(adItem.getMainAd());
                    player.setVideoInfo(detailInfo != null ? detailInfo.getMediaUrl() : "");
                    if (!this.progressVisible) {
                        player.setProgressVisible(false);
                    }
                    player.setShowCover(true);
                    player.setMute(this.muted);
                }

                // The mute toggle stays visible only for ad style 4. Its frames are replaced by
                // bundled bitmaps when either source is empty, and a failed load leaves the
                // template's own frames.
                boolean showMuteButton = AdTypeChecker.getAdStyle(adItem) == 4;
                ViewBase muteView = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 53));
                if (muteView instanceof ToggleImage) {
                    ToggleImage toggleImage = (ToggleImage) muteView;
                    this.muteButton = toggleImage;
                    if (showMuteButton) {
                        String onSrc = toggleImage.getFirstSrc();
                        String offSrc = this.muteButton.getSecondSrc();
                        if (com.vivo.advv.TextUtils.isEmpty(onSrc) ||
                                com.vivo.advv.TextUtils.isEmpty(offSrc)) {
                            onSrc = XorStringDecoder.xorDecode(new byte[]{}, 198);
                            offSrc = StringDecryptor.decodeAndDecrypt(new byte[]{}, 110);
                        }

                        Bitmap onBitmap = AssetBitmapUtil.loadBitmap(context, onSrc);
                        Bitmap offBitmap = AssetBitmapUtil.loadBitmap(context, offSrc);
                        if (onBitmap != null && offBitmap != null) {
                            this.muteButton.setFrames(new Bitmap[]{onBitmap, offBitmap});
                        }

                        if (this.muted) {
                            this.muteButton.showFirstFrame();
                        } else {
                            this.muteButton.showSecondFrame();
                        }
                    } else {
                        muteView.setVisibility(2);
                    }
                }

                this.bindTitleAndIcon(virtualView, adItem, context);
                this.bindCountdownViews(virtualView);
                this.bindAppInfoViews(virtualView, adItem);
                this.bindRatingViews(virtualView, adItem, context);
                this.rewardLayer.bindAdInfo(context);
                ViewBase endCard = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57));
                if (endCard instanceof TextWidget) {
                    this.endCardView = (TextWidget) endCard;
                    this.endCardView.bindAd(adItem);
                }

                this.rewardLayer.bindActionView();
                // The interaction node provides sourceId and forwards its clicks to this view
                // through AdActionListener.
                ViewBase interact = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25));
                if (interact instanceof AnimatedAdView) {
                    this.interactView = (AnimatedAdView) interact;
                    this.sourceId = this.interactView.getResourcePath();
                    this.interactView.setActionListener(this);
                    ViewBase interactTarget = virtualView.findViewBaseByName(
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 202));
                    this.interactView.bindAd(this.adItem, interactTarget);
                }
            }

            if (this.viewHolder != null) {
                VafContext vafContext = this.viewHolder.getVafContext();
                if (vafContext != null) {
                    vafContext.getEventManager().register(0, this);
                    this.addView(templateView);
                    this.setupVideo(adItem);
                }
            }
        }
    }

    /**
     * Code 505, the overlay's interaction click, goes through the callback dispatch and grants the
     * reward. Any other code goes through dispatchClick without reward. The listener hears the
     * click in both cases.
     */
    public void handleInteractClick(int x, int y, int actionType, AdItem adItem,
                                    AdConstants.AdClickType clickType) {
        boolean autoDownload = AdInteractUtil.isAutoDownloadOnInteract(adItem);
        if (actionType == 505) {
            AdRequestInfo requestInfo = new AdRequestInfo().setAutoDownload(autoDownload).setTriggerType(4).setAreaType(1)
                    .setActionType(1).setX(x).setY(y).setClickType(clickType);
            this.dispatchClickWithCallback(requestInfo, false, actionType, this.clickCallback);
            this.grantReward();
        } else {
            AdRequestInfo requestInfo = new AdRequestInfo().setAutoDownload(autoDownload).setTriggerType(4)
                    .setAreaType(1).setActionType(1).setX(x).setY(y).setClickType(clickType);
            this.dispatchClick(requestInfo);
        }

        if (this.rewardListener != null) {
            this.rewardListener.onAdClick();
        }
    }

    /**
     * Marks the view as closing. Without a deep link the player is detached, and then interactive
     * ads get the end card with status 2, video-type ads open the landing page and close, and
     * other ads hide close and show the end card. With a deep link, the landing page opens and the
     * view closes.
     */
    private void onVideoEnd(AdItem adItem) {
        if (this.interactView != null) {
            this.interactView.cancelAnimation();
        }

        this.closing = true;
        if (TextUtils.isEmpty(AdInfoUtils.getDeepLinkUrl(adItem))) {
            this.detachVideoView();
            if (this.playableAd) {
                this.toggleEndCardView(true, 2);
            } else if (adItem.isVideoType()) {
                this.openAdPage(true, 2);
                this.closeAdActivity(true);
            } else {
                if (this.closeView != null) {
                    this.closeView.setVisibility(2);
                }

                this.rewardLayer.showEndCard();
                AdReportUtil3.reportAdEvent(adItem, StringDecryptor.decodeAndDecrypt(new byte[]{}, 143),
                        this.sourceAppend, "");
            }
        } else {
            this.detachVideoView();
            AdJumpHelper.startWebView(this.getContext(), adItem, false, false, this.backUrlInfo,
                    this.sourceAppend, -1, 1, this.adSource, false, "", -1, false);
            this.closeAdOnly();
        }
    }

    /**
     * Hides hint, divider and countdown at bind time, so only the controls methods show them; an
     * empty hint gets a built-in text.
     */
    private void bindCountdownViews(ViewBase virtualView) {
        ViewBase hintView = virtualView.findViewBaseByName(
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
        if (hintView instanceof NativeText) {
            hintView.setVisibility(2);
            this.hintText = (NativeText) hintView;
            if (com.vivo.advv.TextUtils.isEmpty(this.hintText.getText())) {
                this.hintText.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 96));
            }
        }

        ViewBase lineView = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227));
        if (lineView instanceof NativeLine) {
            lineView.setVisibility(2);
            this.dividerLine = (NativeLine) lineView;
        }

        ViewBase countdownView = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 56));
        if (countdownView instanceof NativeText) {
            countdownView.setVisibility(2);
            this.countdownText = (NativeText) countdownView;
        }
    }

    /**
     * A null bitmap hides the icon instead of clearing it; an empty title leaves the template
     * text.
     */
    public void setTitleAndIcon(String title, Bitmap bitmap) {
        if (bitmap != null) {
            if (this.iconImage != null) {
                this.iconImage.setBitmap(bitmap);
            }
        } else if (this.iconImage != null) {
            this.iconImage.setVisibility(2);
        }

        if (this.titleText != null && !TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }
    }

    /**
     * Clamps the app rating into 4..5, so 3.2 shows as 4.0 and 5.5 as 5.0. Template text is filled
     * only where empty. Without download info all five rating nodes are hidden.
     */
    private void bindRatingViews(ViewBase virtualView, AdItem adItem, Context context) {
        AppAdInfo downloadInfo = adItem.getDownloadInfo();
        ViewBase ratingView = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 159));
        ViewBase ratingText = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 2));
        ViewBase extraView = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 151));
        ViewBase countText = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 99));
        ViewBase badgeImage = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 101));
        if (downloadInfo != null) {
            float rating = downloadInfo.getRating();
            if (rating < 4.0F) {
                rating = 4.0F;
            }

            if (rating > 5.0F) {
                rating = 5.0F;
            }

            if (ratingView instanceof RatingView) {
                ((RatingView) ratingView).setRating(rating);
            }

            if (ratingText instanceof NativeText) {
                NativeText text = (NativeText) ratingText;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(String.valueOf(rating));
                }
            }

            if (countText instanceof NativeText) {
                NativeText text = (NativeText) countText;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    String value = downloadInfo.getDeepLink();
                    if (!com.vivo.advv.TextUtils.isEmpty(value)) {
                        text.setText(value + XorStringDecoder.xorDecode(new byte[]{}, 101));
                    }
                }
            }

            if (badgeImage instanceof NativeImage) {
                NativeImage image = (NativeImage) badgeImage;
                if (com.vivo.advv.TextUtils.isEmpty(image.getSrc())) {
                    image.setImageDrawable(AssetBitmapUtil.loadDrawable(context,
                            XorStringDecoder.xorDecode(new byte[]{}, 40)), true);
                }
            }
        } else {
            if (ratingView != null) {
                ratingView.setVisibility(2);
            }

            if (ratingText != null) {
                ratingText.setVisibility(2);
            }

            if (extraView != null) {
                extraView.setVisibility(2);
            }

            if (countText != null) {
                countText.setVisibility(2);
            }

            if (badgeImage != null) {
                badgeImage.setVisibility(2);
            }
        }
    }

    /**
     * Starts playback only when the shake config has a non-empty media URL and a player exists,
     * attaching videoEventListener before prepare and start. deepLink keeps that URL for the stop
     * report.
     */
    private void setupVideo(AdItem adItem) {
        AdItem3 detailInfo = adItem.getShakeConfig();
        this.deepLink = "";
        if (detailInfo != null) {
            this.deepLink = detailInfo.getMediaUrl();
            VideoPlayerView player = this.videoView;
            if (!TextUtils.isEmpty(this.deepLink) && player != null) {
                player.setVideoInfo(detailInfo.getCoverUrl());
                player.setVideoData(detailInfo.getDuration());
                player.setVideoData(adItem.getMainAd());
                player.setVideoInfo(this.deepLink);
                player.setMute(this.muted);
                player.setMediaCallback(videoEventListener);
                player.prepare();
                player.start();
            }
        }

        // rewardState keeps its configured value only for material type 9 with a media URL; every
        // other ad falls back to state 0.
        if (adItem.getMaterialType() != 9 || TextUtils.isEmpty(this.deepLink)) {
            this.rewardState = 0;
        }
    }

    /**
     * Non-five-element ads hide all six app-info nodes. Five-element ads fill each empty text from
     * the download info, which must then be non-null. The size is apkSize divided by 1024 with
     * integer division, so 20480 gives 20.
     */
    private void bindAppInfoViews(ViewBase virtualView, AdItem ad) {
        ViewBase descView = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 88));
        ViewBase versionView = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 106));
        ViewBase sizeView = virtualView.findViewBaseByName(XorStringDecoder.xorDecode(new byte[]{}, 150));
        ViewBase privacyView = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 120));
        ViewBase permissionView = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109));
        ViewBase developerView = virtualView.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195));
        if (!AdTypeUtils.isFiveElementAd(ad)) {
            if (descView != null) {
                descView.setVisibility(2);
            }

            if (versionView != null) {
                versionView.setVisibility(2);
            }

            if (sizeView != null) {
                sizeView.setVisibility(2);
            }

            if (privacyView != null) {
                privacyView.setVisibility(2);
            }

            if (permissionView != null) {
                permissionView.setVisibility(2);
            }

            if (developerView != null) {
                developerView.setVisibility(2);
            }
        } else {
            AppAdInfo appInfo = ad.getDownloadInfo();
            if (descView instanceof NativeText) {
                NativeText text = (NativeText) descView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(appInfo.getDescription());
                }
            }

            if (versionView instanceof NativeText) {
                NativeText text = (NativeText) versionView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(XorStringDecoder.xorDecode(new byte[]{}, 154) + appInfo.getShortDesc());
                }
            }

            if (sizeView instanceof NativeText) {
                NativeText text = (NativeText) sizeView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(appInfo.getApkSize() / 1024L + XorStringDecoder.xorDecode(new byte[]{}, 124));
                }
            }

            if (privacyView instanceof NativeText) {
                NativeText text = (NativeText) privacyView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 204));
                }
            }

            if (permissionView instanceof NativeText) {
                NativeText text = (NativeText) permissionView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(XorStringDecoder.xorDecode(new byte[]{}, 55));
                }
            }

            if (developerView instanceof NativeText) {
                NativeText text = (NativeText) developerView;
                if (com.vivo.advv.TextUtils.isEmpty(text.getText())) {
                    text.setText(appInfo.getDeveloper());
                }
            }
        }
    }

    /**
     * Creates a new dialog on every call, replacing adDialog, and shows it with the given type; a
     * null ad does nothing.
     */
    private void showAdDialog(int type) {
        if (this.adItem == null) {
            return;
        }
        AdDialog dialog = this.adDialog = new AdDialog(this.getContext(), this.adItem, this.sourceAppend);
        if (this.dialogCallback != null) {
            dialog.setDialogListener(this.dialogCallback);
        }

        if (this.adDialog != null && !this.adDialog.isShowing()) {
            this.adDialog.showDialog(type);
        }
    }

    /**
     * Does nothing when the context is not a running Activity. It keeps the request's own
     * coordinates, dispatches through the handler with the callback and reports with the given
     * action type.
     */
    private void dispatchClickWithCallback(AdRequestInfo requestInfo, boolean isAuto, int actionType,
                                           AdActionHandler.AdActionCallback clickCallback) {
        Context activityContext = this.getContext();
        if (activityContext instanceof Activity && !((Activity) activityContext).isFinishing()) {
            boolean secondaryClick = requestInfo.clickMode == 2;
            requestInfo.setSourceAppend(this.sourceAppend).setAdId(this.adId)
                    .setBackUrlInfo(this.backUrlInfo).setReportMode(1).setAdSource(this.adSource).setSecondaryClick(secondaryClick);
            this.adItem.markClicked();
            AdActionHandler.dispatchAdClick(activityContext, this.adItem, requestInfo, clickCallback);
            this.reportClick(requestInfo, isAuto, "", actionType);
        }
    }

    /**
     * Code 503, the overlay's button click, uses area and action type 1, goes through the callback
     * dispatch and grants the reward. Other codes use area and action type 2 and go through
     * dispatchClick.
     */
    public void handleDownloadClick(int x, int y, int actionType, AdItem adItem, AdConstants.AdClickType clickType) {
        boolean autoDownload = AdInteractUtil.isAutoDownloadOnButton(adItem);
        AdRequestInfo requestInfo;
        if (actionType == 503) {
            requestInfo = new AdRequestInfo().setX(x).setY(y).setTriggerType(4).setAreaType(1)
                    .setActionType(1).setClickType(clickType).setAutoDownload(autoDownload);
            this.dispatchClickWithCallback(requestInfo, false, actionType, this.clickCallback);
            this.grantReward();
        } else {
            requestInfo = new AdRequestInfo().setX(x).setY(y).setTriggerType(4).setAreaType(2)
                    .setActionType(2).setClickType(clickType).setAutoDownload(autoDownload);
            this.dispatchClick(requestInfo);
        }

        if (this.rewardListener != null) {
            this.rewardListener.onAdClick();
        }
    }

    public void setCoverText(String text) {
        if (this.coverView != null) {
            this.coverView.setText(text);
        }
    }

    /**
     * Ignores negative inputs. Otherwise it shows the countdown and writes total minus position
     * between a prefix and a suffix, for example 15 and 4 give 11.
     */
    public void updateCountdown(long total, long position) {
        if (total >= 0L && position >= 0L) {
            if (this.countdownText != null) {
                if (this.countdownText.getVisibility() != 1) {
                    this.countdownText.setVisibility(1);
                }

                String countdownText = XorStringDecoder.xorDecode(new byte[]{}, 126) + (total - position)
                        + StringDecryptor.decodeAndDecrypt(new byte[]{}, 30);
                this.countdownText.setText(countdownText);
            }
        }
    }

    /**
     * Template click with coordinates; the click type is CLICK.
     */
    @Override
    public void onAdClick(ViewBase virtualView, boolean adClicked,
                          String clickValue, int rawX,
                          int rawY, int x, int y) {
        AdRequestInfo adRequestInfo = new AdRequestInfo();
        adRequestInfo.setRawX(rawX).setRawY(rawY)
                .setX(x).setY(y).setClickType(AdConstants.AdClickType.CLICK);
        this.handleTemplateClick(null, adRequestInfo, clickValue,
                this.sourceId, this.clickCallback);
    }

    /**
     * Gesture click; rate and action values are not forwarded.
     */
    @Override
    public void onAdClickWithRate(ViewBase virtualView,
                                  boolean adClicked,
                                  String clickValue,
                                  int actionValue,
                                  double rateValue,
                                  int rawX,
                                  int rawY,
                                  int x,
                                  int y) {
        AdRequestInfo adRequestInfo = new AdRequestInfo();
        adRequestInfo.setRawX(rawX).setRawY(rawY).setX(x).setY(y)
                .setClickType(AdConstants.AdClickType.GESTURE);
        this.handleTemplateClick(null, adRequestInfo, clickValue,
                this.sourceId, this.clickCallback);
    }

    /**
     * Model click without coordinates uses placeholder -999 values and takes its action value from
     * the node.
     */
    @Override
    public void onAdClickWithModel(ViewBase virtualView, BidInfo adInfo, boolean adClicked) {
        String actionValue = VafUtils.getActionValue(virtualView);
        AdRequestInfo adRequestInfo = new AdRequestInfo();
        adRequestInfo.setRawX(-999).setRawY(-999).setX(-999).setY(-999)
                .setClickType(AdConstants.AdClickType.GESTURE);
        this.handleTemplateClick(adInfo, adRequestInfo, actionValue, this.sourceId, this.clickCallback);
    }

    /**
     * Tells the listener first, even when the Activity is finishing. For a running Activity it
     * dispatches the click, stores the returned id in clickId for the reports, and then reports
     * with that id.
     */
    private void handleTemplateClick(BidInfo adInfo, AdRequestInfo adRequestInfo, String clickValue,
                                     String source, AdActionHandler.AdActionCallback clickCallback) {
        if (this.rewardListener != null) {
            this.rewardListener.onAdClick();
        }

        Context activityContext = this.getContext();
        if (activityContext instanceof Activity && !((Activity) activityContext).isFinishing()) {
            adRequestInfo.setTriggerType(-1).setAreaType(-1).setSourceAppend(this.sourceAppend).setAdId(this.adId)
                    .setBackUrlInfo(this.backUrlInfo).setReportMode(1).setAdSource(this.adSource).setSecondaryClick(false);
            this.adItem.markClicked();
            this.clickId = AdActionHandler.dispatchAdClick(activityContext, this.adItem, adRequestInfo, clickCallback);
            this.reportTemplateClick(adInfo, adRequestInfo, clickValue, XorStringDecoder.xorDecode(new byte[]{}, 220), -1, source);
        }
    }

    /**
     * Stops the exposure timer keyed by showTimestamp before sending the click event and the
     * detail report with the current clickId.
     */
    public void reportTemplateClick(BidInfo adInfo, AdRequestInfo adRequestInfo, String clickValue,
                                    String clickArea, int areaIndex, String source) {
        AdTimerUtil.getInstance().stop(this.showTimestamp);
        AdReportUtil2.reportAdWithFormat(this.adItem, AdConstants.AdEventType.CLICK, adRequestInfo.rawX,
                adRequestInfo.rawY, adRequestInfo.x, adRequestInfo.y,
                -999, -999, -999, -999,
                adInfo, this.sourceAppend, adRequestInfo.clickType, null);
        adRequestInfo.setSourceAppend(this.sourceAppend).setClickId(this.clickId)
                .setAdId(this.adId).setReportMode(1);
        AdReportUtil3.reportAdDetails(this.adItem, adRequestInfo, clickValue,
                String.valueOf(BaseParser.AdSettings.appId), clickArea, areaIndex, source);
    }

    /**
     * Stops the exposure timer and builds a BidInfo from the main ad with the request's click area
     * and scene. It then sends the click event and the extended report with the current clickId.
     */
    public void reportClick(AdRequestInfo requestInfo, boolean isAuto, String clickValue, int actionType) {
        AdTimerUtil.getInstance().stop(this.showTimestamp);
        BidInfo bidInfo = new BidInfo(this.adItem.getMainAd());
        bidInfo.setClickArea(requestInfo.clickArea);
        bidInfo.setClickScene(requestInfo.clickScene);
        AdReportUtil2.reportAdWithFormat(this.adItem, AdConstants.AdEventType.CLICK, requestInfo.rawX,
                requestInfo.rawY, requestInfo.x, requestInfo.y,
                -999, -999, -999, -999,
                bidInfo, this.sourceAppend, requestInfo.clickType, null);
        AdItem currentAd = this.adItem;
        Map<String, String> info = new HashMap<>();
        if ((actionType == 3 || actionType == 4 || actionType == 505 || actionType == 503)
                && currentAd != null && currentAd.getSpace() != null
                && currentAd.getSpace().getBuffer() == 1) {
            List<AdMaterial> materialList = currentAd.getSpace().getTemplateList();
            if (materialList != null && materialList.size() > 0) {
                AdMaterial material = materialList.get(0);
                if (material != null) {
                    int count = material.getSize();
                    if (actionType != 505 && actionType != 503) {
                        if (count > 0) {
                            info.put(XorStringDecoder.xorDecode(new byte[]{}, 110), String.valueOf(count));
                        }
                    } else if (count >= 10) {
                        info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20), String.valueOf(10));
                    }
                }
            }
        }

        if (actionType == 505) {
            info.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), String.valueOf(0));
        } else if (actionType == 503) {
            info.put(XorStringDecoder.xorDecode(new byte[]{}, 31), String.valueOf(1));
        }

        requestInfo.setClickId(this.clickId).setSourceAppend(this.sourceAppend).setAdId(this.adId).setReportMode(1);
        AdReportUtil3.reportAdEventExtended(this.adItem, -1, requestInfo,
                String.valueOf(BaseParser.AdSettings.appId), isAuto, clickValue, -999);
    }

    /**
     * Closes the event gate; process drops template events until enableEvents runs.
     */
    private void disableEvents() {
        this.readyForEvents = false;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        this.rewardListener = listener;
    }
}
