package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.util.SparseArray;
import android.view.View;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

public class VivoRewardAgent {
    public boolean isPlaying = false;
    public boolean canLoad = true;
    public boolean canShow = true;
    public boolean isOpened = false;

    public int currentAdIndex = -1;
    public float touchX = 0, touchY = 0;
    public SparseArray<UnifiedVivoRewardVideoAd> adArray = new SparseArray<>();

    static {
        waeI.classes2Init0(83);
    }

    public static boolean getCanShow(VivoRewardAgent agent) {
        return agent.canShow;
    }

    public static float getTouchY(VivoRewardAgent agent) {
        return agent.touchY;
    }

    public static String callBuildAdResult(VivoRewardAgent agent, UnifiedVivoRewardVideoAd rewardVideoAd, boolean enable, AdRequest max) {
        return agent.oOo0o(rewardVideoAd, enable, max);
    }

    public static float setTouchX(VivoRewardAgent agent, float touchX) {
        agent.touchX = touchX;
        return touchX;
    }

    public static void callOpenRewardAd(VivoRewardAgent agent, AdRequest max, boolean enable, String mediaId) {
        agent.OOOO0O(max, enable, mediaId);
    }

    public static void callHideRewardView(VivoRewardAgent agent) {
        agent.OOoo0O0();
    }

    public static boolean setOpened(VivoRewardAgent agent, boolean isOpened) {
        agent.isOpened = isOpened;
        return isOpened;
    }

    public static View callGetAdView(VivoRewardAgent agent) {
        return agent.o0OOO0();
    }

    public static boolean setCanLoad(VivoRewardAgent agent, boolean canLoad) {
        agent.canLoad = canLoad;
        return canLoad;
    }

    public static float setTouchY(VivoRewardAgent agent, float touchY) {
        agent.touchY = touchY;
        return touchY;
    }

    public static boolean setCanShow(VivoRewardAgent agent, boolean canShow) {
        agent.canShow = canShow;
        return canShow;
    }

    public static SparseArray getAdArray(VivoRewardAgent agent) {
        return agent.adArray;
    }

    public static void callDispatchTouch(VivoRewardAgent agent, View view, float x, float y) {
        agent.o0oo0O(view, x, y);
    }

    public static float getTouchX(VivoRewardAgent agent) {
        return agent.touchX;
    }

    public static boolean getCanLoad(VivoRewardAgent agent) {
        return agent.canLoad;
    }

    public native void O0OOO0OO(AdRequest max);

    public native void OOo0oO(AdRequest max);

    public native void ooo0O0O(AdRequest max, AdHost adHost);

    public native void o0o0o0o(AdRequest max);

    public final native void OOOO0O(AdRequest max, boolean enable, String mediaId);

    public final native String oOo0o(UnifiedVivoRewardVideoAd rewardVideoAd, boolean enable, AdRequest max);

    public native void O0oooO0();

    public native void oooo0();

    public native boolean O0ooO0OO();

    public final native void OOoo0O0();

    public final native void o0oo0O(View view, float x, float y);

    public final native View o0OOO0();

}
