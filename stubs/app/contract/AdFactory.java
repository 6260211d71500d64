package app.contract;

import android.app.Activity;
import android.content.Context;

import ad.adapter.IntPair;
import ad.view.AdContainer;
import app.event.EventHandler;

/**
 * Stand-in for the outside ad SDK's factory of ad delegates (its plugin's entry point).
 */
public interface AdFactory {

    /** A native template ad delegate ({@link AdNative}) sending its events to the handler. */
    Object createNativeAd(Context context, IntPair adSize, String appId, String posId, String showId, EventHandler handler);

    /** A native self-render ad delegate ({@link AdTracker}) sending its events to the handler. */
    Object createTracker(Context context, String appId, String posId, String token, EventHandler handler);

    /** A splash ad delegate ({@link BannerAd}); its event handler is set with setAdapter. */
    Object createBanner(Context context, String posId, String token, String packageName);

    /** A banner ad delegate ({@link SplashAd}) showing in the container. */
    Object createSplash(AdContainer container, Activity activity, String posId, String token, String packageName, EventHandler handler);
}
