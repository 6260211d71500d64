package com.qq.e.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ad.adapter.IntPair;
import ad.view.AdContainer;
import app.config5.PlayerConfig;
import app.contract.AdFactory;
import app.contract.AdNative;
import app.contract.AdTracker;
import app.contract.BannerAd;
import app.contract.SplashAd;
import app.event.Event;
import app.event.EventHandler;

/**
 * Stand-in for the outside ad SDK's plugin factory. There is no ad server here: every delegate it
 * makes shows its (empty) ad view where it is asked to, and answers each load with event 101
 * carrying {@link #NO_AD}.
 */
public class LocalAdFactory implements AdFactory {

    /** The error code of a load that found no ad. */
    public static final int NO_AD = 5004;

    @Override
    public Object createNativeAd(Context context, IntPair adSize, String appId, String posId, String showId, EventHandler handler) {
        return new LocalAd(context, handler);
    }

    @Override
    public Object createTracker(Context context, String appId, String posId, String token, EventHandler handler) {
        return new LocalAd(context, handler);
    }

    @Override
    public Object createBanner(Context context, String posId, String token, String packageName) {
        return new LocalAd(context, null);
    }

    @Override
    public Object createSplash(AdContainer container, Activity activity, String posId, String token, String packageName, EventHandler handler) {
        LocalAd ad = new LocalAd(activity, handler);
        ad.attachTo(container);
        return ad;
    }

    /** One delegate for every ad type: an ad view and the handler its events go to. */
    public static class LocalAd implements AdNative, AdTracker, BannerAd, SplashAd {
        public final FrameLayout view;
        public volatile EventHandler handler;
        public int loads;
        /** The banner's refresh interval in seconds; 0 shows once. */
        public int interval;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                show();
            }
        };

        public LocalAd(Context context, EventHandler handler) {
            this.view = new FrameLayout(context);
            this.handler = handler;
        }

        private void load(int count) {
            loads += count;
            main.post(new Runnable() {
                @Override
                public void run() {
                    EventHandler h = handler;
                    if (h != null) {
                        h.handleEvent(new Event(101, NO_AD));
                    }
                }
            });
        }

        public void attachTo(ViewGroup container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }

        @Override public void loadAd(int count) { load(count); }
        @Override public void setMaxSize(int count) { load(count); }
        @Override public void load() { load(1); }
        @Override public void show() {
            main.removeCallbacks(refresh);
            load(1);
            if (interval > 0) {
                main.postDelayed(refresh, interval * 1000L);
            }
        }
        @Override public void attachFooter(ViewGroup container) { attachTo(container); }
        @Override public void addToContainer(ViewGroup container) { attachTo(container); }
        @Override public void detachFrom(ViewGroup container) { container.removeView(view); }
        @Override public void setAdapter(EventHandler handler) { this.handler = handler; }
        @Override public void hide() { view.setVisibility(FrameLayout.GONE); }
        @Override public void destroy() {
            handler = null;
            main.removeCallbacks(refresh);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        @Override public void onError(int width) { }
        @Override public void onShown(int height) { }
        @Override public void onRewarded(Object options) { }
        @Override public void onLoaded(PlayerConfig config) { }
        @Override public void setRetryCount(int count) { }
        @Override public void setTimeout(int timeout) { }
        @Override public void setUserAgent(String userAgent) { }
        @Override public void setTrackingUrls(List<String> urls) { }
        @Override public void setRefreshInterval(int interval) { }
        @Override public void renderBytes(byte[] data) { }
        @Override public void setHeight(int flags) { }
        @Override public void setListener(Object listener) { }
        @Override public void setDuration(int interval) { this.interval = interval; }
        @Override public void bindData(Object data) { }
        @Override public void onWindowFocusChanged(boolean hasFocus) { }
    }
}
