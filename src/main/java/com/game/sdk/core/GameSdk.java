/*
 * The central SDK object, extending ServiceRegistry, holds shared state: product and result lists,
 * a pay-type map, login, pay and exit flags, and Runnable fields named for login, payment, exit,
 * init and quit. Nearly all of its behaviour is declared native. Many of the small Runnable and
 * listener classes in this package keep a GameSdk reference. They use the static get… accessors to
 * read its fields and dispatchResult to pass an AdConfig to O0oO0OO. getString is the only method
 * with Java logic: it looks up an app string resource through SdkCore's context.
 */
package com.game.sdk.core;

import ad.model.AdInfo;
import ad.model.ReportData;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.util.waeI;
import android.widget.LinearLayout;

import app.base.ServiceRegistry;
import app.codec.StringDecryptor;
import app.core.SdkCore;

import com.pay.agent.PayAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSdk extends ServiceRegistry {

    /**
     * These two static lists are shared by every GameSdk instance. Each is assigned exactly once
     * in the static block, after the classes2Init0 call, and starts empty.
     */
    public static final List<String> globalStrings;
    public static final List<String> extraStrings;
    public final HashMap<String, Integer> payTypeMap = new HashMap<>();
    public int pendingCount = 0;
    public final List<PayAgent> productList = new ArrayList<>();
    public final List<ProductInfo> productInfoList = new ArrayList<>();
    /**
     * getResultList returns this same list object, so items added through it appear here.
     */
    public final List<AdConfig> resultList = new ArrayList<>();
    /**
     * Each Runnable hook below stays null until it is assigned, so code that reads one through a
     * get… accessor must handle null.
     */
    public Runnable onLoginSuccess = null;
    public Runnable onLoginFail = null;
    public Runnable onPayFinish = null;
    public Runnable onExitConfirm = null;
    public Runnable onInitFinish = null;
    public Runnable onQuitGame = null;
    public Runnable onSwitchAccount = null;
    public Runnable onRealNameCheck = null;
    public String appId = "";
    public int payType = 0;
    /**
     * Starts at -1 rather than 0, unlike the other int fields here.
     */
    public int loginState = -1;
    public String channelName = "";
    public boolean isLogined = false;
    public boolean isPaying = false;
    public boolean isExiting = false;
    public GameResultListener resultListener = null;
    /**
     * Created for each instance and returned as-is by getLoginCallbacks, so callers share this
     * list.
     */
    public List<LoginCallback> loginCallbacks = new ArrayList<LoginCallback>();
    public int retryCount = 0;
    /**
     * Computed each time an instance is constructed, by StringDecryptor.decodeAndDecrypt from a
     * fixed byte array and the key 163; getDecodedValue returns the result.
     */
    public String decodedValue = StringDecryptor.decodeAndDecrypt(new byte[]{48, 55, 76, 76, 53, 111, 118, 113, 104, 79, 87, 67, 53,
            53, 85, 61, 10}, 163);
    public int flag;
    public List<PaySubResultCallback> paySubResultCallbacks = new ArrayList<PaySubResultCallback>();
    /**
     * An anonymous PayCallback created for each instance; getPayCallback returns this object.
     */
    public PayCallback payCallback = new PayCallback() {
        static {
            waeI.classes2Init0(561);
        }

        @Override
        public native void oo0o0OO(AdConfig resultCode);
    };
    /**
     * Each GameSdk instance gets its own PrefStore.
     */
    public PrefStore certificationHelper = new PrefStore();
    /**
     * This field and progressDialog stay null until something sets them.
     */
    public CertificationListener certificationListener = null;
    public ProgressDialog progressDialog = null;

    static {
        // Runs once when the class is initialized and before the two static lists are assigned, so
        // anything reached from this call cannot rely on them yet.
        waeI.classes2Init0(435);
        globalStrings = new ArrayList<>();
        extraStrings = new ArrayList<>();
    }

    /** A string resource of the app by its name; "" when there is none. */
    public String getString(String name) {
        // Resolves through SdkCore's context, not through a context passed in.
        Context context = SdkCore.getInstance().getContext();
        // A null context, a null name or an empty name all return "" without touching resources.
        if (context == null || name == null || name.isEmpty()) {
            return "";
        }
        // getIdentifier returns 0 for an unknown name. For example, a name with no string resource
        // gives id 0 and so "", while a defined name gives that resource's text.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * A static accessor so that classes holding a GameSdk can reach its payCallback.
     */
    public static PayCallback getPayCallback(GameSdk gameSdk) {
        return gameSdk.payCallback;
    }

    public static native void o0o0O0(LinearLayout layout);

    public static native GameSdk oooo0();

    public native boolean O0O0o0o(int type);

    public native Context O0OOO0OO();

    public native void O0OOo0OO();

    public final native void O0oO0OO(AdConfig resultCode);

    public native int O0ooO0OO();

    public native void O0ooOOO0(AdConfig result);

    public native void O0ooOOOO(AdConfig result);

    public native void O0ooOo0(int value);

    public native PayAgent O0oooO0(int index);

    public native void O0oooooo(GameResultListener resultListener);

    public native void OOO0oO0(AdInfo info, ReportData report);

    public native void OOOO0O();

    public native void OOOOoo(AdConfig result);

    public native void OOOo0oo(AdConfig result);

    public final native Bitmap OOOooOO(Drawable drawable);

    public native void OOo0oO(String channel, String channelConfig);

    public final native void OOoo0O0();

    public native void Oo0O(int value);

    public native String Oo0OOO0(String value);

    public native void Ooo0();

    public final native void a(Context context);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnCreate(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnStart(Activity activity);

    public native void addPaySubResultCallback(PaySubResultCallback paySubResultCallback);

    public native void applicationAttachBaseContext(Application app, Context base);

    public native void applicationOnCreate(Application app);

    public native Application getApplication();

    public native int getDefaultPayType();

    public native int getMarketType();

    public native void init(Context context);

    public native boolean isCertificationed();

    public native boolean isExitGame();

    public native boolean isMoreGame();

    public final native boolean o0O0Ooo(List<PayAgent> products);

    public native void o0O0o0OO(Context context);

    public native void o0o0(Runnable runnable);

    public native void o0o0O0o(LoginCallback loginCallback);

    public native void o0o0o0o();

    public native void o0oO0o(int value);

    public native void o0oooO0(int value);

    public native void oO0O0();

    public final native boolean oO0O0OO(PayAgent product);

    public native void oO0O0o0();

    public native boolean oOOo0O0();

    public final native Bitmap oo0o0OO();

    public native void ooO0Ooo(Runnable runnable);

    public final native int ooOOO0o();

    public final native void ooOOOOO();

    public native void ooOOOOoo(PayAgent product);

    public native void ooOOoo0(String payParam0, String orderIdOrParam1, int amount, String payParam2, String payParam3, String payParam4, int payParam5, int payParam6, String payParam7);

    public native int ooOo0oo(int value);

    public native boolean openAppraise();

    public native void openCertification(CertificationListener listener);

    public native void openExitGame();

    public native boolean openMarket(String url);

    public native void openMoreGame();

    public native void setCCertificationListener(CertificationListener certificationListener);

    public native void setOpenExitGameCallback(Runnable openExitGameCallback);

    public native void setvivoPrivilegeGame(Runnable privilegeGame);

    /**
     * The static accessors from here on return the field itself, so lists come back live and hooks
     * may be null.
     */
    public static List getLoginCallbacks(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.loginCallbacks;
    }

    public static Runnable getOnLoginSuccess(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.onLoginSuccess;
    }

    public static GameResultListener getResultListener(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.resultListener;
    }

    public static Runnable getOnLoginFail(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.onLoginFail;
    }

    public static Runnable getOnExitConfirm(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.onExitConfirm;
    }

    /**
     * Forwards the AdConfig to the final native O0oO0OO, so helper classes can trigger it through
     * a static call.
     */
    public static void dispatchResult(com.game.sdk.core.GameSdk thisGameSdk, AdConfig resultCode) {
        thisGameSdk.O0oO0OO(resultCode);
    }

    public static Runnable getOnInitFinish(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.onInitFinish;
    }

    public static Runnable getOnPayFinish(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.onPayFinish;
    }

    public static Runnable getOnQuitGame(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.onQuitGame;
    }

    public static List getResultList(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.resultList;
    }

    public static String getDecodedValue(com.game.sdk.core.GameSdk thisGameSdk) {
        return thisGameSdk.decodedValue;
    }

    /**
     * Declares no methods, so any object can be passed to addPaySubResultCallback just by
     * implementing it.
     */
    public interface PaySubResultCallback {

    }

    /**
     * Has the same one-method shape as LoginCallback but is a distinct type; the payCallback field
     * implements this one.
     */
    public interface PayCallback {
        void oo0o0OO(AdConfig resultCode);
    }

    /**
     * GameCallback implements this interface, and o0o0O0o accepts one.
     */
    public interface LoginCallback {
        void oo0o0OO(AdConfig resultCode);
    }
}
