/*
 * Loads ads for one placement on a background thread, drops any that fail a chain of field checks,
 * and reports the result to an AdLoadListener on the main thread. A caller builds the task with
 * create() and the chained setters, then runs it; safelyRun reports a start event and hands an
 * AdRequestTask to AsyncExecutor, waiting on its Future for at most the timeout. Each returned
 * AdItem gets this task's posId, then goes through the filter chain in order; every rejection logs
 * a warning and/or sends an event through reportAdEvent. The error field and the volatile
 * dispatched flag are shared by the request's failure callback, the catch block and the final
 * main-thread callback.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdStatusInfo;
import com.vivo.ad.model.AdSwitchInfo;
import com.vivo.mobilead.parser.BaseParser.AdSettings;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.net.AdListener;
import com.vivo.mobilead.net.AdRequestTask;
import com.vivo.mobilead.splash.monitor.SplashMultiSlotApi;
import com.vivo.mobilead.unified.base.ErrorCodes;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runnable task configured through chained setters; state set before safelyRun runs drives both
 * the request and the filter rules, so setters should be called before the task is executed.
 */
public class AdLoadTask extends SafeRunnable {
    private String adSource;
    private String reportTag;
    private String posId;
    private String extraParams;
    private String slotId;
    private String sourceTag;
    /**
     * Maximum wait in milliseconds for the request Future; zero or negative is turned into
     * Long.MAX_VALUE at run time, so the wait has no practical bound.
     */
    private long timeout;
    /**
     * Passed to AdRequestTask as 1 when true and 0 when false.
     */
    private boolean finished;
    private AdLoadListener listener;
    private Map<String, String> extras;
    /**
     * Error handed to onError when no ad survives; replaced on the success path and in the catch
     * block, and its code and message are overwritten when an item has a style other than 1.
     */
    private AdError error;
    private String requestKey;
    /**
     * Set by whichever error path reaches the listener first; each error path checks it and skips
     * onError when it is already set. onSuccess does not check it.
     */
    private volatile boolean dispatched = false;
    /**
     * Number of ads asked for, default 1; also sent as a string in every reportAdEvent call.
     */
    private int adCount = 1;
    private int pageSize;
    /**
     * Load mode; 2 selects the stored orientation, 9 turns on the template checks, 4 changes the
     * second-page rule, and 10 or 2 map to 2 in resolveMode.
     */
    private int adMode;
    /**
     * Page number sent with the request, default 1; page 2 adds an extra rule for items without
     * ext info.
     */
    private int pageIndex = 1;
    private int mode = 1;
    /**
     * Sent in the start report and in the request; -1 is the default.
     */
    private int priority = -1;
    private int retryCount;
    private String traceId;

    /**
     * Runs on the caller's thread only long enough to track, resolve the orientation and send the
     * start report; the request and filtering happen inside the submitted runnable.
     */
    @Override
    public void safelyRun() {
        SplashMultiSlotApi.getInstance().track(slotId,
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 121));

        // 如果传入0则不做处理
        if (timeout <= 0) {
            // The field itself is changed, so a second run also sees Long.MAX_VALUE; for example a
            // timeout of 0 makes future.get wait until the request finishes.
            timeout = Long.MAX_VALUE;
        }
        // The orientation only feeds the timed report below; it is not passed to the request.
        int orientation;
        // adMode 为 2 时取 SdkManager 里面记录的方向
        if (adMode == 2) {
            // Reads the saved orientation preference, falling back to 1 when nothing was saved.
            orientation = SdkManager.getPreferences().getInt(
                    XorStringDecoder.decodeXor(new byte[]{}, 205), 1);
        } else {
            //横竖屏
            orientation = MobileAdUtils.getCurrentOrientation();
        }

