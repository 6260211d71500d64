/*
 * Drives one splash ad for an AdContainer and relays its events through an AdListenerProxy to the
 * caller's AdListener. The base class's oo0o0OO field holds the SplashAd once it exists. Until
 * oOO0 reports ready, loadAd only counts requests in pendingLoads, and Oo0O replays them when the
 * ad instance arrives.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;

import ad.util.AdErrorCodes;

import app.contract.AdFactory;
import app.contract.SplashAd;

import com.qq.e.ads.ooO0O0O_2;

import java.util.concurrent.atomic.AtomicInteger;

public class AdDelegate extends ooO0O0O_2 {

    public AdListener listener;

    public AdContainer container;

    /**
     * 尚未就绪时累计的加载请求数量
     */
    public AtomicInteger pendingLoads = new AtomicInteger(0);

    /**
     * Default is 30; it is applied to the SplashAd when setInterval runs with an ad present, and
     * again in Oo0O.
     */
    public int interval = 30;

    public final AdListenerProxy listenerProxy;

    public AdDelegate(AdContainer container, AdListener listener) {
        this.listener = listener;
        this.container = container;
        this.listenerProxy = new AdListenerProxy(this.listener);
    }

    public AdDelegate(Activity context, AdContainer container, String placementId, AdListener listener) {

        this(container, listener);
        o0o0(context, placementId);
    }

    public AdDelegate(Activity context, AdContainer container, String placementId, String token, AdListener listener) {

        this(container, listener);
        O0oooooo(context, placementId, token);
    }

    @Override
    public Object O0ooOo0(Context activity, AdFactory factory, String placementId, String key, String secret) {
        return factory.createSplash(this.container, (Activity) activity, placementId, key, secret, listenerProxy);
    }

    /**
     * @param interval the interval to set
     */
    public void setInterval(int interval) {
        this.interval = interval;

        SplashAd tempAD = (SplashAd) this.oo0o0OO;
        if (tempAD != null) {
            tempAD.setDuration(interval);
        }
    }

    /**
     * Converts the code with AdErrorCodes.toError and reports it as onNoAD; nothing happens when
     * there is no listener.
     */
    @Override
    public void OOO0oO0(int code) {
        if (this.listener != null) {
            this.listener.onNoAD(AdErrorCodes.toError(code));
        }
    }

    /**
     * 未就绪时先记下请求，待就绪后再补发
     */
    public void loadAd() {
        // Returns silently when ooO0Ooo is false, so such a call is neither shown nor counted as
        // pending.
        if(!ooO0Ooo()) {
            return;
        }
        boolean isReady = oOO0();
        if (!isReady) {
            pendingLoads.incrementAndGet();
        } else {
            SplashAd tempAD = (SplashAd) this.oo0o0OO;
            if (tempAD != null) {
                tempAD.show();
            } else {
                o0oooO0("loadAD");
            }
        }
    }

    @Override
    public void Oo0O(Object adInstance) {

        SplashAd tempAD = (SplashAd) adInstance;

        if (this.oo0o0OO != null) {
            ((SplashAd) this.oo0o0OO).setDuration(interval);
        }

        if (this.oo0o0OO != null) {
            ((SplashAd) this.oo0o0OO).bindData(null);
        }

        tempAD.setListener(null);

        // getAndDecrement reads the count and then lowers it: with 2 pending, the loop calls
        // loadAd twice and the counter ends at -1.
        while (pendingLoads.getAndDecrement() > 0) {
            this.loadAd();
        }
    }

    public void destroy() {

        if (this.oo0o0OO != null) {
            ((SplashAd) this.oo0o0OO).destroy();
        } else {
            o0oooO0("destroy");
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (this.oo0o0OO != null) {
            ((SplashAd) this.oo0o0OO).onWindowFocusChanged(hasFocus);
        }
    }
}
