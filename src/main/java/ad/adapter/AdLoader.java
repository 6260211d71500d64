/*
 * Loads native ads through a provider object held by the base class and routes the provider's
 * events to caller listeners. Each constructor stores the listener, builds an AdEventAdapter
 * around it and validates adSize; only a valid size leads to the base-class initialisation call.
 * O0ooOo0 then asks an AdFactory to create the native ad with that adapter as its event handler.
 * Load requests made while oOO0() is false are queued in pendingRequests and replayed by Oo0O,
 * which also passes the template size and any media listener to the provider.
 */
package ad.adapter;

import android.content.Context;

import com.qq.e.ads.o0o0O0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.ads.mediation.nativead.AdPlaceholder;
import app.config5.PlayerConfig;
import app.contract.AdFactory;
import app.contract.AdNative;
import app.event.Event;
import app.event.EventHandler;
import ad.util.AdErrorCodes;
import ad.util.Logger;
import listener.PageEventListener;
import reward.RewardAdListener;

public class AdLoader extends o0o0O0_2 {

    /**
     * Built in both constructors before adSize is checked, so it exists even when initialisation
     * stops early; it is the handler passed to createNativeAd.
     */
    public final AdEventAdapter eventDispatcher;

    /**
     * onNoAD, used by OOO0oO0 and by event 101, is not declared here and comes from the parent
     * interface.
     */
    public interface NativeAdListener extends oo0o0OO_2 {
        /**
         * 广告加载成功回调
         *
         * @param list 返回广告数据
         */
        public void onADLoaded(List<VideoPlayer> list);

        /**
         * 广告渲染成功回调
         *
         * @param adInfo 广告实例
         */
        public void onRenderSuccess(VideoPlayer adInfo);

        /**
         * 广告渲染失败回调
         *
         * @param adInfo 广告实例
         */
        public void onRenderFail(VideoPlayer adInfo);

        /**
         * 展示回调
         *
         * @param adInfo 广告实例
         */
        public void onADExposure(VideoPlayer adInfo);

        /**
         * 广告点击回调
         *
         * @param adInfo 广告实例
         */
        public void onADClicked(VideoPlayer adInfo);

        /**
         * 广告关闭回调
         *
         * @param adInfo 广告实例
         */
        public void onADClosed(VideoPlayer adInfo);

        /**
         * 已离开应用回调
         *
         * @param adInfo 广告实例
         */
        public void onADLeftApplication(VideoPlayer adInfo);
    }

    /**
     * Offers each event to the dispatchers in order. The page and reward dispatchers get a null
     * listener, so ids 304 and 104 are never claimed here, and videoListener stays null unless a
     * caller assigns it.
     */
    public static class AdEventAdapter implements EventHandler {

        public NativeAdListener adListener;
        public VideoListener videoListener;

        public AdEventAdapter(NativeAdListener adListener) {
            this.adListener = adListener;
        }

        @Override
        public void handleEvent(Event event) {
            if (dispatchAdEvent(adListener, event)) {
                return;
            }
            if (dispatchVideoEvent(videoListener, event)) {
                return;
            }
            if (dispatchPageEvent(null, event)) {
                return;
            }
            if (dispatchRewardEvent(null, event)) {
                return;
            }
        }
    }

    public PlayerConfig mediaListener;
    public NativeAdListener adListener;
    /**
     * Set only when validateAdSize accepts a non-null size; O0ooOo0 reads it when creating the ad.
     */
    public IntPair adSize;
    /**
     * Holds ad counts requested while oOO0() is false; Oo0O replays them in insertion order.
     * Iterating a synchronized list requires holding its lock, which Oo0O does.
     */
    public List<Integer> pendingRequests = Collections.synchronizedList(new ArrayList<Integer>());

    /**
     * With a null adSize, validateAdSize reports code 2001 and returns true, so the base-class
     * initialisation below is skipped.
     */
    public AdLoader(Context context, IntPair adSize, String appId, NativeAdListener adListener) {
        this.adListener = adListener;
        this.eventDispatcher = new AdEventAdapter(adListener);
        if (validateAdSize(adSize)) {
            return;
        }
        o0o0(context, appId);
    }

