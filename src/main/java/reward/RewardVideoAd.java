/*
 * Holds one loaded reward-video ad and drives how it is shown. showAd first sends a reporter event
 * and dispatches requests for the ad and each of its entries. It then refuses to show if there is
 * no ad data, if the ad was already played or if it has expired, reporting a matching error code.
 * Otherwise it marks the ad played, opens the video path or the page activity according to
 * adStyle, and reports the show. Listener events go through reportEventAsync on the main thread,
 * which passes code 5002 only once per object id.
 */
package reward;

import com.ads.mediation.nativead.AdPlaceholder;

import layer.LayerView;

import ads.tracking.TrackingRequest;

import app.contract.InterstitialAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.event.Event;
import app.event.EventHandler;

import app.bridge4.BridgeCallback;
import app.context.AppContext;
import app.menu.model.AdType;
import app.menu.model.MenuConfig;
import app.menu.model.MenuItem;
import app.payload2.KeyHasher;
import app.stubs.BaseStub;

import ad.model2.AdCallback;
import ad.model2.AdData;

import ad.viewcapture.AdPolicy;
import ad.viewcapture.Logger;
import ad.viewcapture.StringDefaults;
import ad.viewcapture.ThreadUtil;
import ad.viewcapture.ValueCache;

import adview.AdContainer;
import adview.BannerAdView;

import com.ads.mediation.AdConfig;
import core.AdInfoProvider;
import core.NamedValue;

import plugin.StatsPlugin;

import registry.AdStateListener;
import registry.ComponentRegistry;

import reporting.AdCallbackMapper;
import reporting.EventReporter;

import yaq.gdtadv;

public class RewardVideoAd implements InterstitialAd, AdContainer.ContainerListener, AdInfoProvider {

    static {
        // Runs once when the class loads, before any instance exists.
        KeyHasher.getInstance().setAdType(AdType.REWARDVIDEOAD);
    }

    public static final String TAG = RewardVideoAd.class.getSimpleName();
    public static final TypeToken<AdData> typeToken = new TypeToken<AdData>() {};
    // ---------------------------------------------------------------------------------------------

    public String sessionId;
    public String customData;
    public long timestamp; // 用于过期判断
    public RewardStyle adStyle;

    public MenuItem adLoader;
    public AdConfig adConfig;
    public AdRequestStub requestStub;
    public BaseStub<AdData> adRequester;
    public AdData adData;
    public AdCallbackMapper ad;
    public TrackingRequest loadCallback;

    public boolean volumeOn;
    /**
     * Volatile, so a show marked on one thread is visible to isShowing and isValid on others; it
     * is only ever set, never cleared.
     */
    public volatile boolean played;
    public EventHandler adListener;
    /**
     * Created together with the listener in setListener, so it exists whenever reportEventAsync
     * gets past its listener check.
     */
    public Map<String, Boolean> reportedKeys;

    // ---------------------------------------------------------------------------------------------

    @Override
    public void setListener(EventHandler listener) {
        adListener = listener;
        // Replacing the listener also forgets the delivered keys, so the new listener can receive
        // a 5002 event again.
        reportedKeys = new HashMap<String, Boolean>();
    }

    @Override
    public void setPriority(int priority) {
        AdCallback adData = this.adData;
        if (adData != null) {
            // The priority is cached under the ad's cache key; without ad data the call does
            // nothing.
            ValueCache.cacheValue(adData.getCacheKey(), priority);
        }
    }

    @Override
    public int getCode() {
        AdCallback adData = this.adData;
        return adData == null ? -1 : adData.getStatusCode();
    }

    public int getVideoLength() {
        AdCallback adData = this.adData;
        return adData == null ? -1 : adData.getLength();
    }

    public int getVideoDuration() {
        AdCallback adData = this.adData;
        // The ad's duration is multiplied by 1000 (15 becomes 15000); with no ad data this returns
        // 0, unlike the -1 from getCode or getVideoLength.
        return adData == null ? 0 : adData.getDuration() * 1000;
    }

    @Override
    public void setFullscreen(boolean volumeOn) {
        this.volumeOn = volumeOn;
    }

    @Deprecated
    public long getTimestamp() {
        return timestamp;
    }


