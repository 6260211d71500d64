/*
 * Holds the process-wide SDK state and drives startup. init reads remote config, starts tracking
 * activities, copies the host's config into configMap, builds a proxy client, installs an HTTPS
 * hostname check and asks a ClientLoader for the real client. ClientReadyCallback later writes
 * sdkClient and initClient back through the static setters. Host calls made through the proxy are
 * queued as ReflectTask objects on the shared SdkInitQueue for the dispatcher to deliver. The
 * static accessors that take a manager let the callback classes in this package reach private
 * state.
 */
package com.vivo.unionsdk.m.loader;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.account.listener.registry.ActivityLifecycleTracker;
import com.vivo.unionsdk.config.RemoteConfigManager;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter2;
import com.vivo.unionsdk.hostname.CertHostnameVerifier;
import com.vivo.unionsdk.manifest.EnvChecker;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.m.b.invoke.ReflectTask;
import com.vivo.unionsdk.m.b.invoke.SdkInitQueue;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * sdk管理器，单例
 */
public class SdkManager {
    /**
     * Used inside the HTTPS hook as the first check; if it throws, the hook falls back to the
     * platform's previous default verifier.
     */
    private final HostnameVerifier hostnameVerifier = new CertHostnameVerifier(false);
    // 传递给插件的参数
    private final Map<String, String> configMap = new HashMap<>();
    /**
     * Shared queue: the proxy enqueues every non-intercepted call here, and both init and
     * initWithConfig call its init.
     */
    private final SdkInitQueue dispatcher = new SdkInitQueue();
    /**
     * Stays null until ClientReadyCallback sets it; until then the proxy logs a warning for each
     * queued call.
     */
    private ISdkClient sdkClient;
    /**
     * The loader's client, set alongside sdkClient; initWithConfig passes it to the dispatcher, so
     * it is null if that runs before a client is delivered.
     */
    private ISdkClient initClient;
    /**
     * Created lazily by getProxyClient and reused afterwards.
     */
    private ISdkClient proxyClient;
    private SdkInitCallback initCallback;
    // 接入应用类型，默认1
    private int appType = 1;
    private Context appContext;
    /**
     * Registered in init and set to null by collectActivityInfo, so activity info is handed out
     * once; later calls get an empty array.
     */
    private ActivityLifecycleTracker activityCollector = new ActivityLifecycleTracker();

    /**
     * Holder idiom: the instance is built when InstanceHolder is first initialized, which the JVM
     * does exactly once.
     */
    public static class InstanceHolder {
        private static final SdkManager instance = new SdkManager();