    /**
     * Same as the first constructor, except that posId is also passed to the base-class
     * initialisation.
     */
    public AdLoader(Context context, IntPair adSize, String appId, NativeAdListener adListener, String posId) {
        this.adListener = adListener;
        this.eventDispatcher = new AdEventAdapter(adListener);
        if (validateAdSize(adSize)) {
            return;
        }
        O0oooooo(context, appId, posId);
    }

    /**
     * Stores the config and, if the provider object already exists, passes it on at once; Oo0O
     * re-applies the stored value later in either case.
     */
    public void setMediaListener(PlayerConfig mediaListener) {
        this.mediaListener = mediaListener;
        if (oo0o0OO != null && mediaListener != null) {
            AdNative ext = (AdNative) oo0o0OO;
            ext.onLoaded(mediaListener);
        }
    }

    @Override
    public void OOO0oO0(int errorCode) {
        if (adListener != null) {
            adListener.onNoAD(AdErrorCodes.toError(errorCode));
        }
    }

    @Override
    public Object O0ooOo0(Context context, AdFactory providerFactory, String appId, String posId, String showId) {
        return providerFactory.createNativeAd(context, adSize, appId, posId, showId, eventDispatcher);
    }

    /**
     * The result is inverted: true means the size was rejected and the caller must stop. A null
     * size is logged, reported through o0oO0o with code 2001 and leaves adSize unset.
     */
    public final boolean validateAdSize(IntPair adSize) {
        if (adSize == null) {
            String msg = "\u521d\u59cb\u5316\u9519\u8bef\uff1a\u53c2\u6570adSize\u4e0d\u80fd\u4e3a\u7a7a";
            Logger.error(msg);
            o0oO0o(2001);
            return true;
        }
        this.adSize = adSize;
        return false;
    }

    /**
     * 拉取广告
     */
    public void loadAd(int adCount) {
        // Same as requestAd with no placeholder.
        this.requestAd(adCount, null);
    }

    /**
     * There are three outcomes: return silently if ooO0Ooo() is false, queue adCount if oOO0() is
     * false, and otherwise load on the provider, or report through o0oooO0 when there is none. For
     * example, loadAd(3) while oOO0() is false adds 3 to pendingRequests, and Oo0O later calls
     * loadAd(3) on the provider.
     */
    public void requestAd(int adCount, AdPlaceholder count) {
        if (!ooO0Ooo()) {
            return;
        }
        if (!oOO0()) {
            // Holds the same lock as the replay loop in Oo0O, so an add cannot interleave with
            // that iteration.
            synchronized (pendingRequests) {
                pendingRequests.add(adCount);
            }
            return;
        }
        if (oo0o0OO != null) {
            AdNative v = (AdNative) oo0o0OO;
            v.loadAd(adCount);
        } else {
            o0oooO0("loadAD");
        }
    }


    /**
     * Volatile, so a value written on one thread is visible when Oo0O reads it on another.
     */
    public volatile int templateWidth;
    public volatile int templateHeight;

    @Override
    public void Oo0O(Object provider) {
        AdNative v = (AdNative) provider;
        v.onError(templateWidth);
        v.onShown(templateHeight);
        ((AdNative) oo0o0OO).onRewarded(null);

        if (mediaListener != null) {
            setMediaListener(mediaListener);
        }
        synchronized (pendingRequests) {
            for (Integer adCount : pendingRequests) {
                if (oo0o0OO != null) {
                    AdNative v2 = (AdNative) oo0o0OO;
                    v2.loadAd(adCount);
                }
            }
        }
    }

