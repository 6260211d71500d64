/*
 * Wraps a BannerAd made by an AdFactory and relays its events to a SplashAdListener. Calls that
 * arrive while oo0o0OO is null or oOO0() is false are kept in volatile fields: the container with
 * its showOnReady choice, a requestAd call with destroyOnReady, and pendingResume. Oo0O sets the
 * refresh interval, bytes, height and SplashListener on the banner, then replays the container,
 * the hide and the request, in that order. SplashListener maps event ids to listener calls, and
 * OOO0oO0 reports errors through onNoAD.
 */
package ad.splash;

import app.contract.AdFactory;
import app.contract.BannerAd;
import app.event.Event;
import app.event.EventHandler;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.ooO0O0O_2;

import ad.util.AdErrorCodes;
import ad.util.Logger;

import reward.RewardAdListener;

public final class SplashAd extends ooO0O0O_2 {

    /**
     * Set by requestAd while oOO0() is false. Oo0O replays the stored request and then clears this
     * flag.
     */
    public volatile boolean fetchRequested;

    /**
     * Chooses attachTo or attachFooter for a stored container.
     */
    public volatile boolean showOnReady;
    /**
     * Chooses destroy or load when a stored request is replayed.
     */
    private volatile boolean destroyOnReady;
    /**
     * When true as Oo0O runs, the banner is hidden once and the flag is reset to false.
     */
    public volatile boolean pendingResume = false;

    public volatile SplashAdListener adListener;

    /**
     * Stored while oo0o0OO is null, by showAdInContainer or fetchAdInContainer, so that Oo0O can
     * attach it later.
     */
    public volatile ViewGroup container;

    /**
     * Passed to setRefreshInterval only when non-zero, so 0 skips that call.
     */
    public volatile int timeout;
    /**
     * Handed to renderBytes only when non-null.
     */
    public volatile byte[] extraData;
    /**
     * Passed to setHeight; the three-argument constructor sets it to 0.
     */
    public int adFlags;

    public SplashAd(Context context, String posId, SplashAdListener adListener) {
        this(context, posId, adListener, 0);
    }

    public SplashAd(Context context, String posId, SplashAdListener adListener, int adFlags) {
        this.adListener = adListener;
        this.adFlags = adFlags;
        o0o0(context, posId);
    }

    public SplashAd(Context context, String posId, SplashAdListener adListener, int adFlags, String miniProgramId) {
        this.adListener = adListener;
        this.adFlags = adFlags;
        O0oooooo(context, posId, miniProgramId);
    }

    public static SplashAdListener getListener(SplashAd splashAd) {
        return splashAd.adListener;
    }

    // 始终返回null
    public static RewardAdListener getRewardAdListener(SplashAd splashAd) {
        return null;
    }

    // ------------------------------------公开方法------------------------------------
    public void fetchAd() {
        // Requests a load, not a destroy. With oOO0() false, this is stored as fetchRequested with
        // destroyOnReady false, and Oo0O later calls load.
        requestAd(false);
    }

    @Override
    public Object O0ooOo0(Context context, AdFactory factory, String miniProgramId, String miniProgramPath, String userName) {
        // Builds the banner through the factory, passing the mini-program arguments through
        // unchanged.
        return factory.createBanner(context, miniProgramId, miniProgramPath, userName);
    }

    @Override
    public void Oo0O(Object ad) {
        BannerAd bannerAd = (BannerAd) ad;
        if (timeout != 0) {
            bannerAd.setRefreshInterval(timeout);
        }
        if (extraData != null) {
            bannerAd.renderBytes(extraData);
        }
        bannerAd.setHeight(adFlags);
        bannerAd.setAdapter(new SplashListener());
        bannerAd.setListener(null);

        // 如果传入了container，需要自动展示广告
        if(container != null){
            if(showOnReady){
                showAdInContainer(container, true);
            } else {
                showAdInContainer(container, false);
            }
        }

        if (pendingResume) {
            bannerAd.hide();
            pendingResume = false;
        }

        // 广告还没准备好前调用了fetchAd拉取广告
        if (fetchRequested) {
            // Repeats the stored requestAd choice, then clears the flag so that a second run of
            // Oo0O does not repeat it.
            if(destroyOnReady){
                bannerAd.destroy();
            } else {
                bannerAd.load();
            }
            fetchRequested = false;
        }
    }

