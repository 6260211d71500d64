/*
 * Declares every call a game can make on the SDK, from init and privacy consent through login,
 * payment, real-name checks, order recovery, vibration and exit. Almost every method returns void
 * and hands its outcome to a callback argument. Only getUserInfo and getVersion answer directly.
 * This lets the same interface serve both a proxy and a real client.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/** What the game calls on the SDK; SdkManager's proxy queues each call for the client that implements it. */
public interface ISdkClient {
    /**
     * Takes two separate callbacks, SdkInitCallback and InitCallback, so an implementation can
     * report init through either or both.
     */
    void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback callback, InitCallback initCallback);

    void onPrivacyAgreed(Context context);

    void login(Activity activity);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    /**
     * Answers synchronously with the AccountRecord for the given openId, unlike the
     * callback-driven calls around it.
     */
    AccountRecord getUserInfo(String openId);

    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType);

    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback);

    void recharge(Activity activity, VivoRechargeInfo info, VivoPayCallback callback);

    void exit(Activity activity, VivoExitCallback callback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void registerLoginInfo(Activity activity, String gameId, String roleId, String roleName, String roleLevel);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void queryOrderResult(String requestData);

    void reportOrderComplete(List<String> orders, boolean complete);

    void requestCommunityInfo(VivoCommunityCallback callback);

    void sendCommand(Context context, String cmd, String data, VivoCallback callback);

    void jumpTo(VivoConstants.JumpType type);

    void jumpGameCenter(Activity activity);

    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    void gameVibrate(int effect);

    void cancelVibrate();

    void queryVibrateStatus(VibrateStatusCallback callback);

    void showCoolLight(int color);

    void reset();

    void getChannelInfo(ChannelInfoCallback callback);

    void doAuthentication(AuthenticCallback callback, Activity activity, String token);

    /**
     * Receives the object built by SdkCall.newCall(...).call(). The implementation reads the
     * call's name, context and callback back through SdkCall's getters.
     */
    void doCall(SdkCall call);

    /**
     * One of the two direct answers, returned as a string.
     */
    String getVersion();

    /**
     * Takes a Throwable from the caller, so implementations can react to a crash without catching
     * it themselves.
     */
    void onCrash(Throwable exception);
}