    /**
     * Each claimed id reads its payload from the first argument; if the payload is missing or of
     * the wrong type, the event is still claimed but no callback runs. A null listener or an
     * unknown id returns false so the next dispatcher can try.
     */
    public static boolean dispatchAdEvent(NativeAdListener listener, Event event) {
        if (listener == null) {
            return false;
        }
        switch (event.getEventId()) {
            case 103: {
                VideoPlayer info = event.getFirstArg(VideoPlayer.class);
                if (info != null) {
                    listener.onADExposure(info);
                }
                break;
            }
            case 101: {
                // 101 carries an error code and ends in onNoAD, the same callback OOO0oO0 uses for
                // base-class failures.
                Integer errorCode = event.getFirstArg(Integer.class);
                if (errorCode != null) {
                    listener.onNoAD(AdErrorCodes.toError(errorCode));
                }
                break;
            }
            case 105: {
                VideoPlayer info = event.getFirstArg(VideoPlayer.class);
                if (info != null) {
                    listener.onADClicked(info);
                }
                break;
            }
            case 100: {
                // Unchecked cast. The element type is not verified, so a non-VideoPlayer element fails
                // only when the listener reads it.
                List<VideoPlayer> infoList = (List<VideoPlayer>) event.getFirstArg(List.class);
                if (infoList != null) {
                    listener.onADLoaded(infoList);
                }
                break;
            }
            case 109: {
                VideoPlayer info = event.getFirstArg(VideoPlayer.class);
                if (info != null) {
                    listener.onRenderSuccess(info);
                }
                break;
            }
            case 110: {
                VideoPlayer info = event.getFirstArg(VideoPlayer.class);
                if (info != null) {
                    listener.onRenderFail(info);
                }
                break;
            }
            case 303: {
                VideoPlayer info = event.getFirstArg(VideoPlayer.class);
                if (info != null) {
                    listener.onADLeftApplication(info);
                }
                break;
            }
            case 106: {
                // After onADClosed returns, the VideoPlayer is released, so the listener should
                // not keep using it past the callback.
                VideoPlayer info = event.getFirstArg(VideoPlayer.class);
                if (info != null) {
                    listener.onADClosed(info);
                    info.release();
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }

    public static boolean dispatchVideoEvent(VideoListener listener, Event event) {
        if (listener == null) {
            return false;
        }
        // Every video event needs an VideoPlayer as its first argument. Without one, the event is
        // reported as unhandled.
        VideoPlayer info = event.getFirstArg(VideoPlayer.class);
        if (info == null) {
            return false;
        }
        // Ids 203, 205 and 208 have no case here and return false, unlike in AdEventProxy.
        switch (event.getEventId()) {
            case 209: {
                listener.onVideoInit(info);
                break;
            }
            case 211: {
                listener.onVideoLoading(info);
                break;
            }
            case 210: {
                // The duration is read from the second argument, after the VideoPlayer.
                Integer duration = event.getArg(1, Integer.class);
                if (duration != null) {
                    listener.onVideoReady(info, duration);
                }
                break;
            }
            case 201: {
                listener.onVideoCached(info);
                break;
            }
            case 202: {
                listener.onVideoStart(info);
                break;
            }
            case 204: {
                listener.onVideoPause(info);
                break;
            }
            case 206: {
                listener.onVideoComplete(info);
                break;
            }
            case 207: {
                // The error code is the second argument: args (player, code) give
                // onVideoError(player, toError(code)), and a missing code still claims the event.
                Integer errCode = event.getArg(1, Integer.class);
                if (errCode != null)
                    listener.onVideoError(info, AdErrorCodes.toError(errCode));
                break;
            }
            // 301 and 302 go to the video listener and are separate from id 304, which
            // dispatchPageEvent handles.
            case 301: {
                listener.onVideoPageOpen(info);
                break;
            }
            case 302: {
                listener.onVideoPageClose(info);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * Claims only id 304, which carries no payload.
     */
    public static boolean dispatchPageEvent(
            PageEventListener listener,
            Event event) {
        if (listener == null) {
            return false;
        }
        switch (event.getEventId()) {
            case 304: {
                listener.onPageEvent();
                break;
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * Claims only id 104 and wraps its String first argument in a new one-entry map, so an
     * argument t gives onReward({transId=t}); without a String the event is claimed but nothing is
     * sent.
     */
    public static boolean dispatchRewardEvent(
            RewardAdListener listener,
            Event event) {
        if (listener == null) {
            return false;
        }
        switch (event.getEventId()) {
            case 104: {
                String transId = event.getFirstArg(String.class);
                if (transId != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("transId", transId);
                    listener.onReward(params);
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }
}
