/*
 * Central payment service extending ServiceRegistry, reached through native getInstance. It holds
 * pay parameters, an enabled flag, pay maps, temporary order info and an unshipped-order callback
 * in private fields, and exposes public static getters and setters that take the manager as an
 * argument so helper classes such as listeners and callbacks can reach that state. Activity and
 * Application lifecycle hooks, order payment overloads, fee lookups and certification and exit
 * flows are all native.
 */
package com.game.sdk.core;

import app.base.ServiceRegistry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.waeI;

import java.util.HashMap;
import java.util.Map;

import app.drawable.frame.FrameMarker;

public class PaymentManager extends ServiceRegistry {
    /**
     * Null until setPayParams runs; getPayParams is native and separate from this static setter.
     */
    private AdConfig payParams;
    /**
     * Starts true, so payment counts as enabled until setEnabled(manager, false) is called.
     */
    private boolean enabled = true;
    /**
     * Maps a string key to a string map; no non-native method in this class reads or writes it.
     */
    private HashMap<String, HashMap<String, String>> nestedPayMap = new HashMap<>();
    /**
     * Created empty at construction and returned by getPayMap as the same object, so callers that
     * change it change the manager's map.
     */
    private HashMap<String, String> payMap = new HashMap<>();
    /**
     * Starts null, so code reading it must allow for no temporary order info until something fills
     * it.
     */
    private HashMap<String, String> orderTempInfo = null;
    /**
     * Starts null; getUnshippedCallback returns it as is.
     */
    private ErrorListener unshippedCallback = null;

    static {
        waeI.classes2Init0(143);
    }

    /**
     * Writes the field and returns the same value, so the call can sit inside an expression; a
     * null params is stored like any other value.
     */
    public static AdConfig setPayParams(PaymentManager manager, AdConfig params) {
        manager.payParams = params;
        return params;
    }

    private native String encodeParams(Map<String, Object> params, String entrance, String consumePoint);

    /**
     * Returns a raw HashMap, so callers get no type checking on the map's entries.
     */
    public static HashMap getPayMap(PaymentManager manager) {
        return manager.payMap;
    }

    private native HashMap<String, String> buildOrderMap(String orderId, int payType, int price, String productId,
            String productName, int quantity, String extra, String userId);

    private native void prepareOrder();

    /**
     * Private and native; takes a param map and a fromUser flag beyond the arguments of the public
     * orderPay overloads.
     */
    private native void startPay(String orderId, int payType, int price, String productId, String productName,
            int quantity, String extra, String userId, String accountId, HashMap<String, String> params,
            boolean fromUser);

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setEnabled(PaymentManager manager, boolean enabled) {
        manager.enabled = enabled;
        return enabled;
    }

    public static ErrorListener getUnshippedCallback(PaymentManager manager) {
        return manager.unshippedCallback;
    }

    /**
     * Reads the field directly; with no prior setEnabled call it returns true.
     */
    public static boolean isEnabled(PaymentManager manager) {
        return manager.enabled;
    }

    public static native PaymentManager getInstance();

    public native void TJChargeResult(String result);

    public native void TjPayCharge(HashMap<String, String> params, String orderId, int payType, String productId,
            int price);

    public native void onResult(String orderId, int resultCode);

    /**
     * Lifecycle forwarding methods take the same arguments as the Activity callbacks they are
     * named after.
     */
    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnCreate(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnStart(Activity activity);

    public native void addPayResultCallback(GameResultListener callback);

    public native void addPaySubResultCallback(GameSdk.PaySubResultCallback callback);

    public native void applicationAttachBaseContext(Application application, Context base);

    public native void applicationOnCreate(Application application);

    public native void checkAndReportPayOnAccount(String accountId);

    public native void checkOrderId(String orderId);

    public native void clearOrderTempInfo();

    public native String consumeOrderLocked(String orderId);

    public native FeeInfo getDefaultFeeInfo();

    public native int getDefaultPayType();

    public native FeeInfo getFeeInfo(int entranceKey);

    public native int getMarketType();

    public native HashMap<String, String> getOrderTempInfo();

    public native HashMap<String, String> getPayGiftParam(String giftId, boolean isAd);

    public native int getPayOperator();

    public native AdConfig getPayParams();

    public native String getUnshippedOrderList();

    public native void getUnshippedOrderListInThread();

    public native void init(Context context);

    public native boolean isCertificationed();

    public native boolean isExitGame();

    public native boolean isMoreGame();

    public native boolean openAppraise();

    public native void openCertification(CertificationListener listener);

    public native void openExitGame();

    public native boolean openMarket(String packageName);

    public native void openMoreGame();

    /**
     * The overloads range from an order id alone to every order field plus accountId and
     * notifyUrl, and also accept a param map.
     */
    public native void orderPay(int payType, HashMap<String, String> params);

    public native void orderPay(String orderId);

    public native void orderPay(String orderId, int payType);

    public native void orderPay(String orderId, int payType, int price, String productId);

    public native void orderPay(String orderId, int payType, int price, String productId, String productName);

    public native void orderPay(String orderId, int payType, int price, String productId, String productName,
            int quantity, String extra, String userId, String accountId, String notifyUrl);

    public native void orderPay(String orderId, int payType, String accountId);

    public native void orderPay(String orderId, String accountId);

    public native void orderPay(Map<String, Object> params);

    public native void putPayMap(String key, HashMap<String, String> map);

    public native void queryAliPaySubResult(String orderId, FrameMarker callback);

    public native void queryAliPaySubResult(FrameMarker callback);

    public native void reportPayResult(String orderId, int payType, int price, int resultCode);

    public native void setCCertificationListener(CertificationListener listener);

    public native void setGameExitCallback(Runnable runnable);

    public native void setOpenExitGameCallback(Runnable runnable);

    public native void setTradeIdListener(TradeIdListener listener);

    public native void setUnshippedCallback(ErrorListener callback);

    public native void setvivoPrivilegeGame(Runnable runnable);

    public native void showApproveCommonDialog();

    public native void showPayFailDialog(Context context, AdConfig payParams);
}
