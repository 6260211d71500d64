/*
 * Initializes the SDK client and gives default behavior for the rest of ISdkClient. initSdk loads
 * configInfo from the params, checks the thread and token, and decides whether this is the
 * configured main process. Only in that process does it set up the runtime, channel info, remote
 * config, token and notifier state, then install hooks whose completion task loads modules and
 * calls initCallback. Subclasses read notMainProcess and configInfo after calling super.initSdk.
 * Most other methods are empty defaults or one-line calls to singletons, and doCall hands each
 * SdkCall to a handler chosen by CallHandlerFactory.
 */
package com.vivo.unionsdk.client;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.RuntimeContext;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.account.listener.StateNotifier;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.RemoteConfigManager;
import com.vivo.unionsdk.m.a.realname.CallHandlerFactory;
import com.vivo.unionsdk.startup.StartupLoader;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.InternalClientProvider;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSdkClient implements ISdkClient {
    /**
     * Set to true by isMainProcess when the current process name differs from the main one;
     * nothing here sets it back to false, so it stays true for this object once set.
     */
    protected boolean notMainProcess;
    /**
     * Filled by initSdk from the init params and then handed on by subclasses, so it only holds
     * real settings after initSdk has run.
     */
    protected VivoConfigInfo configInfo = new VivoConfigInfo();

    /**
     * Throws IllegalArgumentException if it is not on the main looper or the token is empty,
     * before any init work is done. The main process name is the configured one, or the package
     * name if none is configured. For example, package "com.example.game" with no configured name
     * and current process "com.example.game:push" are not equal, so notMainProcess becomes true
     * and the method returns false.
     */
    private boolean isMainProcess(Context context, String token, VivoConfigInfo configInfo) {
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(XorStringDecoder.decode(new byte[]{}, 228));
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 101));
        }

        String mainProcess = configInfo.getProcessName();
        if (TextUtils.isEmpty(mainProcess)) {
            mainProcess = context.getPackageName();
        }

        // An app type of -1 is treated as unset and replaced with 1 on the shared configInfo.
        if (configInfo.getAppType() == -1) {
            configInfo.setAppType(1);
        }

        String currentProcess = Helpers.getCurrentProcessNameNew(context);
        String pro = XorStringDecoder.decode(new byte[]{}, 201) + mainProcess + XorStringDecoder.decode(new byte[]{}, 210) + currentProcess;
        LOG.d(StringDecryptor.decode(new byte[]{}, 168), pro);
        if (!mainProcess.equals(currentProcess)) {
            notMainProcess = true;
            return false;
        }
        return true;
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        SdkInitializer.getInstance().initialize(context);
    }

    @Override
    public void initSdk(final Context context, String token, final Map<String, String> params, final SdkInitCallback initCallback, InitCallback initResult) {
        // fromMap must run before configure, because configure reads the pass-privacy flag and app
        // type from the freshly filled configInfo.
        configInfo.fromMap(params);
        configInfo.setInitCallback(initResult);
        SdkInitializer.getInstance()
                .configure(configInfo.isPassPrivacy(), configInfo.getAppType());
        //检查是否主进程，若为false，则返回
        isMainProcess(context, token, configInfo);
        if (notMainProcess) {
            return;
        }
        // Everything from here on runs only in the main process.
        Wave.init();
        //初始化
        RuntimeContext.init(context);
        ChannelInfoManager.getInstance().context(context);
        // RemoteConfigManager is initialized before checkVivoMobile, because that method starts a
        // refresh through the same manager.
        RemoteConfigManager.getInstance().init(context);
        checkVivoMobile(context);
        AuthManager.getInstance().setToken(token);
        // State 1 marks basic setup as done; the hook task below moves it to 2 once modules are
        // loaded.
        StateNotifier.getInstance().setState(1);

        // initCallback is only called inside this task, after StartupLoader.initModules and the
        // move to state 2, so the caller learns of completion only when modules are registered; a
        // null initCallback would fail here.
        HookInstaller.install(context, params.get(StringDecryptor.decode(new byte[]{}, 3)), new SafetyTask() {
            @Override
            public void doTask() {
                LOG.d(StringDecryptor.decode(new byte[]{}, 173), StringDecryptor.decode(new byte[]{}, 63));
                // 注册所有可用的模块插件
                StartupLoader.initModules(InternalClientProvider.getClient(), params);
                StateNotifier.getInstance().setState(2);
                initCallback.onInitFinished();
            }
        });
    }


    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        // Do nothing
    }

    @Override
    public void registerLoginInfo(Activity activity, String gameId, String roleId, String roleName, String roleLevel) {
        // Only states 0 to 2 step forward, through 3 and then 4; for example, state 2 ends at 4,
        // while state 4 is left as it is.
        int state = StateNotifier.getInstance().getState();
        if (state <= 2) {
            StateNotifier.getInstance().setState(3);
            StateNotifier.getInstance().setState(4);
        }
    }

    /**
     * Chooses a config key based on Helpers.isVivoMobile(). When the remote config updates, the
     * value under that key (default "") gives true only if it is non-empty and contains either a
     * fixed marker or Device.getProductName(). The result is stored in ChannelPrefs under the same
     * key.
     */
    private void checkVivoMobile(Context context) {
        final String key = Helpers.isVivoMobile() ? StringDecryptor.decode(new byte[]{}, 10) : XorStringDecoder.decode(new byte[]{}, 194);
        RemoteConfigManager.getInstance().refreshConfig(context.getPackageName(), new RemoteConfigManager.Listener() {
            @Override
            public void onUpdated() {
                String configValue = RemoteConfigManager.getInstance().getConfig(key, "");
                boolean ret = !TextUtils.isEmpty(configValue) && (configValue.contains(XorStringDecoder.decode(new byte[]{}, 112)) || configValue.contains(Device.getProductName()));
                ChannelPrefs.getInstance(context).putBoolean(key, ret);
            }
        });
    }

    @Override
    public void doCall(SdkCall op) {
        // The factory picks a handler for the given op, and the handler receives this client so it
        // can call back into it.
        CallHandlerFactory.createHandler(op).handle(this, op);
    }

    @Override
    public String getVersion() {
        return XorStringDecoder.decode(new byte[]{}, 38);
    }

    /**
     * The vibrate, pay, command, role, reset and light methods below do nothing by default;
     * DefaultSdkClient overrides them with calls to UnionSdk.
     */
    @Override
    public void gameVibrate(int type) {

    }

    @Override
    public void cancelVibrate() {

    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        // The callback is registered with the ChannelInfoManager that initSdk bound to the
        // context.
        ChannelInfoManager.getInstance().registerCallback(callback);
    }

    @Override
    public void doAuthentication(AuthenticCallback callback, Activity activity, String token) {
        AuthManager.getInstance().authenticate(callback, activity, token);
    }

    @Override
    public void onCrash(Throwable exception) {
        // Passes the exception to the stability reporter with its flag set to true.
        StabilityReporter.getInstance().report(exception, true);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
    }

    @Override
    public void paySign(Activity activity, SignPayInfo payInfo, SignPayResultCallback payCallback) {
    }

    @Override
    public void sendCommand(Context context, String target, String args, VivoCallback callback) {
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void showCoolLight(int color) {
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Builds five extras, two of them carrying the activity's package name, and passes the
        // package name again as its own argument to the game center jump.
        HashMap<String, String> maps = new HashMap<>();
        maps.put(XorStringDecoder.decode(new byte[]{}, 207), XorStringDecoder.decode(new byte[]{}, 234));
        String str = activity.getPackageName();
        maps.put(StringDecryptor.decode(new byte[]{}, 89), str);
        String str2 = activity.getPackageName();
        maps.put(StringDecryptor.decode(new byte[]{}, 94), str2);
        maps.put(XorStringDecoder.decode(new byte[]{}, 82), XorStringDecoder.decode(new byte[]{}, 138));
        maps.put(StringDecryptor.decode(new byte[]{}, 93), XorStringDecoder.decode(new byte[]{}, 171));
        JumpUtils.jumpToGameCenter(activity, XorStringDecoder.decode(new byte[]{}, 137), activity.getPackageName(), maps);
    }
}
