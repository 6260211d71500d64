package com.seltaNor.ads.vivo;

import android.support.util.waeI;
import android.util.SparseArray;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

public class VivoFloatIconAgent {
    private static final String TAG = null;

    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;

    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray<>();
    private AdRequest tADParam;
    private boolean canLoadIconAD = true;
    private boolean openADed; //是否显示广告

    static {
        waeI.classes2Init0(29);
    }

    public static SparseArray access$000(VivoFloatIconAgent agent) {
        return agent.iconAdArray;
    }

    public static boolean access$100(VivoFloatIconAgent agent) {
        return agent.openADed;
    }

    public static boolean access$102(VivoFloatIconAgent agent, boolean openADed) {
        agent.openADed = openADed;
        return openADed;
    }

    public static boolean access$202(VivoFloatIconAgent agent, boolean canLoadIconAD) {
        agent.canLoadIconAD = canLoadIconAD;
        return canLoadIconAD;
    }

    public native void loadIconAD(AdRequest tADParam);

    public native void openIconAd(AdRequest adParams, AdHost listener);

    public native void closeIconAd(AdRequest adParams);  // 关闭

    public native void clearTimeOutAd(AdRequest adParams);

    public native void onDestroy();
}
