/*
 * Runs one account authentication at a time and routes SDK commands either to a remote plugin
 * service or to the local CommandClient. authenticate stores the callback, activity and source
 * package, fills the shared params map from the token and the cached account record, then either
 * starts a remote connection or starts PluginContext directly. When the remote connection reports
 * back through onFinished, PluginContext is started in every case, with the session dropped first
 * on a nonzero result. notifySuccess and notifyFailed end a request by informing the callback,
 * reporting an event and clearing the per-request state.
 */
package com.vivo.unionsdk.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.PluginContext;
import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientHelper;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.remote.PluginConnectionBase;
import com.vivo.unionsdk.remote.PluginServiceManager;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AuthManager implements PluginConnectionBase.ConnectionListener {
    public static class InstanceHolder {
        static AuthManager instance = new AuthManager();
    }

    private String token;
    private String appId;
    private String appKey;
    private AuthenticCallback callback;
    private Activity activity;
    private String sourcePackage;
    private PluginServiceManager session;
    /**
     * Created by the private constructor during InstanceHolder initialization, so the Handler is
     * bound to the looper of the thread that first calls getInstance; a thread without a looper
     * cannot build it.
     */
    private Handler handler = new Handler();
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Acts as a one-second debounce, not a completion lock: it is cleared by the delayed task even
     * if authentication is still in progress.
     */
    private boolean running = false;

    public static AuthManager getInstance() {
        return InstanceHolder.instance;
    }

    private AuthManager() {
    }

    /**
     * Returns the live map rather than a copy, so callers see the values written by the latest
     * fillParams call.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Any of the three values may be null if setToken was never called or no account record was
     * found for the package.
     */
    private void fillParams() {
        params.put(XorStringDecoder.decodeXor(new byte[]{}, 39), token);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 8), appId);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 115), appKey);
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Only per-request references are cleared; token, appId, appKey, sourcePackage and params keep
     * their values until the next authenticate overwrites them.
     */
    private void reset() {
        activity = null;
        session = null;
        callback = null;
        UnionSdk.getInstance().clearMessageCallback();
        UnionSdk.getInstance().clearPluginLoginCallback();
    }

    public void notifySuccess() {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 48), XorStringDecoder.decodeXor(new byte[]{}, 90));
        if (callback != null) {
            callback.verifyOk();
        }
        // The event is reported before reset, because reset sets activity to null.
        ReportHelper2.reportEvent(activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), new String[]{XorStringDecoder.decodeXor(new byte[]{}, 66)});
        reset();
    }

    public void notifyFailed(int error) {
        String log = StringDecryptor.decodeAndDecrypt(new byte[]{}, 255) + error;
        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 8), log);
        if (callback != null) {
            callback.verifyFailed(error);
        }
        ReportHelper2.reportEvent(activity, XorStringDecoder.decodeXor(new byte[]{}, 35), new String[]{String.valueOf(error)});
        reset();
    }

    private ExecuteServiceAIDL getRemoteService() {
        // Yields null both when there is no session and when the session has no bound service yet,
        // so callers need only one null check.
        return session != null && session.getRemoteService() != null ? session.getRemoteService() : null;
    }

    /**
     * A second call inside the one-second window is dropped silently, and its callback is never
     * invoked.
     */
    public void authenticate(AuthenticCallback callback, final Activity activity, String sourcePackage) {
        if (running) {
            return;
        }

        String value = XorStringDecoder.decodeXor(new byte[]{}, 60) + activity.getPackageName();
        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 204), value);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                running = false;
            }
        }, 1000);
        running = true;
        this.callback = callback;
        this.activity = activity;
        this.sourcePackage = sourcePackage;
        // Must run before fillParams so the params map picks up the appId and appKey of this
        // activity's package.
        loadPluginInfo(activity.getPackageName());
        fillParams();
        ReportHelper2.reportEvent(this.activity, XorStringDecoder.decodeXor(new byte[]{}, 100), new String[0]);
        initRemote(activity);
        // session is non-null only when initRemote started a connection; in that case
        // PluginContext is started later from onFinished instead of here.
        if (session == null) {
            PluginContext.create(callback, activity, sourcePackage, token, appId, appKey).start();
        }
    }

    @Override
    public void onFinished(int result) {
        // A nonzero result discards the session, so getRemoteService returns null and sendCommand
        // drops commands sent while remote mode stays enabled.
        if (result != 0) {
            session = null;
        }
        PluginContext.create(callback, activity, sourcePackage, token, appId, appKey).start();
    }

    private void loadPluginInfo(String packageName) {
        AccountRecord t = AccountCache.getInstance().findAccount(packageName);
        // With no record, appId and appKey keep the values from any earlier call instead of being
        // cleared.
        if (t != null) {
            appId = t.getLoginName();
            appKey = t.getPassword();
        }
    }


    private void initRemote(Context context) {
        if (isRemoteEnabled()) {
            int versionCode = Helpers.getAppVersionCode(context, XorStringDecoder.decodeXor(new byte[]{}, 175));
            session = new PluginServiceManager(context, XorStringDecoder.decodeXor(new byte[]{}, 196), 1, versionCode, this);
            session.startConnection();
            CommandClient.getInstance().init(context);
        } else {
            session = null;
        }
    }

    private void sendToRemote(String packageName, BaseCommand cmd) {
        try {
            // With no bound service, the command is dropped without any error or log.
            if (getRemoteService() != null) {
                getRemoteService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(), packageName, 4771);
            }
        } catch (RemoteException e) {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), e);
        }
    }

    public boolean isRemoteEnabled() {
        return DynamicClientHelper.getInstance().isEnabled();
    }

    /**
     * Returns false when no service is bound or the remote call throws, so a missing connection
     * looks the same as an unsupported ability.
     */
    private boolean checkRemoteAbility(String ability) {
        if (getRemoteService() != null) {
            try {
                return getRemoteService().checkApkAbility(ability, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Both this method and checkApkAbility2 re-read isRemoteEnabled on every call, so the route
     * can change between calls.
     */
    public void sendCommand(String packageName, BaseCommand cmd) {
        if (isRemoteEnabled()) {
            sendToRemote(packageName, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(packageName, cmd);
        }
    }

    public boolean checkApkAbility2(String ability) {
        if (isRemoteEnabled()) {
            return checkRemoteAbility(ability);
        }
        return CommandClient.getInstance().checkApkAbility(ability);
    }
}
