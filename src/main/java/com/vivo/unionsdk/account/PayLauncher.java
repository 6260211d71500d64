/*
 * Decides, from the installed client's version code and the device type, whether an account-center
 * or payment request is handed to the client or left to the caller. tryLaunchPay, startPay and
 * tryJumpToClientPay store the request in shared fields (payType, activity, payInfo, payCallback,
 * channelType). Later, redirectToClient, onResumeState or resumePendingPay either replays it
 * through UnionSdk in dispatchResult or reports a cancel in notifyCancelled, and both of those
 * clear it with resetState. launchInProgress and payInProgress block repeat launches until
 * resetLaunchFlags or a cancel clears them.
 */
package com.vivo.unionsdk.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.RemoteConfigManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.remote.PluginServiceManager;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

class PayLauncher {
    /**
     * Activity the stored request runs against. resetState nulls it, after which dispatchResult
     * and redirectToClient only log and return.
     */
    private Activity activity;
    private final Context appContext;
    /**
     * Read only by dispatchResult for payType 2, where it is passed to payOrderWithType.
     */
    private int channelType = -1;
    /**
     * Set by tryLaunchPay. Cleared by resetLaunchFlags, by notifyCancelled for payType 0, or by
     * resetState when the version lookup gives zero or less.
     */
    private boolean launchInProgress = false;
    private VivoPayCallback payCallback;
    private VivoPayInfo payInfo;
    private boolean payInProgress = false;
    // 0 = account center, 1 = pay, 2 = pay with channel type
    private int payType = -1;
    /**
     * Set by onResumeState when its first flag is true, so that resumePendingPay replays the
     * request once.
     */
    private boolean pendingRetry = false;

    public PayLauncher(Context context) {
        // The application context is kept rather than the caller's context, so version lookups,
        // toasts and the package name stay valid after an activity is gone.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Clears the stored request. The in-progress flags are also cleared, but only when the version
     * lookup returns zero or less.
     */
    private void resetState() {
        this.payType = -1;
        this.payInfo = null;
        this.payCallback = null;
        this.channelType = -1;
        this.activity = null;
        if (Helpers.getAppVersionCode(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[]{}, 120)) <= 0) {
            resetLaunchFlags();
        }
    }

