/*
 * Produces the ISdkClient the SDK works through, built either from a plugin via its own class
 * loader or from the built-in ClientPolicyImpl, and passes it to a ClientLoadCallback.
 * requestClient starts the load on a worker thread and schedules a UI-thread timeout. Whichever
 * side gets the object lock first while the callback is set delivers its client and clears the
 * field, so the stored callback is delivered once. The plugin path falls back to the default
 * client on any exception. Each policy also builds a degrade client, which is kept for getClient.
 */
package com.vivo.unionsdk.m.loader;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.config.RemoteConfigManager;
import com.vivo.unionsdk.m.b.plugin.PluginLoader;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.update.check.UpdateChecker;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.LoadResultReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

class ClientLoader {
    /**
     * Pending receiver for the loaded client. It is read and cleared only under this object's
     * lock, and it is null once a client has been delivered.
     */
    private ClientLoadCallback callback;
    /**
     * Degrade client from the most recent policy built by either creation path; null until one has
     * run.
     */
    private ISdkClient client;

    public void requestClient(final Context context, ClientLoadCallback callback, final int cachePolicy) {
        this.callback = callback;

        // 超时后回调默认客户端
        final SafetyTask uiCheckTask = new SafetyTask() {
            @Override
            public void doTask() {
                synchronized (ClientLoader.this) {
                    if (ClientLoader.this.callback != null) {
                        // Timeout path: delivers a newly built default client with update code 3.
                        // The lock and the null check stop both this task and the worker from
                        // delivering.
                        ClientLoader.this.callback.onClientReady(createDefaultClient(context, cachePolicy), 3);
                        ClientLoader.this.callback = null;
                    }
                }
            }
        };

        // Bounds the caller's wait for the worker's load to 5000 ms.
        ThreadUtils.runOnUiThread(5000L, uiCheckTask);

        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, cachePolicy);
                // Cancelling the timer only saves work. If it has already fired, loadClient found
                // the callback cleared and dropped its own client.
                ThreadUtils.removeFromUiThread(uiCheckTask);
            }
        });
    }

    public ISdkClient getClient() {
        return client;
    }


    /**
     * Chooses plugin or default client and delivers it with an update code. The code is 1 when the
     * plugin path is skipped or finds no update info, 0 when plugin creation returns a client, and
     * 2 when it returns null. An exception during plugin creation yields a default client, which
     * still reports 0.
     */
    private void loadClient(Context context, int cachePolicy) {
        boolean remoteConfigIsOpen = TextUtils.equals(RemoteConfigManager.getInstance().getConfig(XorStringDecoder.decodeXor(new byte[]{}, 229),
                XorStringDecoder.decodeXor(new byte[]{3}, 50)),
                XorStringDecoder.decodeXor(new byte[]{}, 86));
        // The minimum API level comes from remote config. M (API 23) is the default passed both to
        // the config lookup and to the integer parse.
        int minSdkVersion = Helpers.stringToInt(
                RemoteConfigManager.getInstance().getConfig(XorStringDecoder.decodeXor(new byte[]{}, 251), String.valueOf(Build.VERSION_CODES.M)),
                Build.VERSION_CODES.M);

        // 第三方应用 && 远程开关打开
        boolean usePlugin = Helpers.isThirdApp() && remoteConfigIsOpen && Build.VERSION.SDK_INT >= minSdkVersion;

        ISdkClient clientInst = null;
        int updateCode = 1;
        if (usePlugin) {
            // The update check runs only when Helpers.isVivoMobile() is false; the registry is
            // read in either case.
            if (!Helpers.isVivoMobile()) {
                UpdateChecker.checkUpdate(context);
            }
            PluginRegistry registry = PluginRegistry.from(context);
            UpdateInfo updateInfo = registry.getUpdateInfo();
            // With no registered update info, nothing is reported and the default client below is
            // used with code 1.
            if (updateInfo != null) {
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 150), XorStringDecoder.decodeXor(new byte[]{}, 130) + updateInfo.name);
                clientInst = createPluginClientSafely(context, updateInfo, cachePolicy);	// 创建插件客户端
                updateCode = 0;
                if (clientInst == null) {
                    updateCode = 2;
                }
                LoadResultReporter.report(context, updateCode, updateInfo.name, 1);
            }
        }

        if (clientInst == null) {   // 创建默认客户端, 对于非第三方App，也会取这里
            LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 248), StringDecryptor.decodeAndDecrypt(new byte[]{}, 130));
            clientInst = createDefaultClient(context, cachePolicy);
        }

        // Uses the same lock as the timeout task; if the timer already delivered, this client is
        // discarded.
        synchronized (this) {
            if (callback != null) {
                callback.onClientReady(clientInst, updateCode);
                this.callback = null;
            }
        }
    }

    /**
     * Any Throwable, including class-loading errors, is reported as non-fatal and replaced by a
     * default client. This returns null only when install fails or createClient itself returns
     * null.
     */
    private ISdkClient createPluginClientSafely(Context context, UpdateInfo info, int cachePolicy) {
        try {
            return createPluginClient(context, info, cachePolicy);
        } catch (Throwable t) {
            StabilityReporter.getInstance().report(t, false);  // 上报异常
            return createDefaultClient(context, cachePolicy);  // 取降级客户端
        }
    }

    /**
     * Loads the policy class through the plugin's class loader without initializing it;
     * newInstance then initializes it and calls its no-argument constructor. The policy builds the
     * degrade client and then the client, using the activity info collected by SdkManager.
     */
    private ISdkClient createPluginClient(Context context, UpdateInfo info, int cachePolicy) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (PluginLoader.install(context, info)) {
            ClassLoader loader = PluginLoader.createClassLoader(context, info);
            IClientPolicy clientPolicy = (IClientPolicy) Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), false, loader).newInstance();
            client = clientPolicy.createDegradeClient(context);
            SparseArray<ActivityInfo> map = SdkManager.getInstance().collectActivityInfo(context);
            return clientPolicy.createClient(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), map, cachePolicy);
        }
        return null;
    }

    /**
     * Follows the same steps as the plugin path with the built-in policy, and it also overwrites
     * the degrade client field.
     */
    private ISdkClient createDefaultClient(Context context, int cachePolicy) {
        IClientPolicy clientPolicy = new ClientPolicyImpl();
        client = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> map = SdkManager.getInstance().collectActivityInfo(context);
        return clientPolicy.createClient(context, XorStringDecoder.decodeXor(new byte[]{}, 120), map, cachePolicy);
    }

    /**
     * Receives the client with its update code: 0 plugin creation returned a client, 1 no plugin
     * attempted, 2 plugin creation returned null, 3 timeout default.
     */
    public interface ClientLoadCallback {
        void onClientReady(ISdkClient client, int updateCode);
    }
}
