/*
 * Concrete client that forwards nearly every call to the UnionSdk singleton and replaces the base
 * class's empty defaults. initSdk runs the base setup first, then, only in the main process, calls
 * UnionSdk.init2 with the configInfo that the base filled. getUserInfo reads from AccountCache
 * instead, and registerOrderResultEventHandler is skipped when not in the main process.
 */
package com.vivo.unionsdk.client;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.account.UnionSdk;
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
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

public class DefaultSdkClient extends AbstractSdkClient {
    @Override
    public void initSdk(final Context context, String token, final Map<String, String> initParams,
                        final SdkInitCallback initCallback, InitCallback initResult) {
        // This must come first: it fills configInfo and sets notMainProcess, both of which the
        // lines below read.
        super.initSdk(context, token, initParams, initCallback, initResult);

        // The base method has already returned early in this case, so only a log line is written
        // and UnionSdk is never initialized.
        if (notMainProcess) {
            LOG.d(XorStringDecoder.decode(new byte[]{}, 38), StringDecryptor.decode(new byte[]{}, 3));
            return;
        }
        // configInfo is the same object the base method filled from initParams, including its
        // defaulted app type.
        UnionSdk.getInstance().init2(context, token, false, configInfo);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        UnionSdk.getInstance().recharge(activity, rechargeInfo, callback);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // payV2 uses the direct-order call, while payForGame below uses the no-check variant of
        // the same call.
        UnionSdk.getInstance().payOrderDirect(activity, payInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int u) {
        // The int u is passed unchanged as the pay type.
        UnionSdk.getInstance().payWithPayType(activity, payInfo, callback, u);
    }

    @Override
    public void login(Activity activity) {
        UnionSdk.getInstance().openAccountCenter(activity);
    }

    @Override
    public void exit(Activity activity, VivoExitCallback callback) {
        UnionSdk.getInstance().exitGame(activity, callback);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType type) {
        UnionSdk.getInstance().jump(type);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        UnionSdk.getInstance().addAccountCallback(activity, callback);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        UnionSdk.getInstance().openCommunity(callback);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        UnionSdk.getInstance().payOrderDirectNoCheck(activity, payInfo, callback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // Overrides the base no-op so that withhold payments reach UnionSdk.
        UnionSdk.getInstance().withholdPay(activity, payInfo, callback);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback callback) {
        UnionSdk.getInstance().signPay(activity, payInfo, callback);
    }

    @Override
    public void registerLoginInfo(Activity activity, String gameId, String roleId, String roleName, String roleLevel) {
        // Replaces the base StateNotifier stepping entirely; this override does not touch the
        // notifier state.
        UnionSdk.getInstance().registerLogin(activity, gameId, roleId, roleName, roleLevel);

    }

    @Override
    public void reportOrderComplete(List<String> orders, boolean complete) {
        UnionSdk.getInstance().reportOrderIds(orders);
    }

    @Override
    public void queryOrderResult(String orderId) {
        UnionSdk.getInstance().requestLogout(orderId);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {

    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        UnionSdk.getInstance().getRealNameInfo(activity, callback);
    }

    @Override
    public AccountRecord getUserInfo(String openId) {
        // Reads from the local account cache by openId instead of calling UnionSdk.
        return AccountCache.getInstance().findAccount(openId);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo info) {
        UnionSdk.getInstance().reportRoleInfo(info);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        UnionSdk.getInstance().setSecretaryHandler(context, handler);
    }

    @Override
    public void sendCommand(Context context, String cmd, String data, VivoCallback callback) {
        UnionSdk.getInstance().callVivoUnion(context, cmd, data, callback);
    }

    @Override
    public void gameVibrate(int duration) {
        // The int passed to gameVibrate is forwarded unchanged to sendGameVibrate.
        UnionSdk.getInstance().sendGameVibrate(duration);
    }

    @Override
    public void cancelVibrate() {
        UnionSdk.getInstance().cancelVibrate();
    }

    @Override
    public void showCoolLight(int color) {
        UnionSdk.getInstance().showCoolLight(color);
    }

    @Override
    public void reset() {
        // Reset clears the context held by UnionSdk instead of doing nothing as in the base class.
        UnionSdk.getInstance().clearContext();
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        // notMainProcess is only set during initSdk, so a call made before init still registers
        // the handler.
        if (notMainProcess) {
            return;
        }
        UnionSdk.getInstance().setMissOrderHandler(context, handler);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        UnionSdk.getInstance().queryVibrateStatus(callback);
    }
}
