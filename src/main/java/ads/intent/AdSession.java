/*
 * Builds a snapshot of one ad's display settings from an AdCallback plus options gathered by the
 * nested Builder. The constructor reads the source for type, title, URL, mute, video length,
 * orientation and style, then copies the builder's values, then pulls the context from AppContext,
 * a mapping from AdCallbackMapper and a count from RetryCounter. Most fields are final; active,
 * cancelled and clickCount can change after construction.
 */
package ads.intent;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import ad.model2.AdCallback;
import ad.splash.AdInfo;
import ad.splash.AdSpec;
import ad.splash.AppChecker;
import ad.splash.SlotItem;
import ad.viewcapture.AdPolicy;
import ad.viewcapture.UriUtils;

import app.context.AppContext;
import app.menu.model.AdType;
import app.menu.model.MenuPlaceholder;

import ad.viewcapture.ConfigManager;

import reporting.AdCallbackMapper;

import reward.RewardStyle;

/**
 * Ad session descriptor - holds resolved ad configuration.
 * Built from AdCallback and slot metadata.
 */
public class AdSession {
    public final String displayName;
    public final String url;
    /**
     * True only when UriUtils.isCustomScheme accepts the resolved URL; otherwise url below is
     * null.
     */
    public final boolean validUrl;
    public final int videoDuration;
    public final boolean interstitial;
    public final boolean isFullScreen;
    public final boolean isPageAd;
    public final boolean hasVideo;
    public final boolean allowSkip;
    public final long expireAt;
    public final Integer timeoutMillis;
    public final boolean preload;
    public final int closeDelay;
    public final boolean muted;
    public final boolean autoClose;
    public final boolean clickable;
    public final AdCallbackMapper webViewConfig;
    /**
     * Three states: true, false, or null when neither AdPolicy check matches.
     */
    public final Boolean forceLandscape;
    public final int displayMode;
    /**
     * Wall-clock milliseconds at the moment this object is constructed.
     */
    public final long createdAtMillis = System.currentTimeMillis();

    public final boolean trackImpressions;  // skipCache field
    /**
     * Stays -999 unless the builder's setPlacement was called.
     */
    public final int retryLimit;            // placement field
    public final String targetUrl;
    public final boolean reportEnabled;      // showTitle field
    public final Context context;           // from AppContext
    public final AdSpec adSpec;

    public final AdCallback source;
    public final AdType adType;
    public final int adVariant;
    public boolean active;
    public boolean cancelled;
    public int clickCount;                  // statusCode field

