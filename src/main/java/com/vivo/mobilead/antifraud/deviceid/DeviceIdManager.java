/*
 * Gets a device identifier for the anti-fraud SDK: from a cached or stored value, from locally
 * collected device info, or by posting collected device data to a server. startFetch runs
 * fetchTask, which defers itself in 1000 ms steps up to the remote config's retry count. It then
 * spawns a request that fills idTask's deviceId from getToken and its appId from getSource, and
 * sends the token through HttpClient. The reply reaches requestTask: onResponse hands a success
 * body to handleResponse, which stores the id and notifies the server-id callback, and onFailure
 * turns failures into negative error codes. getDeviceId reads the result back, falling back
 * through several sources, and one shared instance is reached through InstanceHolder.
 */
package com.vivo.mobilead.antifraud.deviceid;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.network.HttpClient;
import com.vivo.mobilead.antifraud.network.HttpRequest;
import com.vivo.mobilead.antifraud.policy.RetryPolicy;
import com.vivo.mobilead.antifraud.report.ConfigManager;
import com.vivo.mobilead.antifraud.report.ContextHolder;
import com.vivo.mobilead.antifraud.report.CrashReporter;
import com.vivo.mobilead.antifraud.report.RemoteConfig;
import com.vivo.mobilead.antifraud.report.cycle.CycleConfig;
import com.vivo.mobilead.antifraud.report.retry.FailedRequestStore;
import com.vivo.mobilead.antifraud.task.BackgroundTask;
import com.vivo.mobilead.antifraud.task.TaskScheduler;
import com.vivo.mobilead.antifraud.encoding.DataEncoder;
import com.vivo.mobilead.antifraud.encoding.EncodingUtils;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class DeviceIdManager implements TokenProvider, SourceProvider {

    /**
     * Counts how many times fetchTask has deferred itself; it is reset to 0 once the request goes
     * ahead, so every startFetch begins a new deferral cycle.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Negative codes handed to the onError callbacks: unknown failure, retryable failure and final
     * failure.
     */
    private static final int ERROR_UNKNOWN = -1;
    private static final int ERROR_RETRY = -2;
    private static final int ERROR_FAILED = -3;
    private static int ERROR_DISABLED = -4;
    /**
     * Null constant used to start Request2's id fields empty and as the third argument of every
     * send call.
     */
    private static final String nullString = null;

    /**
     * Runs the deferred fetch; the constructor builds it and startFetch starts it.
     */
    private BackgroundTask fetchTask;
    private Request2 idTask;
    private HttpClient.Callback<?> requestTask;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, which happens
     * on the first getInstance call, so the constructor runs once.
     */
    public static final class InstanceHolder {
        private static final DeviceIdManager INSTANCE = new DeviceIdManager();

        private InstanceHolder() {
        }

        public static DeviceIdManager getInstance() {
            return INSTANCE;
        }
    }

    public static DeviceIdManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * requestTask must exist before idTask is built, because the Request2 constructor copies the
     * callback reference; building idTask first would store a null callback.
     */
    private DeviceIdManager() {
        fetchTask = new BackgroundTask(true, 1) {
            @Override
            public void run() {
                try {
                    // With max retry count 3 and retries not suspended, runs 1 to 3 raise the
                    // counter to 1, 2 and 3 and re-schedule; run 4 raises it to 4, which exceeds
                    // 3, so the request proceeds. When suspended, the counter is not touched and
                    // the request goes out at once.
                    RemoteConfig config = ConfigManager.getInstance().getConfig();
                    // 按配置的次数延迟重试
                    if (config != null && config.getMaxRetryCount() > 0
                            && !RetryPolicy.isSuspended()
                            && getRetryCount(DeviceIdManager.this).incrementAndGet() <= config.getMaxRetryCount()) {
                        TaskScheduler.getInstance().schedule(this, 1, 1000L, false);
                        return;
                    }
                    // Reset so the next startFetch defers again from zero.
                    getRetryCount(DeviceIdManager.this).set(0);
                    Request2 deviceRequest = DeviceIdManager.this.idTask;
                    boolean forceAsync = deviceRequest.async;
                    // When requests are disabled nothing is sent and no callback fires, so callers
                    // only see the existing stored value.
                    if (VivoAntiFraud.option.isRequestEnabled()) {
                        new BackgroundTask(forceAsync, deviceRequest.maxRetries, false, 0, false) {
                            @Override
                            public void run() {
                                try {
                                    //获取token
                                    if (Request2.getTokenProvider(deviceRequest) != null) {
                                        Request2.setDeviceId(deviceRequest, Request2.getTokenProvider(deviceRequest).getToken());
                                    }
                                    //获取source
                                    if (Request2.getSourceProvider(deviceRequest) != null) {
                                        Request2.setAppId(deviceRequest, Request2.getSourceProvider(deviceRequest).getSource());
                                    }
                                    // The request is addressed with the source as app id plus the
                                    // configured server URL and app key.
                                    HttpRequest request = HttpRequest.create(
                                            deviceRequest.appId, VivoAntiFraud.option.getServerUrl(), VivoAntiFraud.option.getAppKey());

                                    // The enc flag passed to send is true only when the token
                                    // contains this decoded marker string.
                                    String marker = XorStringDecoder.decodeXor(new byte[]{}, 0x5e);
                                    boolean enc = deviceRequest.deviceId.contains(marker);
                                    // getBytes(String) takes a charset name, so an unsupported
                                    // name throws here and the outer catch drops the send
                                    // silently.
                                    new HttpClient().setRequest(request).send(
                                            deviceRequest.deviceId.getBytes(XorStringDecoder.decodeXor(new byte[]{}, 0x3)), enc,
                                            nullString, deviceRequest.callback
                                    );
                                } catch (Exception e) {
                                    // Ignore single call errors here
                                }
                            }
                        }.start();
                    }
                } catch (Exception e) {
                    // Ignore single error here
                }
            }

        };
        requestTask = new HttpClient.Callback<Object>(true, 2) {

            @Override
            public void onResponse(String body) {
                try {
                    // The result code is read under a decoded key; a body that isn't JSON or lacks
                    // the key throws, and the empty catch produces no callback.
                    JSONObject object = new JSONObject(body);
                    String code = StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x2f);
                    int ret = object.getInt(code);
                    if (ret == 1100) {//1100:请求成功
                        // On a forced request a missing id goes straight to ERROR_FAILED,
                        // bypassing onFailure, so nothing is saved for retry.
                        if (state.forceRequest) {//强制请求
                            if (!handleResponse(object) && VivoAntiFraud.getServerIdCallback() != null) {
                                VivoAntiFraud.getServerIdCallback().onError(DeviceIdManager.ERROR_FAILED);
                            }
                        } else {//非强制请求
                            boolean success = handleResponse(object);
                            if (!success) {
                                // The code passed is 1100, which matches no case in onFailure's
                                // switch and so maps to ERROR_FAILED if the base class gives up.
                                onFailure("", ret);
                            }
                        }
                    } else {//服务器返回的 错误code
                        onFailure("", ret);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public boolean onFailure(String msg, int code) {
                // For 1902 with retries left, the body is replaced by freshly collected device
                // data before the base class decides; with retryIndex 0 and maxRetryCount 2, 1 < 2
                // holds and the body is refreshed, while at index 1 it is not.
                if (code == 1902) {
                    HttpClient.RequestState cfg = this.state;
                    if (cfg.retryIndex + 1 < cfg.maxRetryCount) {
                        boolean gpsEnable = VivoAntiFraud.option.isGpsEnabled();
                        // Unlike getToken, this collection never sets the 0x2 bit, only the GPS
                        // bit.
                        String dInfo = DeviceInfoCollector.getInstance().collect(gpsEnable ? 1 : 0);
                        this.state.body = dInfo.getBytes();
                    }
                }

                // Only when the base class returns true is the body saved with its tag and an
                // error reported; otherwise the callback is silent and the result is passed back
                // up.
                boolean super1 = super.onFailure(msg, code);
                if (super1) {
                    FailedRequestStore.getInstance().save(new String(this.state.body), this.state.tag);
                    int errorCode = DeviceIdManager.ERROR_FAILED;
                    // Code 0 or 1 gives ERROR_UNKNOWN, 2 or 3 gives ERROR_RETRY, and anything
                    // else, such as 1902 or a server code, keeps ERROR_FAILED.
                    switch (code) {
                        case 0:
                        case 1:
                            errorCode = DeviceIdManager.ERROR_UNKNOWN;
                            break;
                        case 2:
                        case 3:
                            errorCode = DeviceIdManager.ERROR_RETRY;
                            break;
                    }
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(errorCode);
                    }
                }
                return super1;
            }

        };

        // Per-request state shared by every fetch; its deviceId and appId are overwritten on each
        // run.
        idTask = new Request2(this, this, true, 1, requestTask, "");
    }

    // 拼接前缀与ID
    public static String buildPrefixedId(String prefix, String id, boolean secondary) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x47);
        }
        if (id.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xc5))) {
            return id;
        }
        StringBuilder builder;
        if (prefix.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xd3))) {
            builder = new StringBuilder();
        } else {
            if (prefix.equals(id)) {
                prefix = XorStringDecoder.decodeXor(new byte[]{}, 0xae);
            }
            builder = secondary
                    ? new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 0x8a))
                    : new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 0x7c));
        }
        return builder.append(prefix).append(id).toString();
    }

    /**
     * Each call starts its own thread. With forceUpdate it first calls startFetch, then reports
     * the value getDeviceId returns at that point. An empty value gives ERROR_UNKNOWN, and a null
     * callback means the work runs but nothing is reported.
     */
    public final void requestDeviceId(final VivoAntiFraud.IDeviceIdCallback callback, final boolean forceUpdate) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (forceUpdate) {
                    startFetch();
                }
                String deviceId = DeviceIdManager.this.getDeviceId();
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(deviceId)) {
                    callback.onError(DeviceIdManager.ERROR_UNKNOWN);
                } else {
                    callback.onSuccess(deviceId);
                }
            }
        }).start();
    }

    public final boolean handleResponse(JSONObject object) {
        String ended;
        try {

            // The id and the two cycle values sit in a nested object under a decoded key; a
            // missing object throws and yields false.
            JSONObject node = object.getJSONObject(EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 0x7f)));
            ended = node.optString(EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 0xe6)));
            int cycle = node.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x54), -1);
            int cycle2 = node.optInt(XorStringDecoder.decodeXor(new byte[]{}, 0xae), -1);
            // The cycle config is updated only when both values are present and non-negative,
            // since the -1 default marks a missing value; note the argument order is second value
            // first.
            if (cycle >= 0 && cycle2 >= 0) {
                CycleConfig.getInstance().update(cycle2, cycle);
            }

            if (TextUtils.isEmpty(ended)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // After the id is validated, any failure while storing or notifying is swallowed and true
        // is still returned, so the caller does not treat it as a failure.
        try {
            DeviceIdManager2 deviceIdManager = DeviceIdManager2.getInstance();
            deviceIdManager.storeId(ended);
            if (VivoAntiFraud.getServerIdCallback() != null) {
                // The in-memory cache is filled here only when a server-id callback is registered.
                ContextHolder.cachedDeviceId = ended;
                VivoAntiFraud.getServerIdCallback().onSuccess(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xda) + ended);
            }
            TaskScheduler.flushPending();
        } catch (Exception e) {
            // Do nothing
        }
        return true;
    }

    /**
     * 获取设备ID，依次从内存、本地存储和设备信息中获取
     */
    public final synchronized String getDeviceId() {
        //内存中获取
        if (!TextUtils.isEmpty(ContextHolder.cachedDeviceId)) {
            // Every return of this method puts its own decoded prefix in front of the value,
            // marking which source produced it; synchronized keeps the cache read and write below
            // from interleaving between callers.
            return StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x7f) + ContextHolder.cachedDeviceId;
        }
        //sp获取
        DeviceIdManager2 deviceIdManager2 = DeviceIdManager2.getInstance();
        String local = deviceIdManager2.readPackageId();
        if (!TextUtils.isEmpty(local)) {
            // Caching the stored id makes later calls take the in-memory branch above.
            ContextHolder.cachedDeviceId = local;
            return XorStringDecoder.decodeXor(new byte[]{}, 0xf8) + ContextHolder.cachedDeviceId;
        }
        // Local info is returned without being cached, so it is looked up again on each call.
        String localInfo = DeviceInfoCollector.getInstance().getLocalInfo();
        if (!TextUtils.isEmpty(localInfo)) {
            return StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xa3) + localInfo;
        }
        //VivoOption 为空
        VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
        // Without options the GPS flag can't be read, so an encoded error report is returned
        // instead; if building that report throws, a Base64 of the message and the exception is
        // used.
        if (option == null) {
            String withError = EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 0x76));
            try {
                // 捕捉异常
                String ex = CrashReporter.getInstance().buildErrorReport(new IllegalAccessException(withError));
                return StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x03) + DataEncoder.encode(ex.getBytes());
            } catch (Exception e) {
                return StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x72) + Base64.encodeToString((withError + XorStringDecoder.decodeXor(new byte[]{}, 0x8a) + e).getBytes(), Base64.DEFAULT);
            }
        }
        // Device data is collected with the GPS bit only. If encoding it fails, an encoded crash
        // report is returned, and if that also fails, a Base64 of the second exception.
        boolean gpsEnable = VivoAntiFraud.option.isGpsEnabled();
        String dInfo = DeviceInfoCollector.getInstance().collect(gpsEnable ? 1 : 0);
        if (!TextUtils.isEmpty(dInfo)) {
            try {
                return XorStringDecoder.decodeXor(new byte[]{}, 0x05) + DataEncoder.encode(dInfo.getBytes());
            } catch (Exception e) {
                try {
                    String report = CrashReporter.getInstance().buildErrorReport(e);
                    return XorStringDecoder.decodeXor(new byte[]{}, 0x9b) + DataEncoder.encode(report.getBytes());
                } catch (Exception e1) {
                    String encoded = Base64.encodeToString(e1.toString().getBytes(), Base64.DEFAULT);
                    return XorStringDecoder.decodeXor(new byte[]{}, 0x69) + encoded;
                }
            }
        }
        // Reached only when collection gave an empty string; only IOException is caught here, so
        // any other exception from the report or encoder propagates to the caller.
        try {
            String report = CrashReporter.getInstance().buildErrorReport(new IllegalStateException());
            return XorStringDecoder.decodeXor(new byte[]{}, 0x25) + DataEncoder.encode(report.getBytes());
        } catch (IOException e) {
            return XorStringDecoder.decodeXor(new byte[]{}, 0xa8) + Base64.encodeToString(e.toString().getBytes(), Base64.DEFAULT);
        }
    }

    /**
     * Does the same cycle update as handleResponse, but reads the two values from the top-level
     * object under different decoded keys.
     */
    private static void applyConfig(JSONObject object) {
        int cycle = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 0xc9), -1);
        int cycle2 = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 0x3b), -1);
        if (cycle >= 0 && cycle2 >= 0) {
            CycleConfig.getInstance().update(cycle2, cycle);
        }
    }

    /**
     * Static accessor that lets the anonymous fetch task reach the counter.
     */
    public static AtomicInteger getRetryCount(DeviceIdManager manager) {
        return manager.retryCount;
    }

    public static Request2 getIdTask(DeviceIdManager manager) {
        return manager.idTask;
    }

    public final void startFetch() {
        fetchTask.start();
    }

    @Override
    public String getSource() {
        return VivoAntiFraud.option.getSource();
    }

    @Override
    public String getToken() {
        // Builds a bit mask for collection: 0x2 when there is no remote config or extended
        // collection is on, and 0x1 when GPS is on. For example, no config with GPS on gives 3,
        // while a config with extended off and GPS off gives 0.
        int featureType = 0;
        RemoteConfig config = ConfigManager.getInstance().getConfig();
        if (config == null || config.isExtendedCollectEnabled()) {
            featureType |= 0x2;
        }
        if (VivoAntiFraud.option.isGpsEnabled()) {
            featureType |= 0x1;
        }
        return DeviceInfoCollector.getInstance().collect(featureType);
    }

    /**
     * Holds one request's providers, callback, the token and source they produced, and the async
     * and retry settings for the task that sends it.
     */
    public static class Request2 {
        private static String packageName = "com.vivo.mobilead.antifraud";
        private static String buildType = "release";
        private static String versionName = "";
        private static int versionCode = -1;
        private static String channelName = "";
        private static boolean initialized = false;
        private static boolean debugEnabled = false;
        private String deviceId;
        private String appId;
        private String extra;
        private TokenProvider tokenProvider;
        private SourceProvider sourceProvider;
        boolean async;
        int maxRetries;
        HttpClient.Callback<?> callback;

        public Request2() {

        }

        /**
         * deviceId and appId start null and are filled from the providers just before each send.
         */
        public Request2(TokenProvider tokenProvider, SourceProvider sourceProvider, boolean async, int maxRetries, HttpClient.Callback<?> callback, String extra) {
            deviceId = nullString;
            appId = nullString;
            this.tokenProvider = tokenProvider;
            this.sourceProvider = sourceProvider;
            this.async = true;
            this.maxRetries = 1;
            this.callback = callback;
            this.extra = extra;

        }

        public static TokenProvider getTokenProvider(Request2 request) {
            return request.tokenProvider;
        }

        public static SourceProvider getSourceProvider(Request2 request) {
            return request.sourceProvider;
        }

        public static String getDeviceId(Request2 request) {
            return request.deviceId;
        }

        public static String getAppId(Request2 request) {
            return request.appId;
        }

        /**
         * Setters return the value they store, so they can be used inline.
         */
        public static String setDeviceId(Request2 request, String deviceId) {
            request.deviceId = deviceId;
            return deviceId;
        }

        public static String setAppId(Request2 request, String appId) {
            request.appId = appId;
            return appId;
        }

        /**
         * Same send flow as fetchTask's inner task, but it reads this object's fields and does no
         * deferral. Without a token provider deviceId keeps its old value; if that is null,
         * contains throws and the catch drops the send.
         */
        private void scheduleTask(boolean async) {
            if (VivoAntiFraud.option.isRequestEnabled()) {
                new BackgroundTask(async, maxRetries, false, 0, false) {
                    @Override
                    public void run() {
                        try {
                            //获取token
                            if (Request2.this.tokenProvider != null) {
                                deviceId = tokenProvider.getToken();
                            }
                            //获取source
                            if (Request2.this.sourceProvider != null) {
                                appId = sourceProvider.getSource();
                            }

                            HttpRequest request = HttpRequest.create(
                                    appId, VivoAntiFraud.option.getServerUrl(), VivoAntiFraud.option.getAppKey());

                            String marker = XorStringDecoder.decodeXor(new byte[]{}, 0x5e);
                            boolean enc = deviceId.contains(marker);
                            new HttpClient().setRequest(request).send(
                                    deviceId.getBytes(XorStringDecoder.decodeXor(new byte[]{}, 0x3)), enc,
                                    nullString, callback
                            );
                        } catch (Exception e) {
                            // Ignore single call errors here
                        }
                    }
                }.start();

            }
        }

        /**
         * Sends with the async flag stored on this request.
         */
        public final void start2() {
            scheduleTask(this.async);
        }

    }

}