        public static SdkManager getInstance() {
            return instance;
        }
    }

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return SdkManager.InstanceHolder.getInstance();
    }

    public static HostnameVerifier getHostnameVerifier(SdkManager manager) {
        return manager.hostnameVerifier;
    }

    public static Context getAppContext(SdkManager manager) {
        return manager.appContext;
    }

    public static ISdkClient getSdkClient(SdkManager manager) {
        return manager.sdkClient;
    }

    public static SdkInitCallback getInitCallback(SdkManager manager) {
        return manager.initCallback;
    }

    public static SdkInitQueue getDispatcher(SdkManager manager) {
        return manager.dispatcher;
    }

    public static Map<String, String> getConfigMap(SdkManager manager) {
        return manager.configMap;
    }

    public static int getAppType(SdkManager manager) {
        return manager.appType;
    }

    /**
     * Returns the client it stored, so a caller can assign and use it in one expression.
     */
    public static ISdkClient setSdkClient(SdkManager manager, ISdkClient client) {
        manager.sdkClient = client;
        return client;
    }

    public static ISdkClient setInitClient(SdkManager manager, ISdkClient client) {
        manager.initClient = client;
        return client;
    }

    public static Set<String> getDoubleCallMethodNames() {
        return doubleCallMethodNames;
    }

    public static Set<String> getDeviceIdMethodNames() {
        return deviceIdMethodNames;
    }

    /**
     * init calls this so the proxy exists before loading starts; later calls return the same
     * instance.
     */
    public ISdkClient getProxyClient() {
        if (proxyClient == null) {
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    /**
     * Before a client is delivered this is the loader of SdkManager itself; afterwards it is
     * whichever loader defined the client's class.
     */
    public ClassLoader getClientClassLoader() {
        if (sdkClient == null) {
            return SdkManager.class.getClassLoader();
        }
        return sdkClient.getClass().getClassLoader();
    }

    /**
     * Each proxied call returns null to the host at once; any real effect comes later, when the
     * dispatcher replays the queued task.
     */
    private ISdkClient createProxyClient() {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // A method in the double-call set is dropped when DoubleCallInterceptor.intercept
                // returns true for its full generic signature; it is logged and never queued.
                if (getDoubleCallMethodNames().contains(method.getName())
                        && DoubleCallInterceptor.intercept(method.toGenericString())) {
                    String text = XorStringDecoder.decode(new byte[]{}, 165) + method.toGenericString();
                    LOG.e(XorStringDecoder.decode(new byte[]{}, 83), text);
                    return null;
                }
                String text = XorStringDecoder.decode(new byte[]{}, 78)
                        + method.toGenericString() + XorStringDecoder.decode(new byte[]{}, 237) + Helpers.isDynamicEnv();
                LOG.d(XorStringDecoder.decode(new byte[]{}, 90), text);
                // One method name re-runs SdkInitializer.configure with true in the argument that
                // init fills from isPassPrivacy, keeping the stored app type.
                if (TextUtils.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125), method.getName())) {
                    SdkInitializer.getInstance().configure(true, getAppType(SdkManager.this));
                }

                // The device ID set contains every double-call name, so a double-call method that
                // passed the interceptor also triggers the MiitIds lookup before being queued.
                if (getDeviceIdMethodNames().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(getAppContext(SdkManager.this));
                }

                // 调用先入队，待容器加载后分发
                ReflectTask task = new ReflectTask(method, args);
                // The task is queued whether or not a client has loaded; the warning below only
                // records that none has yet.
                getDispatcher(SdkManager.this).enqueue(task);
                if (getSdkClient(SdkManager.this) == null) {
                    String text2 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 20) + method.toGenericString();
                    LOG.w(XorStringDecoder.decode(new byte[]{}, 13), text2);
                }
                return null;
            }
        };
        // The proxy is defined by this class's own loader and implements only ISdkClient.
        return (ISdkClient) Proxy.newProxyInstance(SdkManager.class.getClassLoader(), new Class[]{ISdkClient.class}, handler);
    }

    /**
     * Filled once by the static block; deviceIdMethodNames is a superset made of the three
     * double-call names plus three more entries.
     */
    private static final Set<String> doubleCallMethodNames = new HashSet<>();
    private static final Set<String> deviceIdMethodNames = new HashSet<>();


    static {
        doubleCallMethodNames.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29));
        doubleCallMethodNames.add(XorStringDecoder.decode(new byte[]{}, 183));
        doubleCallMethodNames.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 140));

        deviceIdMethodNames.addAll(doubleCallMethodNames);
        deviceIdMethodNames.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60));
        deviceIdMethodNames.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227));
        deviceIdMethodNames.add(XorStringDecoder.decode(new byte[]{}, 222));
    }

    /**
     * Order matters: remote config is initialized before installHostnameVerifier reads its
     * switches, and the proxy is built before loading starts.
     */
    public void init(Context context, String appId, VivoConfigInfo configInfo) {
        EnvChecker.verifyClientInterfaces();
        // 先init,可读取配置
        RemoteConfigManager.getInstance().init(context);

        StabilityReporter2.StabilityRecord record = new StabilityReporter2.StabilityRecord();
        long startTime = System.currentTimeMillis();
        // Only the application context is kept, not the passed context.
        appContext = context.getApplicationContext();
        StabilityReporter.getInstance().init(context);
        if (this.activityCollector != null) {
            this.activityCollector.register(context);
        }

        // The same map instance is later handed to the dispatcher's init, so entries added by
        // putConfig land in the map it receives.
        configInfo.appendToMap(configMap);
        this.appType = configInfo.getAppType();

        SdkInitializer.getInstance().configure(configInfo.isPassPrivacy(), configInfo.getAppType());

        getProxyClient();

        // 安装https域名校验
        installHostnameVerifier(context);

        // 加载容器
        ClientLoader loader = new ClientLoader();
        // requestDuration on the next line covers only the time until requestClient returns; it is
        // measured from the same startTime as loadDuration in the callback.
        loader.requestClient(context, new ClientReadyCallback(this, loader, record, startTime, context, appId, configInfo), configInfo.getAppType());
        record.requestDuration = System.currentTimeMillis() - startTime;
    }

    public void setInitCallback(SdkInitCallback callback) {
        this.initCallback = callback;
    }

    public void putConfig(String key, String value) {
        configMap.put(key, value);
    }

    /**
     * Re-runs the dispatcher's init with the client captured at load time and an updated
     * configMap. Its finish callback only logs, so neither SdkManager's initCallback nor any
     * stability record is touched on this path.
     */
    public void initWithConfig(Context context, String appId, VivoConfigInfo configInfo) {
        configInfo.appendToMap(configMap);
        dispatcher.init(initClient, context, appId, configMap, new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(XorStringDecoder.decode(new byte[]{}, 191), StringDecryptor.decodeAndDecrypt(new byte[]{}, 172));
            }
        }, configInfo.getInitCallback());
    }

    // 主包数据上报
    public void reportInfo(Context context, String key, String value) {
        // The event mixes fixed fields with the caller's key and value. One field takes one of two
        // constant values, chosen by whether key equals one specific name.
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put(XorStringDecoder.decode(new byte[]{}, 124), XorStringDecoder.decode(new byte[]{}, 78));
        eventMap.put(XorStringDecoder.decode(new byte[]{}, 221), key);
        // 事件value
        eventMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17), value);

        eventMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87),
                TextUtils.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 185), key) ? XorStringDecoder.decode(new byte[]{}, 102) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 197));
        ReportHelper2.sendReport(eventMap, context);
    }


    // https域名校验安装
    private void installHostnameVerifier(Context context) {
        try {
            // Three remote-config values gate the hook in order: one switch value returns early,
            // the package must appear in the whitelist string, and the host list decides which
            // hosts are refused.
            String hostnameVerifierEnable = RemoteConfigManager.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), StringDecryptor.decodeAndDecrypt(new byte[]{}, 94));
            // 远控开关
            if (TextUtils.equals(hostnameVerifierEnable, XorStringDecoder.decode(new byte[]{}, 49))) {
                return;
            }

            String appWhiteList = RemoteConfigManager.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), "");
            // contains is a substring test on the whole whitelist string; an empty list matches no
            // non-empty package, so the hook is then not installed.
            if (!appWhiteList.contains(context.getPackageName())) {
                return;
            }

            final String hostList = RemoteConfigManager.getInstance().getConfig(XorStringDecoder.decode(new byte[]{}, 86), "");
            // The current default is captured before it is replaced so the hook can defer to it.
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String urlHost, SSLSession sslSession) {
                    // Also a substring test: for example, with hostList "a.com,b.com", the host
                    // "b.com" is refused without any certificate check.
                    if (!TextUtils.isEmpty(hostList) && hostList.contains(urlHost)) {
                        LOG.e(XorStringDecoder.decode(new byte[]{}, 97), XorStringDecoder.decode(new byte[]{}, 124));
                        return false;
                    }

                    // Otherwise CertHostnameVerifier decides. Only if it throws does the captured
                    // default decide, and only for a non-empty host with a session; in every other
                    // case the host is refused.
                    try {
                        return getHostnameVerifier(SdkManager.this).verify(urlHost, sslSession);
                    } catch (Exception e) {
                        if (!TextUtils.isEmpty(urlHost) && sslSession != null && defaultVerifier != null) {
                            return defaultVerifier.verify(urlHost, sslSession);
                        }
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252), XorStringDecoder.decode(new byte[]{}, 2), e);
        }
    }

    /**
     * Unregisters the tracker and returns what it gathered. Because the field is then nulled, any
     * later call returns an empty array.
     */
    public SparseArray<ActivityInfo> collectActivityInfo(Context context) {
        if (activityCollector == null) {
            return new SparseArray<>();
        }
        activityCollector.unregister(context);
        SparseArray<ActivityInfo> ret = activityCollector.getActivityInfos();
        activityCollector = null;
        return ret;
    }

}
