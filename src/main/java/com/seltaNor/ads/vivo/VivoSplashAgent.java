package com.seltaNor.ads.vivo;

import android.app.Activity;
import android.support.util.waeI;
import android.util.SparseArray;
import android.view.View;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

public class VivoSplashAgent {
    private static final String TAG = null;
    private boolean isFirstTime = true;
    private View mAdView;
    private UnifiedVivoSplashAd vivoSplashAd;
    private SparseArray<View> mAdViewArray = new SparseArray<>();

    static {
        waeI.classes2Init0(11);
    }

    public static void access$000(VivoSplashAgent agent, Activity activity, String posId, AdRequest adParams, AdHost splashListener) {
        agent.fetchSplashAD(activity, posId, adParams, splashListener);
    }

    public static void access$100(VivoSplashAgent agent, String posId, AdRequest adParams) {
        agent.closeAd(posId, adParams);
    }

    public static SparseArray access$200(VivoSplashAgent agent) {
        return agent.mAdViewArray;
    }

    public static void access$300(VivoSplashAgent agent, View view, AdRequest adParams, AdHost splashListener) {
        agent.openAd(view, adParams, splashListener);
    }

    public static View access$402(VivoSplashAgent agent, View mAdView) {
        agent.mAdView = mAdView;
        return mAdView;
    }

    public native void loadSplash(String posId, AdRequest adParams, AdHost listener);

    // 开屏
    public native void openSplash(AdRequest adParams, AdHost listener);

    private native void openAd(View view, AdRequest adParams, AdHost splashListener);

    private native void closeAd(String posId, AdRequest adParams);  // 关闭

    public native void clearTimeOutAd(AdRequest adParams);

    public native void onResume();

    private native void fetchSplashAD(Activity activity, String posId, AdRequest adParams, AdHost splashListener);

    public native void onPause();
}