        //splash监测点
        SplashMultiSlotApi.getInstance().track(slotId,
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 184));

        // Start report; the final argument is true only when an extras map was set, even an empty
        // one.
        AdReportUtil3.reportTimedDetail(reportTag, posId, adSource, sourceTag, orientation, pageIndex, mode, 0, adCount,
                -1, priority, AdSettings.embedded, extras != null);

        Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 102) + timeout);

        // Everything below runs off the caller's thread, so the listener is always reached through
        // postToMainThread.
        AsyncExecutor.executeAsync(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Install and update times are added only when positive, so a zero or missing
                // value leaves its key out of the map.
                HashMap<String, String> extraMsgMap = new HashMap<String, String>();
                long firstInstallTime = DeviceInfo2.PackageInfoHolder.getFirstInstallTime();
                if (firstInstallTime > 0) {
                    extraMsgMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 99),
                            String.valueOf(firstInstallTime));
                }
                long lastUpdateTime = DeviceInfo2.PackageInfoHolder.getLastUpdateTime();
                if (lastUpdateTime > 0) {
                    extraMsgMap.put(XorStringDecoder.decodeXor(new byte[]{}, 196),
                            String.valueOf(lastUpdateTime));
                }
                // The failure callback below can fire before future.get returns; it shares
                // dispatched with the finally block, and onAdLoaded does nothing because results
                // are read from the Future instead.
                AdRequestTask mPullMode = new AdRequestTask(adSource,
                        sourceTag, adMode, pageIndex, adCount, pageSize, 1, posId, extras,
                        extraMsgMap,
                        new AdListener() {
                            @Override
                            public void onAdLoaded(List<AdItem> ads) {

                            }

                            @Override
                            public void onLoadFailed(int errorCode, String s) {
                                Logger.logDebugMessage(
                                        XorStringDecoder.decodeXor(new byte[]{}, 101),
                                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 189)
                                                + errorCode + XorStringDecoder.decodeXor(new byte[]{}, 117) + s);

                                //splash its 状态上报
                                SplashMultiSlotApi.getInstance().track(slotId,
                                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 146));

                                // Marks the error as delivered before posting, so the finally
                                // block's onError is skipped once it sees the flag set.
                                if (!dispatched) {
                                    dispatched = true;
                                    // The request id of this error is set to posId.
                                    final AdError adError = new AdError(errorCode, s, null, null);
                                    adError.setRequestId(posId);
                                    if (listener != null) {
                                        AsyncExecutor.postToMainThread(new SafeRunnable() {
                                            @Override
                                            public void safelyRun() {
                                                listener.onError(adError);
                                            }
                                        });
                                    }
                                }
                                // The failure event is reported whether or not the listener was
                                // notified.
                                reportAdEvent(null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 168));
                            }
                        },
                        -1, priority, extraParams, requestKey, retryCount, finished ? 1 : 0);
                // The submitted request runs on the executor; the get below blocks this background
                // thread, not the main thread.
                Future future = AsyncExecutor.submit(mPullMode);
                // Final so the main-thread callback in the finally block can read the kept items.
                final List<AdItem> adItems = new ArrayList<AdItem>();
                // Both hold values from the last item looped over, kept or not, and are copied
                // into the error when nothing is kept.
                String iconUrl = null;
                int[] pageId = null;
                try {
                    // Throws on timeout, interruption or a failure inside the request; all of
                    // these land in the catch block.
                    List<AdItem> ads = (List<AdItem>) future.get(timeout, TimeUnit.MILLISECONDS);
                    applyPosId(ads);
                    // Pre-built error with code 40218; it stays in effect when the list is null or
                    // empty, or when every item is dropped.
                    error = new AdError(40218, XorStringDecoder.decodeXor(new byte[]{}, 56),
                            posId, null, null);
                    SplashMultiSlotApi.getInstance().track(slotId,
                            XorStringDecoder.decodeXor(new byte[]{}, 106));
                    if (ads != null && !ads.isEmpty()) {
                        //这里需要处理广告类型的过滤
                        for (AdItem item : ads) {
                            iconUrl = item.getIconUrl();
                            pageId = item.getPageIds();
                            boolean isAdd = true;
                            int adStyle = item.getAdStyle();
                            // Only style 1 is filtered field by field; any other style is rejected
                            // outright in the final else branch.
                            if (adStyle == 1) {
                                // 开关开启时：
                                // 1、extra字段为空则丢弃当前广告
                                // 2、extra类型与配置不对应则丢弃当前广告
                                if (item.isSwitchOn()) {
                                    if (item.getAdExtra() == null ||
                                            TextUtils.isEmpty(item.getAdExtra().getText())) {
                                        isAdd = false;
                                        Logger.logWarning(
                                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 249),
                                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 98));
                                        reportAdEvent(item, StringDecryptor.decodeAndDecrypt(new byte[]{}, 67));
                                    } else {
                                        // The extra code has to match one of the keys present in
                                        // extras; see hasTypedExtra.
                                        if (!hasTypedExtra(
                                                item.getAdExtra().getCode())) {
                                            isAdd = false;
                                            Logger.logWarning(
                                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 99),
                                                    XorStringDecoder.decodeXor(new byte[]{}, 223));
                                            reportAdEvent(item, StringDecryptor.decodeAndDecrypt(new byte[]{}, 35));
                                        }
                                    }
                                } else {
                                    // For example with adMode 10, resolveMode returns 2, so an
                                    // item with source type 2 passes and one with source type 1 is
                                    // dropped.
                                    if (item.getSourceType() != resolveMode()) {
                                        isAdd = false;
                                        Logger.logWarning(
                                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 155),
                                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 139));
                                        reportAdEvent(item, XorStringDecoder.decodeXor(new byte[]{}, 231));
                                    } else {
                                        // Material types 2 and 12 are dropped without download
                                        // info.
                                        if ((item.getMaterialType() == 2 || item.getMaterialType() == 12) &&
                                                item.getDownloadInfo() == null) {
                                            isAdd = false;
                                            Logger.logWarning(
                                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 158),
                                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 27));
                                            reportAdEvent(item, StringDecryptor.decodeAndDecrypt(new byte[]{}, 214));
                                        } else {
                                            // DeepLink类型需要下载信息和交互信息
                                            if (item.isDeepLinkType() &&
                                                    (null == item.getDownloadInfo()
                                                            || null == item.getInteractInfo())) {
                                                isAdd = false;
                                                Logger.logWarning(
                                                        XorStringDecoder.decodeXor(new byte[]{}, 24),
                                                        XorStringDecoder.decodeXor(new byte[]{}, 245));
                                                reportAdEvent(item, StringDecryptor.decodeAndDecrypt(new byte[]{}, 206));
                                            } else {
                                                // 素材类型为1时品牌名不能为空
                                                if (item.getMaterialType() == 1 &&
                                                        TextUtils.isEmpty(item.getBrandName())) {
                                                    isAdd = false;
                                                    Logger.logWarning(
                                                            XorStringDecoder.decodeXor(new byte[]{}, 223),
                                                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 113));
                                                    reportAdEvent(item, StringDecryptor.decodeAndDecrypt(new byte[]{}, 127));
                                                } else if (item.getMaterialType() == 8
                                                        && null == item.getInteractInfo()
                                                        && null == item.getNativeConfig()
                                                        && item.getDownloadInfo() == null) {
                                                    // 素材类型为8时交互信息、原生配置和下载信息不能都为空
                                                    isAdd = false;
                                                    Logger.logWarning(
                                                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 30),
                                                            XorStringDecoder.decodeXor(new byte[]{}, 5));
                                                    reportAdEvent(item, StringDecryptor.decodeAndDecrypt(new byte[]{}, 18));
                                                } else if (9 == adMode) {
                                                    // 按模板类型检查必需的素材
                                                    if (44 == item.getTemplateType()) {
                                                        if (item.getMediaInfo() == null || TextUtils.isEmpty(item.getMediaInfo().getTag())) {
                                                            isAdd = false;
                                                            Logger.logWarning(
                                                                    XorStringDecoder.decodeXor(new byte[]{}, 236),
                                                                    XorStringDecoder.decodeXor(new byte[]{}, 237));
                                                            reportAdEvent(item, XorStringDecoder.decodeXor(new byte[]{}, 116));
                                                        }
                                                    } else if (7 == item.getTemplateType()) {
                                                        if(item.getExtInfo() == null || TextUtils.isEmpty(item.getExtInfo().getShareText())){
                                                            isAdd = false;
                                                            Logger.logWarning(
                                                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 185),
                                                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 199));
                                                            reportAdEvent(item, XorStringDecoder.decodeXor(new byte[]{}, 117));
                                                        }
                                                    } else if (45 == item.getTemplateType()) {
                                                        if(item.getExtInfo() == null || TextUtils.isEmpty(item.getExtInfo().getShareText())||item.getMediaInfo() == null || TextUtils.isEmpty(item.getMediaInfo().getTag())){
                                                            isAdd = false;
                                                            Logger.logWarning(
                                                                    XorStringDecoder.decodeXor(new byte[]{}, 21),
                                                                    XorStringDecoder.decodeXor(new byte[]{}, 56));
                                                            reportAdEvent(item, XorStringDecoder.decodeXor(new byte[]{}, 207));
                                                        }
                                                    }
                                                } else {
                                                    // 无竞价信息时扩展信息不能为空
                                                    if (item.getBidInfo() == null && (item.getExtInfo() == null || TextUtils.isEmpty(item.getExtInfo().getShareText()))) {
                                                        isAdd = false;
                                                        Logger.logWarning(
                                                                StringDecryptor.decodeAndDecrypt(new byte[]{}, 237),
                                                                XorStringDecoder.decodeXor(new byte[]{}, 140));
                                                        reportAdEvent(item, StringDecryptor.decodeAndDecrypt(new byte[]{}, 131));
                                                    } else {
                                                        // On the second page an item without ext info is
                                                        // dropped unless adMode is 4; in mode 4 the inner
                                                        // check also needs bid info to be absent. These
                                                        // drops report an event but log no warning.
                                                        if (item.getExtInfo() == null && pageIndex == 2) {
                                                            if (4 != adMode) {
                                                                isAdd = false;
                                                                reportAdEvent(item, XorStringDecoder.decodeXor(new byte[]{}, 121));
                                                            } else if (item.getBidInfo() == null) {
                                                                isAdd = false;
                                                                reportAdEvent(item, XorStringDecoder.decodeXor(new byte[]{}, 130));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Not style 1: the shared error gets a code and message derived
                                // from the style, so when several such items arrive the last one
                                // decides the error.
                                Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35),
                                        XorStringDecoder.decodeXor(new byte[]{}, 183) + item.getAdStyle());
                                error.setErrorCode(ErrorCodes.ErrorMessages.parseRetry(item.getAdStyle()));
                                error.setErrorMsg(ErrorCodes.ErrorMessages.getMessage(item.getAdStyle()));
                                reportAdEvent(item, StringDecryptor.decodeAndDecrypt(new byte[]{}, 83));
                                isAdd = false;
                            }

                            if (isAdd) {
                                adItems.add(item);
                            }
                        }
                        // No item kept: the error carries the icon URL and page ids of the last
                        // item looped over.
                        if (adItems.size() == 0) {
                            error.setToken(iconUrl);
                            error.setShowPriority(pageId);
                        } else {
                            // 根据首个广告的链接参数设置标记
                            AdItem firstItem = adItems.get(0);
                            if (firstItem != null) {
                                AdSwitchInfo mediaInfo = firstItem.getMediaInfo();
                                if (mediaInfo != null) {
                                    mediaInfo.enabled = TextUtils.equals(Uri.parse(mediaInfo.getTag())
                                                    .getQueryParameter(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163)),
                                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 246));
                                }
                            }
                        }
                    } else {
                        // A null or empty result is reported here, and the 40218 error built above
                        // is what the listener receives.
                        reportAdEvent(null, XorStringDecoder.decodeXor(new byte[]{}, 23));
                    }
                } catch (Exception e) {
                    Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 10),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 27), e);
                    // Replaces any earlier error with code 40213, keeping the icon URL and page
                    // ids gathered before the exception.
                    error = new AdError(40213, XorStringDecoder.decodeXor(new byte[]{}, 173),
                            posId, iconUrl, pageId);
                    SplashMultiSlotApi.getInstance().track(slotId,
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 132));
                    reportAdEvent(null, StringDecryptor.decodeAndDecrypt(new byte[]{}, 200));
                } finally {
                    // Runs on every path, including timeout and exception, so a set listener
                    // always gets at most one posted callback from here.
                    if (listener != null) {
                        AsyncExecutor.postToMainThread(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                // A non-empty list wins even if an error was already sent from the
                                // failure callback.
                                if (adItems.size() > 0) {
                                    listener.onSuccess(adItems);
                                } else {
                                    if (AdLoadTask.this.error != null) {
                                        if (!dispatched) {
                                            dispatched = true;
                                            listener.onError(AdLoadTask.this.error);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Sends one detail event for this task; with a null item the material type and source id are
     * empty strings and interaction is "0".
     */
    private void reportAdEvent(AdItem item, String eventId) {
        String materialType = (item == null ? "" : String.valueOf(item.getMaterialType()));
        String interaction = String.valueOf(0);

        if (item != null) {
            AdStatusInfo info = item.getInteractInfo();
            // Interaction is "1" only when interact info exists and its status code is 1.
            if (null != info && 1 == info.getStatusCode()) {
                interaction = String.valueOf(1);
            }
        }

        String realSourceId = (item == null ? "" : item.getTargetUrl());
        // The type argument is always sent as "0".
        int type = 0;
        AdReportUtil.reportDetailedEventShort(adSource, traceId, materialType,
                interaction, posId, realSourceId, eventId, String.valueOf(adCount),
                String.valueOf(type), String.valueOf(adMode));
    }

    /**
     * Writes this task's posId into each item's config; a null or empty list is left alone.
     */
    private void applyPosId(List<AdItem> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }

        for (AdItem item : ads) {
            item.getConfig().setPosId(posId);
        }
    }

    /**
     * Maps adMode 10 and 2 to 2 and returns any other mode unchanged, for example 4 stays 4.
     */
    private int resolveMode() {
        int mode = adMode;
        if (adMode == 10) {
            mode = 2;
        }
        if (adMode == 2) {
            mode = 2;
        }
        return mode;
    }

    /**
     * Returns true when extras holds the key paired with the given code among primary, secondary
     * and tertiary; false for null or empty extras or for a code matching none of the three.
     */
    private boolean hasTypedExtra(int type) {
        if (extras != null && !extras.isEmpty()) {
            for (String key : extras.keySet()) {
                if ((type == AdSettings.primary
                        && XorStringDecoder.decodeXor(new byte[]{}, 40).equals(key))
                        || (type == AdSettings.secondary
                        && XorStringDecoder.decodeXor(new byte[]{}, 141).equals(key))
                        || (type == AdSettings.tertiary
                        && XorStringDecoder.decodeXor(new byte[]{}, 198).equals(key))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Plain factory; every field keeps its declared default until a setter changes it.
     */
    public static AdLoadTask create() {
        return new AdLoadTask();
    }

    public AdLoadTask setAdSource(String adSource) {
        this.adSource = adSource;
        return this;
    }

    public AdLoadTask setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public AdLoadTask setReportTag(String reportTag) {
        this.reportTag = reportTag;
        return this;
    }

    public AdLoadTask setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public AdLoadTask setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdLoadTask setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    public AdLoadTask setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public AdLoadTask setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public AdLoadTask setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public AdLoadTask setAdMode(int adMode) {
        this.adMode = adMode;
        return this;
    }

    public AdLoadTask setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public AdLoadTask setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public AdLoadTask setExtraParams(String extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public AdLoadTask setRequestKey(String requestKey) {
        this.requestKey = requestKey;
        return this;
    }

    public AdLoadTask setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained and must be called as
     * a separate statement.
     */
    public void setFinished(boolean isFinished) {
        this.finished = isFinished;
    }

    public AdLoadTask setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Milliseconds; zero or negative means no limit once the task runs.
     */
    public AdLoadTask setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Optional; with no listener the ads are still filtered and events reported, but no result is
     * delivered.
     */
    public AdLoadTask setListener(AdLoadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both methods are called on the main thread; onSuccess gets only the items that passed every
     * filter and is never given an empty list.
     */
    public interface AdLoadListener {
        void onSuccess(List<AdItem> ads);

        void onError(AdError error);
    }
}