    @Override
    public void OOO0oO0(int error) {
        // Reads the volatile field once, so the null check and the call see the same listener.
        SplashAdListener listener = adListener;
        if (listener == null) {
            return;
        }
        listener.onNoAD(AdErrorCodes.toError(error));
    }

    public void fetchAdInto(ViewGroup container) {
        // Same as fetchAdInContainer with showAd false: adds the banner to the container now, or
        // stores the container while there is no banner.
        fetchAdInContainer(container, false);
    }

    public final void showAdInContainer(ViewGroup container, boolean showAd){
        // A null container is logged and reported through o0oO0o, and stored state is left
        // untouched.
        if (container == null) {
            Logger.error("传入参数有误：传入container参数为空");
            o0oO0o(4001);
            return;
        }
        BannerAd bannerAd = (BannerAd) oo0o0OO;
        // With no banner yet, both the container and the choice are kept for Oo0O; a later call
        // overwrites an earlier one.
        if (bannerAd == null) {
            showOnReady = showAd;
            this.container = container;
        } else {
            if (showAd) {
                bannerAd.attachTo(container);
            } else {
                bannerAd.attachFooter(container);
            }
        }

    }

    public final void requestAd(boolean requestAd) {
        // There are three cases. If ooO0Ooo() is false, the call is dropped. If oOO0() is false,
        // it is stored. Otherwise it destroys or loads the banner, or reports through o0oooO0 when
        // there is none.
        if (!ooO0Ooo()) {
            return;
        }
        if (!oOO0()) {
            // Only the latest stored request survives: after two calls before Oo0O, the second
            // call's requestAd value decides between destroy and load.
            destroyOnReady = requestAd;
            fetchRequested = true;
            return;
        }
        BannerAd bannerAd = (BannerAd) oo0o0OO;
        if (bannerAd == null) {
            o0oooO0("fetchAdInner");
            return;
        }
        if (requestAd) {
            bannerAd.destroy();
        } else {
            bannerAd.load();
        }
    }

    public final void fetchAdInContainer(ViewGroup container, boolean showAd) {
        if (container == null) {
            Logger.error("传入参数错误，container参数为空");
            o0oO0o(4001);
            return;
        }
        BannerAd bannerAd = (BannerAd) oo0o0OO;
        // Stores only the container, so showOnReady keeps its current value. Oo0O then attaches by
        // that flag, which is false unless showAdInContainer set it.
        if (bannerAd == null) {
            this.container = container;
        } else {
            if (showAd) {
                bannerAd.detachFrom(container);
            } else {
                bannerAd.addToContainer(container);
            }
        }
    }


    /**
     * Translates banner event ids into SplashAdListener calls; unmatched ids are ignored.
     */
    public class SplashListener implements EventHandler {

        @Override
        public void handleEvent(Event event) {
            // Every event is dropped while no listener is set.
            if (getListener(SplashAd.this) == null) {
                Logger.debug("SplashADListener == null");
                return;
            }
            switch (event.getEventId()) {
                case 100: {
                    // A missing Long argument skips the callback instead of unboxing null.
                    Long timeLeft = event.getFirstArg(Long.class);
                    if (timeLeft != null) {
                        getListener(SplashAd.this).onADLoaded(timeLeft);
                    }
                }
                break;
                case 101: {
                    // Error codes go through AdErrorCodes.toError, as in OOO0oO0.
                    Integer error = event.getFirstArg(Integer.class);
                    if (error != null) {
                        getListener(SplashAd.this).onNoAD(AdErrorCodes.toError(error));
                    }
                }
                break;
                case 102:
                    getListener(SplashAd.this).onADPresent();
                    break;
                case 103:
                    getListener(SplashAd.this).onADExposure();
                    break;
                case 104:
                    getRewardAdListener(SplashAd.this);
                    break;
                case 105:
                    getListener(SplashAd.this).onADClicked();
                    break;
                case 112: {
                    Long timeLeft = event.getFirstArg(Long.class);
                    if (timeLeft != null) {
                        getListener(SplashAd.this).onADTick(timeLeft);
                    }
                }
                break;
                case 106:
                    getListener(SplashAd.this).onADDismissed();
                    break;
                default:
                    break;
            }
        }
    }
}