    @Override
    public boolean isShowing() {
        return played;
    }

    @Override
    public boolean isValid() {
        // Because played is never reset, an ad that has been shown stays invalid.
        return !isShowing() && !isAdExpired();
    }

    public boolean isVideoReady() {
        AdCallback adData = this.adData;
        return adData != null && adData.isPlayable();
    }

    public void showAd(final Context context, final boolean newStack) {
        RewardReporter.reportPlayEnd(this.ad);
        AdData adData = this.adData;
        // These dispatches happen before the show checks below, so they go out even when the show
        // is then refused.
        if (adData != null && adRequester != null) {
            MenuConfig config = getRawAdInfo();
            adRequester.dispatchRequest(adData, config, loadCallback, adLoader, null, this.ad);
            if (adData.size() > 0) {
                for (int i = 0; i < adData.size(); i++) {
                    AdData realAdData = (AdData) adData.get(i);
                    adRequester.dispatchRequest(realAdData, config, loadCallback, adLoader, null, ad);
                }
            }
        }

        int errorCode = 0;
        // The checks run in order and only the first match counts; for example, an ad that is both
        // played and expired reports 4015.
        if (adData == null) {
            errorCode = 4014;
        } else if (played) {
            errorCode = 4015;
        } else if (isAdExpired()) {
            errorCode = 5012;
        }

        // A refused show is reported both to the listener and as a tracking event, and nothing is
        // launched.
        if (errorCode != 0) {
            reportErrorCode(errorCode);
            RewardReporter.reportError(this.ad, errorCode);
            return;
        }
        // Set before launching, so any later showAd call is refused with 4015.
        played = true;
        if (adRequester != null) {
            adRequester.dispatchLaunch(getRawAdInfo(), loadCallback, adLoader, this.ad);
        }

        if (adStyle != RewardStyle.PAGE) {
            jumpToRewardVideo(adData, context, newStack);
        } else {
            jumpToRewardPage(adData, context, newStack);
        }

        reportAdShow();
    }