    public AdSession(Builder builder) {
        this.active = true;
        this.cancelled = false;
        this.source = builder.source;
        this.adType = source.getAdType();
        this.adVariant = source.getAdVariant();

        // Resolve slot info for priority-based title lookup
        List<SlotItem> slotList = null;
        // A negative priority skips the slot lookup entirely.
        if (builder.priority > -1) {
            slotList = source.getSlotItems();
        }
        String resolvedTitle;
        String resolvedUrl;
        // The size check keeps get from going out of range; for example, priority 2 with three
        // slot items uses item 2, but with two items it falls back to the source's title and URL.
        if (builder.priority > -1 && slotList != null && slotList.size() > builder.priority) {
            SlotItem item = slotList.get(builder.priority);
            String title = item.getTitle();
            // An empty slot title or URL falls back to the source's value separately, so a slot
            // can override just one of them.
            resolvedTitle = TextUtils.isEmpty(title) ? source.getTitle() : title;
            String slotUrl = item.getUrl();
            resolvedUrl = TextUtils.isEmpty(slotUrl) ? source.getUrl() : slotUrl;
        } else {
            resolvedTitle = source.getTitle();
            resolvedUrl = source.getUrl();
        }
        this.displayName = resolvedTitle;
        this.interstitial = source.isInterstitial();
        this.validUrl = UriUtils.isCustomScheme(resolvedUrl);
        this.url = validUrl ? resolvedUrl : null;
        this.muted = source.isMuted();

        AdInfo adInfo = source.getAdInfo();
        // Zero when there is no AdInfo or its key is empty; otherwise the int ConfigManager stores
        // under that key.
        this.videoDuration = (adInfo != null && !TextUtils.isEmpty(adInfo.getKey()))
                ? ConfigManager.getInstance().getInt(adInfo.getKey()) : 0;

        // hasCode46 is tested first, so it wins when both checks would match.
        if (AdPolicy.hasCode46(source)) {
            this.forceLandscape = true;
        } else if (AdPolicy.isSuccessFlag(source)) {
            this.forceLandscape = false;
        } else {
            this.forceLandscape = null;
        }

        this.adSpec = source.getAdSpec();
        this.clickable = source.isClickable();
        // False for any source that is not an AppChecker.
        this.isPageAd = source instanceof AppChecker &&
                ((AppChecker) source).getStyle() == RewardStyle.PAGE;
        // Only screen mode 1 counts as full screen.
        this.isFullScreen = source.getScreenMode() == 1;

        // Builder-provided fields
        this.targetUrl = builder.targetUrl;
        // Builder values land under different names here, such as maxRetries into timeoutMillis
        // and startTime into expireAt.
        this.retryLimit = builder.placement;
        builder.findSlotConfig();
        this.reportEnabled = builder.showTitle;
        this.preload = builder.cacheEnabled;
        this.timeoutMillis = builder.maxRetries;
        // startTime comes from source.getStartTime() in the Builder constructor.
        this.expireAt = builder.startTime;
        this.trackImpressions = builder.skipCache;
        // Both allowSkip and hasVideo default to true in the builder.
        this.allowSkip = builder.autoPlay;
        this.hasVideo = builder.stickyMode;

        // Context
        this.context = AppContext.getInstance().getContext();

        // WebView config
        this.webViewConfig = AdCallbackMapper.mapFrom(source);

        // The retry count set on RetryCounter, else the app's network setting.
        this.displayMode = RetryCounter.getRetryCount();
        // slotIndex defaults to 0 when setSlotIndex was not called.
        this.closeDelay = builder.slotIndex;
        this.autoClose = builder.forceRefresh;
        builder.getExtraJson();
        this.clickCount = builder.statusCode;
    }

    /**
     * Each setter returns the builder for chaining; build passes the builder to AdSession, whose
     * constructor reads its private fields directly.
     */
    public static class Builder {
        private AdCallback source;
        private boolean cacheEnabled = false;
        private String targetUrl;
        private int slotIndex;
        private boolean showTitle = false;
        private int placement = -999;
        private boolean skipCache;
        private int statusCode;
        /**
         * Boxed Integer; setMaxRetries stores its int argument by autoboxing.
         */
        private Integer maxRetries = 0;
        private JSONObject extraJson;
        private boolean autoPlay = true;
        private boolean stickyMode = true;
        private int priority = -1;
        private long startTime;
        private boolean forceRefresh = false;

        /**
         * Reads the start time at once, so a null source throws NullPointerException here.
         */
        public Builder(AdCallback source) {
            this.source = source;
            this.startTime = source.getStartTime();
        }

        private MenuPlaceholder findSlotConfig() {
            return null;
        }

        private JSONObject getExtraJson() {
            return extraJson;
        }
        public Builder setCacheEnabled(boolean b) { this.cacheEnabled = b; return this; }
        public Builder setTargetUrl(String url) { this.targetUrl = url; return this; }
        public Builder setSlotIndex(int i) { this.slotIndex = i; return this; }
        public Builder setForceRefresh(boolean b) { this.forceRefresh = b; return this; }
        public Builder setMaxRetries(int rounds) { this.maxRetries = rounds; return this; }
        public Builder setPlacement(int placement) { this.placement = placement; return this; }
        public Builder setAutoPlay(boolean b) { this.autoPlay = b; return this; }
        /**
         * Every call creates a new session with its own createdAtMillis.
         */
        public AdSession build() { return new AdSession(this); }
    }
}
