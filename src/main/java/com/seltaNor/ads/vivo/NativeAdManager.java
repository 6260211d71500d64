/*
 * Manages native feed ads for the application. It keeps int-keyed maps of ad wrappers, their views
 * and their requests, holds the current activity, and loads, registers, closes and clears ads by
 * request. Building one registers an ActivityLifecycleObserver with the application. The static
 * access$ methods give helper classes reach to the private activity, the view and wrapper maps,
 * and registerView. onResume, onPause and onDestroy are public hooks on the manager itself.
 */
package com.seltaNor.ads.vivo;

import app.core.SdkCore;

import android.app.Activity;
import android.support.util.waeI;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

import java.util.List;

/**
 * 〈Vivo原生信息流管理器〉
 */
public class NativeAdManager {
    private static final String TAG = null;
    private Activity currentActivity;
    /**
     * Wrappers, views and requests live in three separate int-keyed SparseArrays; each starts
     * empty, and the constructor adds nothing to them.
     */
    private SparseArray<NativeAdWrapper> mNativeBeans = new SparseArray<>();
    private SparseArray<View> mNativeViews = new SparseArray<>();
    private SparseArray<AdRequest> msgParams = new SparseArray<>();
    private boolean isFirstTime = true;
    private int plaqueWidth = -1;
    public boolean isQQVideo;
    private NativeVideoView tVideoView;

    static {
        waeI.classes2Init0(489);
    }

    public NativeAdManager() {
        // Needs SdkCore to already hold the Application when a manager is built; from then on, the
        // observer receives lifecycle events of every activity.
        SdkCore.getInstance().getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleObserver(this));
    }

    /**
     * These static accessors return the live field values, not copies, so changes a caller makes
     * to a returned map are seen by the manager.
     */
    public static Activity access$000(NativeAdManager manager) {
        return manager.currentActivity;
    }

    public static SparseArray access$100(NativeAdManager manager) {
        return manager.mNativeViews;
    }

    public static SparseArray access$200(NativeAdManager manager) {
        return manager.mNativeBeans;
    }

    /**
     * Forwards to the private registerView with the arguments in the same order, letting other
     * classes trigger view registration.
     */
    public static void access$300(NativeAdManager manager, ViewGroup viewContainer, List mClickViews, AdRequest msg,
            ViewGroup.LayoutParams layoutParams, NativeAdWrapper bean) {
        manager.registerView(viewContainer, mClickViews, msg, layoutParams, bean);
    }

    native public void loadAD(AdRequest msg);

    private native void registerView(ViewGroup viewContainer, List<View> mClickViews, AdRequest msg, ViewGroup.LayoutParams layoutParams, NativeAdWrapper bean);

    native public void loadNativeAD(AdRequest msg);

    native public void closeMsg(AdRequest msgParams);
    native public void clearTimeOutAd(AdRequest msgParams);

    native public void onResume();

    native public void onPause();

    native public void onDestroy();
}