    public final void reportEventAsync(final AdCallback ad, final int code) {
        // For code 5002 an event without an ad uses the empty-string key but skips the duplicate
        // check, so it always passes and then marks that key.
        ThreadUtil.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (adListener != null) {
                    if (code == 5002) {
                        boolean valid = true;
                        String key = "";
                        if (ad != null) {
                            key = ad.getObjectId();
                            valid = !Boolean.TRUE.equals(reportedKeys.get(key));
                        }
                        if (valid) {
                            reportedKeys.put(key, true);
                        } else {
                            return;
                        }
                    }
                    adListener.handleEvent(new Event(107, code));
                }
            }
        });
    }

    public void showAdWithCurrentActivity() {
        // Passes newStack true, so the page path adds FLAG_ACTIVITY_NEW_TASK to its intent.
        Context activity = AppContext.getInstance().getContext();
        showAd(activity, true);
    }

    @Override
    public void show() {
        requestStub.cancel();
        sendVideoResult(null, 0);
    }

    public int getCurrentPosition() {
        AdCallback data = adData;
        return data == null ? -1 : data.getPosition();
    }

    public String[] getAdTokens() {
        AdCallback data = adData;
        // Each array holds exactly one element, which is empty when no ad data is loaded.
        return new String[]{data == null ? "" : data.getToken()};
    }

    public String[] getAdLabels() {
        AdCallback data = adData;
        return new String[]{data == null ? "" : data.getLabel()};
    }

    public final void sendVideoResult(String identifier, int eventType) {
        gdtadv.getVresult(335, 0, this, identifier, eventType);
    }



    public MenuConfig getRawAdInfo() {
        return (MenuConfig) gdtadv.getobjresult(336, 0, this);
    }

    @Override
    public void bindData(AdPlaceholder placeholder) {
    }







    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public AdConfig getAdConfig() {
        return adConfig;
    }

    public String getAdId() {
        AdCallback adData = this.adData;
        return adData == null ? null : adData.getIdentifier();
    }

    public final void reportErrorCode(int errorCode) {
        reportEventAsync(null, errorCode);
    }

    @Override
    public void attachActivity(Activity activity) {
        // A null activity is reported as 4001 and nothing is shown; a real one is used without the
        // new-task flag.
        if (activity == null) {
            Logger.logMessage("传入参数错误：showAD传入参数activity为空");
            reportErrorCode(4001);
            return;
        }
        showAd(activity, false);
    }



    public final void initVideoPlugin(AdData adData) {
        BridgeCallback videoPlugin = ComponentRegistry.lookup(adData.getObjectId(), BridgeCallback.class);
        videoPlugin.dispatch();
        new NamedValue<Void>(this) {};
        throw null;
    }

    @Override
    public Map<String, Object> getExtras() {
        AdCallback current = adData;
        // With no ad data, a fresh empty map is returned on each call, so callers' changes don't
        // carry over.
        return current != null ? current.getInfoMap() : new HashMap<String, Object>();
    }

    public final void reportAdShow() {
        final AdCallback adData = this.adData;
        if (adData == null) {
            return;
        }
        final boolean ready = adData.isLoaded();
        if (!ready) {
            final long timeStamp = System.currentTimeMillis();
            AppContext.getInstance().getHttpConfig();
            adData.getCacheKey();
            throw null;
        }
        // A non-empty customData marks a server request. The type puts that flag in the hundreds
        // and getRequestType (3 when a request stub is set, 0 otherwise) in the units; for
        // example, a server request with a stub gives 2*100+3 = 203.
        final boolean serverRequest = !TextUtils.isEmpty(customData);
        int type = 1 + 1 * (serverRequest ? 1 : 0);     // 1表示非服务端上报，2表示是服务端上报
        type = type * 100 + getRequestType();
        EventReporter.reportWithExtra(1020053, ad, 1, type, null);
        RewardReporter.reportPlayStart(this.ad, ready, serverRequest);
    }

    public final int getRequestType() {
        return requestStub != null ? 3 : 0;
    }

    public final void jumpToRewardVideo(AdData adData, Context context, boolean newStack) {
        Logger.logWarning(TAG, "jumpToRewardVideo");
        String objectId = adData.getObjectId();
        AdStateListener stateListener = ComponentRegistry.lookup(objectId, AdStateListener.class);
        stateListener.attach(this);
        initVideoPlugin(adData);
        initDownloadService(adData);
        initStatsPlugin(adData);
        BannerAdView.launch(context, adData, newStack);
    }

    public final void jumpToRewardPage(AdData adData, Context context, boolean newStack) {
        Logger.logWarning(TAG, "jumpToRewardPage");
        Intent intent = new Intent();
        // The target activity's class name comes from StringDefaults, and the extras carry the
        // delegate name, app id, click time and object id.
        intent.setClassName(context, StringDefaults.getDefaultTitle());
        intent.putExtra("gdt_activity_delegate_name", "rewardPage");
        intent.putExtra("appid", adData.getAppId());
        intent.putExtra("clickStartTime", System.currentTimeMillis());
        intent.putExtra("objectId", adData.getObjectId());
        String objectId = adData.getObjectId();
        AdStateListener stateListener = ComponentRegistry.lookup(objectId, AdStateListener.class);
        // The ad data is prepared before the activity starts, but this ad is attached only after
        // startActivity succeeds; a launch exception is swallowed and leaves the ad unattached.
        stateListener.prepare(adData);
        if (newStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        boolean launched = true;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            launched = false;
        }

        if (launched) {
            stateListener = ComponentRegistry.lookup(objectId, AdStateListener.class);
            stateListener.attach(this);
        }
    }

    public final void initDownloadService(AdData adData) {
        String objectId = adData.getObjectId();
        LayerView view = ComponentRegistry.lookup(objectId, LayerView.class);
        LayerView downloadService = view;
        downloadService.open();
        new NamedValue<String>(this) {};
        throw null;
    }

    public final void initStatsPlugin(AdData adData) {
        ComponentRegistry.lookup(adData.getObjectId(), StatsPlugin.class).release();
        new NamedValue<Object>(this) {};
        throw null;
    }

    public final boolean isAdExpired() {
        // Expiry depends only on the timestamp field and AdPolicy's cooldown check, and this class
        // never sets timestamp itself.
        return AdPolicy.isCooldownExpired(timestamp);
    }
}
