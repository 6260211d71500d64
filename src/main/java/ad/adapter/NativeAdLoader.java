/*
 * Loads native ads and passes the results to a NativeAdListener. Each constructor wraps the
 * listener in a LoadListener before superclass setup. O0ooOo0 hands that LoadListener to the
 * tracker it creates, so load events 100 and 101 reach the listener through it. Values set before
 * the tracker exists (adPosition, adType, adTitle, imageUrls and image indexes) are kept in fields
 * and pushed to the tracker when Oo0O receives it.
 */
package ad.adapter;

import android.content.Context;

import com.qq.e.ads.o0o0O0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.contract.AdFactory;
import app.contract.AdTracker;
import app.event.Event;
import app.event.EventHandler;
import ad.util.AdErrorCodes;

/**
 * 自渲染广告加载器
 */
public class NativeAdLoader extends o0o0O0_2 {
    /**
     * Copied into the tracker by Oo0O. Volatile, so a write made on another thread is seen when
     * Oo0O reads it.
     */
    public volatile int adPosition;
    public volatile int adType;
    /**
     * 跟踪器就绪前暂存的索引
     */
    public List<Integer> loadedIndexes = new ArrayList<>();
    /**
     * 监听器
     */
    public NativeAdListener listener;
    /**
     * 处理器
     */
    public LoadListener loadHandler;
    /**
     * 广告图片地址列表
     */
    public List<String> imageUrls;
    public String adTitle;

    /**
     * The raw listener is kept for onNoAD reporting and also wrapped in LoadListener for the
     * tracker created later. o0o0 then starts superclass setup with the app id.
     */
    public NativeAdLoader(Context context, String appId, final NativeAdListener param) {
        super();
        listener = param;
        loadHandler = new LoadListener(param);
        o0o0(context, appId);
    }

    /**
     * Same as the other constructor, but also passes a token through O0oooooo.
     */
    public NativeAdLoader(Context context, String appId, final NativeAdListener param, String token) {
        super();
        listener = param;
        loadHandler = new LoadListener(param);
        O0oooooo(context, appId, token);
    }

    @Override
    public Object O0ooOo0(Context activity, AdFactory adFactory, final String appId, String posId, String adRequestAppId) {
        // Passing loadHandler here routes the tracker's events to LoadListener, which turns them
        // into onADLoaded or onNoAD calls.
        return adFactory.createTracker(activity, appId, posId, adRequestAppId, loadHandler);
    }

    /**
     * 跟踪器已存在时直接下发索引，否则按需暂存
     */
    public final void dispatchImageLoaded(int index, boolean shouldStore) {
        // Does nothing at all unless ooO0Ooo() holds; in that case the index is neither forwarded
        // nor stored.
        if (!ooO0Ooo()) {
            return;
        }
        // When oOO0() holds, the index goes straight to the tracker's setMaxSize. Otherwise it is
        // appended to loadedIndexes for Oo0O to replay, but only when shouldStore is true.
        if (oOO0()) {
            AdTracker tracker = (AdTracker) this.oo0o0OO;
            if (tracker != null) {
                tracker.setMaxSize(index);
            }
        } else if (shouldStore) {
            this.loadedIndexes.add(index);
        }
    }

    @Override
    public void OOO0oO0(int code) {
        o0o0O0_2.oo0o0OO_2 handler = this.listener;
        if (handler != null) {
            // The raw code is converted by AdErrorCodes.toError before reporting; with no listener
            // the code is dropped.
            handler.onNoAD(AdErrorCodes.toError(code));
        }
    }

    @Override
    public void Oo0O(Object trackerObj) {
        AdTracker tracker = (AdTracker) trackerObj;
        // adPosition, adType and adTitle are passed to setRetryCount, setTimeout and setUserAgent
        // respectively.
        tracker.setRetryCount(this.adPosition);
        tracker.setTimeout(this.adType);
        tracker.setUserAgent(this.adTitle);
        List<String> imageList = this.imageUrls;
        if (imageList != null) {
            // Sends a list cached earlier; setImageUrls forwards it only if oo0o0OO is non-null at
            // this point.
            setImageUrls(imageList);
        }
        for (Iterator iterator = this.loadedIndexes.iterator(); iterator.hasNext(); ) {
            int idx = (int) iterator.next();
            // Replays with shouldStore false, so nothing is appended to loadedIndexes while this
            // loop iterates it; an append would make the ArrayList iterator throw
            // ConcurrentModificationException.
            dispatchImageLoaded(idx, false);
        }
    }

    /**
     * @param index 索引
     */
    public void onImageLoaded(int index) {
        // Requests storage, so an index that cannot be forwarded yet is kept for the replay in
        // Oo0O.
        dispatchImageLoaded(index, true);
    }

    /**
     * 设置广告图片地址列表
     */
    public void setImageUrls(List<String> urls) {
        // The list is stored even when no tracker exists yet, so Oo0O can forward it later. A null
        // list is stored but never forwarded.
        this.imageUrls = urls;
        AdTracker tracker = (AdTracker) this.oo0o0OO;
        if (tracker != null && urls != null) {
            tracker.setTrackingUrls(urls);
        }
    }

    /**
     * 事件监听
     */
    public static class LoadListener implements EventHandler {
        public NativeAdListener listener;

        public LoadListener(NativeAdListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void handleEvent(Event event) {
            // Without a listener, every event is ignored.
            if (this.listener == null) {
                return;
            }
            switch (event.getEventId()) {
                case 100:
                    // Event 100 carries the loaded ads, and each one is wrapped in an AdEventProxy
                    // before delivery. For example, two ads yield a two-element proxy list. A null
                    // or empty list produces no callback.
                    List adList = event.getFirstArg(List.class);
                    if (adList != null && adList.size() > 0) {
                        ArrayList<NativeAdData> proxyList = new ArrayList<>();
                        for (Iterator adIt = adList.iterator(); adIt.hasNext(); ) {
                            NativeAdData adData = (NativeAdData) adIt.next();
                            proxyList.add(new AdEventProxy(adData));
                        }
                        this.listener.onADLoaded(proxyList);
                    }
                    break;
                case 101:
                    // Event 101 carries an error code, and a null code produces no callback. Event
                    // ids other than 100 and 101 fall through the switch untouched.
                    Integer errCode = event.getFirstArg(Integer.class);
                    if (errCode != null) {
                        this.listener.onNoAD(AdErrorCodes.toError(errCode));
                    }
                    break;
            }
        }
    }
}