    /**
     * Example: version 450 on a device where Helpers.isVivoMobile is true gives true; -1 or 600
     * gives false.
     */
    private boolean isLegacyVivoVersion() {
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, XorStringDecoder.decodeXor(new byte[]{}, 134));
        return appVersionCode >= 0 && appVersionCode < 600 && Helpers.isVivoMobile();
    }

    public void resetLaunchFlags() {
        this.launchInProgress = false;
        this.payInProgress = false;
    }

    /**
     * i selects the mode: 0 needs version 9 or more and 2 needs 600 or more. The method returns
     * true on the paths where it neither redirects nor sends a jump command.
     */
    public boolean tryLaunchPay(Activity activity, int i) {
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 237), XorStringDecoder.decodeXor(new byte[]{}, 111) + i + StringDecryptor.decodeAndDecrypt(new byte[]{}, 93) + activity);
        resetState();
        this.pendingRetry = false;
        // Returns before any request is recorded, so a second call while one is running changes
        // nothing except clearing the previous request.
        if (this.launchInProgress || isLegacyVivoVersion()) {
            return true;
        }
        this.launchInProgress = true;
        this.payType = 0;
        this.activity = activity;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[]{}, 235));
        // Remote minimum version for non-vivo devices. When it is empty or not a number it becomes
        // -1, which can never trigger the threshold test because negative versions are already
        // caught first.
        String config = RemoteConfigManager.getInstance().getConfig(XorStringDecoder.decodeXor(new byte[]{}, 185), "");
        // Boolean.parseBoolean of an empty or unknown value is false, which switches the threshold
        // test off.
        boolean parseBoolean = Boolean.parseBoolean(RemoteConfigManager.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 229), ""));
        int parseInt;
        if (!TextUtils.isEmpty(config)) {
            try {
                parseInt = Integer.parseInt(config);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), e);
                parseInt = -1;
            }
        } else {
            parseInt = -1;
        }
        // Example: on a non-vivo device with version 700, threshold 800 and the switch on, the
        // request is redirected; the same version on a vivo device falls through to the jump
        // command.
        if (appVersionCode < 0 || (i == 0 && appVersionCode < 9) || (i == 2 && appVersionCode < 600)
                || (!Helpers.isVivoMobile() && appVersionCode < 600)
                || (!Helpers.isVivoMobile() && appVersionCode < parseInt && parseBoolean)) {
            redirectToClient(0, true);
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203), StringDecryptor.decodeAndDecrypt(new byte[]{}, 160));
            return false;
        }
        if (appVersionCode < 600) {
            LOG.i(XorStringDecoder.decodeXor(new byte[]{}, 231), StringDecryptor.decodeAndDecrypt(new byte[]{}, 1));
            return true;
        }
        // Versions 600 and up are served by sending jump command 25 to the client.
        if (appVersionCode >= 600) {
            LOG.i(XorStringDecoder.decodeXor(new byte[]{}, 77), XorStringDecoder.decodeXor(new byte[]{}, 29));
            sendJumpCommand(activity);
            return false;
        }
        return false;
    }

    /**
     * Redirects unless the version is at least 3370. The activity is stored so that
     * redirectToClient has a target.
     */
    public boolean isVersionSupported(Activity activity) {
        this.activity = activity;
        if (Helpers.getAppVersionCode(activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 189)) >= 3370) {
            return true;
        }
        redirectToClient(0, true);
        return false;
    }

    public boolean hasPayAbility() {
        return CommandClient.getInstance().checkApkAbility(StringDecryptor.decodeAndDecrypt(new byte[]{}, 149));
    }

    /**
     * The flag is cleared even when it was not set, so each pending request is replayed at most
     * once.
     */
    public void resumePendingPay() {
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 113), XorStringDecoder.decodeXor(new byte[]{}, 87) + this.payType + XorStringDecoder.decodeXor(new byte[]{}, 10) + this.pendingRetry);
        if (this.pendingRetry) {
            dispatchResult();
        }
        this.pendingRetry = false;
    }

    private void sendJumpCommand(Activity activity) {
        // Command 25 is sent under the caller's package name, with null as the third constructor
        // argument.
        JumpCommand jumpCommand = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), jumpCommand);
    }

    /**
     * Replays the stored request by payType. Any other payType calls nothing but still resets. A
     * null activity returns early, without a reset.
     */
    private void dispatchResult() {
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31), StringDecryptor.decodeAndDecrypt(new byte[]{}, 97) + this.payType);
        if (this.activity == null) {
            LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 26), StringDecryptor.decodeAndDecrypt(new byte[]{}, 184));
            return;
        }
        int i = this.payType;
        if (i != 0) {
            if (i == 1) {
                UnionSdk.getInstance().payOrder(this.activity, this.payInfo, this.payCallback);
            } else if (i == 2) {
                UnionSdk.getInstance().payOrderWithType(this.activity, this.payInfo, this.payCallback, this.channelType);
            }
        } else {
            UnionSdk.getInstance().openAccountCenter(this.activity);
        }
        resetState();
    }

    /**
     * Pay counterpart of tryLaunchPay, with the same mode values in i. payInProgress stays set on
     * the false returns.
     */
    public boolean startPay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i) {
        resetState();
        this.pendingRetry = false;
        // isInlineSupported covers mode 0 on vivo versions 9 to 599, which returns true without
        // recording the request.
        if (this.payInProgress || isInlineSupported(i)) {
            return true;
        }
        this.payInProgress = true;
        this.payType = 1;
        this.activity = activity;
        this.payInfo = vivoPayInfo;
        this.payCallback = vivoPayCallback;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[]{}, 186));
        String config = RemoteConfigManager.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 197), "");
        boolean parseBoolean = Boolean.parseBoolean(RemoteConfigManager.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), ""));
        int parseInt;
        if (!TextUtils.isEmpty(config)) {
            try {
                parseInt = Integer.parseInt(config);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 233), XorStringDecoder.decodeXor(new byte[]{}, 152), e);
                parseInt = -1;
            }
        } else {
            parseInt = -1;
        }
        // Example: with a cpOrderNo set and version 1500, or with withhold pay and version 2000,
        // the request goes to the client.
        if (vivoPayInfo != null && ((!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo()) && appVersionCode < 1800) || (vivoPayInfo.isWithHoldPay() && appVersionCode < 2110))) {
            redirectToClient(0, true);
        } else if (appVersionCode >= 0 && (i != 0 || appVersionCode >= 9) && (i != 2 || appVersionCode >= 600)
                && (Helpers.isVivoMobile() || appVersionCode >= 600)
                && (Helpers.isVivoMobile() || appVersionCode >= parseInt || !parseBoolean)) {
            // Example: mode 1 on a vivo device with version 300 passes the checks above and
            // returns true here.
            if (appVersionCode < 600) {
                LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134), XorStringDecoder.decodeXor(new byte[]{}, 242));
                return true;
            }
            if (appVersionCode >= 600) {
                LOG.i(XorStringDecoder.decodeXor(new byte[]{}, 226), StringDecryptor.decodeAndDecrypt(new byte[]{}, 123));
                sendJumpCommand(activity);
            }
        } else {
            redirectToClient(0, true);
            LOG.i(XorStringDecoder.decodeXor(new byte[]{}, 192), XorStringDecoder.decodeXor(new byte[]{}, 43));
        }
        return false;
    }

    /**
     * Like isVersionSupported, with a threshold of 4200.
     */
    public boolean checkVersion4200(Activity activity) {
        this.activity = activity;
        if (Helpers.getAppVersionCode(activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 79)) >= 4200) {
            return true;
        }
        redirectToClient(0, true);
        return false;
    }

    /**
     * Reads only the version and leaves all state untouched.
     */
    public boolean supportsPayVersion(Context context) {
        return Helpers.getAppVersionCode(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 233)) >= 5320;
    }

    /**
     * z2 records that the client must take the payment: a cpOrderNo with version below 1800,
     * version below 21, a non-vivo device below 600, or z with version below 1500. Example: z true
     * and version 1400 give z2 true.
     */
    public boolean tryJumpToClientPay(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int i, int i2, boolean z) {
        resetState();
        this.pendingRetry = false;
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[]{}, 56));
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 175), StringDecryptor.decodeAndDecrypt(new byte[]{}, 244) + appVersionCode);
        boolean z2 = (vivoPayInfo == null || TextUtils.isEmpty(vivoPayInfo.getCpOrderNo()) || appVersionCode >= 1800) ? false : true;
        if (appVersionCode < 21) {
            z2 = true;
        }
        if (appVersionCode < 600 && !Helpers.isVivoMobile()) {
            z2 = true;
        }
        if (z && appVersionCode < 1500) {
            z2 = true;
        }
        Activity currentActivity = UnionSdk.getInstance().getCurrentActivity();
        // Returns true without storing anything when no jump is needed or UnionSdk has no current
        // activity. No in-progress flag is set on any path.
        if (!z2 || currentActivity == null) {
            LOG.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), XorStringDecoder.decodeXor(new byte[]{}, 209) + z2 + StringDecryptor.decodeAndDecrypt(new byte[]{}, 229) + currentActivity);
            return true;
        }
        this.payType = 2;
        this.activity = activity;
        this.payInfo = vivoPayInfo;
        this.payCallback = vivoPayCallback;
        this.channelType = i;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 147), String.valueOf(26));
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), String.valueOf(true));
        // The jump starts from UnionSdk's current activity rather than the activity passed in,
        // with the same parameters redirectToClient sends when z is true.
        JumpUtils.jumpToClientActivity(currentActivity, UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134), hashMap), this.appContext.getPackageName(), null);
        return false;
    }

    /**
     * i of 0 or 101 with a live activity opens the client URL, carrying z as a parameter.
     * Otherwise z picks a cancel or a replay. Example: i 5 with z false calls dispatchResult.
     */
    public void redirectToClient(int i, boolean z) {
        Activity activity = this.activity;
        if (activity == null) {
            LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 164), XorStringDecoder.decodeXor(new byte[]{}, 179));
            return;
        }
        boolean isFinishing = activity.isFinishing();
        LOG.i(XorStringDecoder.decodeXor(new byte[]{}, 19), StringDecryptor.decodeAndDecrypt(new byte[]{}, 56) + i + StringDecryptor.decodeAndDecrypt(new byte[]{}, 30) + z + StringDecryptor.decodeAndDecrypt(new byte[]{}, 235) + this.payType + XorStringDecoder.decodeXor(new byte[]{}, 51) + isFinishing);
        if (isFinishing || !(i == 0 || 101 == i)) {
            if (z) {
                notifyCancelled();
                return;
            } else {
                dispatchResult();
                return;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 59), String.valueOf(26));
        hashMap.put(XorStringDecoder.decodeXor(new byte[]{}, 245), String.valueOf(z));
        String appendParams = UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), hashMap);
        JumpUtils.jumpToClientActivity(this.activity, appendParams, this.appContext.getPackageName(), null);
    }

    public void onResumeState(boolean z, boolean z2, int i) {
        LOG.i(XorStringDecoder.decodeXor(new byte[]{}, 11), StringDecryptor.decodeAndDecrypt(new byte[]{}, 165) + z + StringDecryptor.decodeAndDecrypt(new byte[]{}, 163) + z2 + XorStringDecoder.decodeXor(new byte[]{}, 158) + i);
        // When the current state is a PluginServiceManager the request is replayed at once. That
        // clears the activity, so the later retry from resumePendingPay only logs.
        if (z) {
            if (UnionSdk.getInstance().getCurrentState() instanceof PluginServiceManager) {
                dispatchResult();
            }
            this.pendingRetry = true;
            return;
        }
        if (z2) {
            notifyCancelled();
        } else {
            dispatchResult();
        }
        if (z2) {
            return;
        }
        // The timestamp is saved only on the replay path, not after a cancel.
        AccountStore.getInstance(this.appContext).saveLastTime(System.currentTimeMillis());
    }

    /**
     * Reports result -1 for payments, or a login request for payType 0, and shows a short toast (0
     * is Toast.LENGTH_SHORT). Only the flag matching payType is cleared: payInProgress for 1 and
     * launchInProgress for 0.
     */
    private void notifyCancelled() {
        int i = this.payType;
        if (i != 0) {
            if (i == 1) {
                UnionSdk.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.payCallback);
                this.payInProgress = false;
                Toast.makeText(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), 0).show();
            } else if (i == 2) {
                UnionSdk.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(this.payInfo), this.payCallback);
                Toast.makeText(this.appContext, XorStringDecoder.decodeXor(new byte[]{}, 104), 0).show();
            }
        } else {
            UnionSdk.getInstance().onLoginRequest(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221));
            this.launchInProgress = false;
            Toast.makeText(this.appContext, XorStringDecoder.decodeXor(new byte[]{}, 58), 0).show();
        }
        resetState();
    }

    /**
     * Example: mode 0, version 300, vivo device gives true; mode 1 or version 5 gives false.
     */
    private boolean isInlineSupported(int i) {
        int appVersionCode = Helpers.getAppVersionCode(this.appContext, StringDecryptor.decodeAndDecrypt(new byte[]{}, 120));
        return appVersionCode >= 0 && i == 0 && appVersionCode < 600 && appVersionCode >= 9 && Helpers.isVivoMobile();
    }

    /**
     * Asks CommandClient whether the client reports this ability.
     */
    public boolean hasOrderAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246))) {
            return true;
        }
        return false;
    }

    public boolean hasWithholdAbility() {
        if (CommandClient.getInstance().checkApkAbility(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231))) {
            return true;
        }
        return false;
    }
}
