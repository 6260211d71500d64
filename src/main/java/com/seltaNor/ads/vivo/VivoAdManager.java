package com.seltaNor.ads.vivo;

import app.codec.XorStringDecoder;

import android.support.util.waeI;
import android.view.MotionEvent;

import com.ads.mediation.AdConfig;
import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;

import java.util.HashMap;
import java.util.Map;

public class VivoAdManager {
    public static String TAG;

    private final int RESUME = 1;

    private static VivoAdManager mInstance;

    private AdRequest splashParam;
    private boolean isFirstSplash = true;

    private VivoAgent mVivoAgent;
    private VivoNativeMAgent mVivoNativeMAgent;
    private NativeAdManager mVivoNativeAgent;
    private VivoRewardAgent mVivoVideoAgent;
    private VivoInterstitialAgent mVivoPlaqueAgent;
    private VivoFloatIconAgent mVivoIconAgent;
    private VivoSplashAgent mVivoSplashAgent;

    private Map<String, AdRequest> adParamMap = new HashMap<>();

    static {
        waeI.classes2Init0(769);
        TAG = XorStringDecoder.decode(new byte[]{-24, -127, -9, -104, -39, -67, -16, -111, -1, -98, -7, -100, -18}, 190);
    }

    public static AdRequest access$000(VivoAdManager manager) {
        return manager.splashParam;
    }

    public static AdRequest access$002(VivoAdManager manager, AdRequest splashParam) {
        manager.splashParam = splashParam;
        return splashParam;
    }

    public static VivoSplashAgent access$100(VivoAdManager manager) {
        return manager.mVivoSplashAgent;
    }

    public static VivoNativeMAgent access$200(VivoAdManager manager) {
        return manager.mVivoNativeMAgent;
    }

    public static Map access$300(VivoAdManager manager) {
        return manager.adParamMap;
    }

    public static native VivoAdManager getInstance();

    public native boolean init();

    public native void initSDK(AdConfig adConfig);

    public native void loadAD(AdRequest max);

    public native void clearTimeOutAd(AdRequest max);

    public native void openSplash(String appId, String posId, String adType, String adId);

    public native void openSplash(AdRequest max, String adId);

    public native void openAD(AdRequest max, AdHost adHost);

    public native void closeAD(AdRequest max);

    public native void onResume();

    public native void onPause();

    public native void onDestroy();

    public native void dispatchTouchEvent(MotionEvent event);

    public native boolean onBackPressed();
}
