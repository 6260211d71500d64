/*
 * Singleton that asks a server for a status record and, while that status is 1, runs a countdown
 * that shows one toast at ten minutes left and then opens a page inside the host app. init stores
 * the context and app id and starts fetchStatus. Every load result goes through handleResponse on
 * the main thread, which stores the record, restarts the timer and schedules the next refresh
 * through scheduleReminder and requestPluginStatus. All of this shares pluginInfo, timer,
 * intervalMinutes and one main-looper handler. init must run first, because fillCommonParams reads
 * context.
 */
package com.vivo.sdkplugin;

import android.os.CountDownTimer;
import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import com.vivo.sdkplugin.model.OrderResponse;
import com.vivo.sdkplugin.parse.OrderResultParser;
import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.deviceid.IdPreferences;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.LoadedData;
import com.vivo.unionsdk.report.ReportHelper2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class PluginReminder {

    /**
     * Starts as an empty response and is replaced only by a loaded response whose status is 1.
     */
    private OrderResponse pluginInfo = new OrderResponse();

    /**
     * Delay between refreshes. The default 10 gives 10 * 60 * 1000 = 600000 ms, and any positive
     * interval from the server replaces it.
     */
    private long intervalMinutes = 10;
    private ReminderTimer timer;
    private boolean done = false;
    private Context context;
    private boolean forceOffline = true;
    private String appId;
    /**
     * Bound to the main looper, so refreshes, response handling and the process kill all run on
     * the UI thread and touch shared fields in order.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable reminderRunnable;

    public static PluginReminder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @SuppressLint("LongLOGTag")
    public void init(Context context, String appId, boolean offline) {
        LOG.i(StringDecryptor.decode(new byte[]{}, 33), StringDecryptor.decode(new byte[]{}, 160));
        this.context = context;
        this.appId = appId;
        this.forceOffline = offline;
        // The first status request goes out at once. Later ones come only from scheduleReminder.
        fetchStatus();
    }

    public void fetchStatus() {
        LOG.i(StringDecryptor.decode(new byte[]{}, 51), StringDecryptor.decode(new byte[]{}, 18));
        HashMap<String, String> params = new HashMap<String, String>();
        fillCommonParams(params);
        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                LOG.i(StringDecryptor.decode(new byte[]{}, 142),
                        StringDecryptor.decode(new byte[]{}, 41) + loadError.toString());
                scheduleReminder();
            }

            @Override
            public void onDataLoadSucceeded(LoadedData loadedData) {
                LOG.i(XorStringDecoder.decode(new byte[]{}, 189), XorStringDecoder.decode(new byte[]{}, 164));
                handleResponse(loadedData);
            }
        };

        // On failure it does not retry this URL. scheduleReminder later calls requestPluginStatus,
        // which uses the refresh URL instead.
        DataLoader.load(ServerUrls.STATUS_URL, params, listener, new OrderResultParser());
    }

    private void fillCommonParams(HashMap<String, String> params) {
        // Both the first fetch and every refresh send the same base parameters built here.
        params.put(StringDecryptor.decode(new byte[]{}, 206), appId);
        // The extra entry is added only when Helpers.isVivoMobile() returns false.
        if (!Helpers.isVivoMobile()) {
            params.put(StringDecryptor.decode(new byte[]{}, 37), XorStringDecoder.decode(new byte[]{}, 140));
        }
        String packageName = context.getPackageName();
        params.put(StringDecryptor.decode(new byte[]{}, 231), packageName);
        params.put(StringDecryptor.decode(new byte[]{}, 156), StringDecryptor.decode(new byte[]{}, 192));
        UrlHelpers.appendDeviceParams(context, params);
    }

    /**
     * 请求插件页状态。
     */
    private void requestPluginStatus() {
        HashMap<String, String> params = new HashMap<String, String>();
        fillCommonParams(params);
        // Until a stored record has a non-empty signature, a refresh carries only the common
        // parameters. After that, the signature and the status are sent back as text, so status 1
        // becomes "1".
        if (pluginInfo != null && !TextUtils.isEmpty(pluginInfo.getSignature())) {
            String signature = pluginInfo.getSignature();
            params.put(XorStringDecoder.decode(new byte[]{}, 245), signature);
            String status = String.valueOf(pluginInfo.getStatus());
            params.put(XorStringDecoder.decode(new byte[]{}, 78), status);
        }

        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                scheduleReminder();
            }

            @Override
            public void onDataLoadSucceeded(LoadedData loadedData) {
                handleResponse(loadedData);
            }
        };

        DataLoader.load(ServerUrls.STATUS_REFRESH_URL, params, listener, new OrderResultParser());
    }

    private void scheduleReminder() {

        try {
            // Removing the pending runnable before posting a new one means each call replaces the
            // previous delayed refresh instead of adding another.
            handler.removeCallbacks(reminderRunnable);
        } catch (Exception e) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 156), StringDecryptor.decode(new byte[]{}, 28) + e);
        }
        reminderRunnable = new Runnable() {
            @Override
            public void run() {
                requestPluginStatus();
            }
        };
        // For example, a server interval of 5 gives 5 * 60 * 1000 = 300000 ms before
        // requestPluginStatus runs.
        handler.postDelayed(reminderRunnable, intervalMinutes * 60 * 1000);
    }

    private void handleResponse(LoadedData loaded) {
        LOG.i(XorStringDecoder.decode(new byte[]{}, 132), XorStringDecoder.decode(new byte[]{}, 44));
        // The loader callback is handed to the main handler, so pluginInfo, timer and
        // intervalMinutes change only on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded instanceof OrderResponse) {
                    OrderResponse orderInfo = (OrderResponse) loaded;
                    int status = orderInfo.getStatus();
                    // A response that is not an OrderResponse, or has any status other than 1, is
                    // dropped without rescheduling, so polling stops there.
                    if (status != 1) { return; }
                    pluginInfo = orderInfo;
                    int minutes = pluginInfo.getCountdownMinutes();
                    // A countdown of zero or less opens the page at once and schedules no further
                    // refresh.
                    if (minutes <= 0) {
                        openPluginPage();
                        return;
                    }
                    int interval = pluginInfo.getIntervalMinutes();
                    if (interval > 0) {
                        intervalMinutes = interval;
                    }
                    // Cancelling the old timer leaves only one countdown running, and its reminded
                    // flag is not carried over to the new one.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The long literal keeps the product in long arithmetic. For example, 15
                    // minutes becomes 900000 ms, ticking every 30000 ms.
                    timer = new ReminderTimer(minutes * 60000L, 30 * 1000);
                    timer.start();
                    scheduleReminder();
                }
            }
        });
    }

    private void showToast(String text) {
        // With no resumed activity the tip is dropped, not queued.
        if (!LoginManager.getInstance().hasResumedActivity()) { return; }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 倒计时，每 30 秒回调一次。
     * 剩余 10 分钟时提示一次，结束时打开插件页。
     */
    public class ReminderTimer extends CountDownTimer {

        /**
         * Makes sure the toast appears at most once for each timer instance.
         */
        private boolean reminded = false;

        public ReminderTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onTick(long millisUntilFinished) {
            LOG.i(XorStringDecoder.decode(new byte[]{}, 139), XorStringDecoder.decode(new byte[]{}, 236) + millisUntilFinished);
            // 最后一分钟延迟也算上
            int minutes = (int) ((millisUntilFinished + 59 * 1000) / (60 * 1000));
            if (minutes == 10 && !reminded) {
                reminded = true;
                // The tip text comes from IdPreferences rather than from the status response.
                String tips = new IdPreferences(context).getString(XorStringDecoder.decode(new byte[]{}, 218),
                        XorStringDecoder.decode(new byte[]{}, 197));
                showToast(tips);
            }
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onFinish() {
            LOG.i(StringDecryptor.decode(new byte[]{}, 67), XorStringDecoder.decode(new byte[]{}, 93));
            // The page is opened only when the full countdown has run out.
            openPluginPage();
        }
    }

    @SuppressLint("LongLOGTag")
    public void openPluginPage() {
        LOG.i(XorStringDecoder.decode(new byte[]{}, 251),
                XorStringDecoder.decode(new byte[]{}, 94) + LoginManager.getInstance().hasResumedActivity());
        // Once done is set, every later call returns here.
        if (done) { return; }
        HashMap<String, String> plugin = new HashMap<String, String>();
        plugin.put(XorStringDecoder.decode(new byte[]{}, 11), XorStringDecoder.decode(new byte[]{}, 134));
        // 没有前台 Activity 时上报后结束进程
        if (!LoginManager.getInstance().hasResumedActivity()) {
            plugin.put(StringDecryptor.decode(new byte[]{}, 228), StringDecryptor.decode(new byte[]{}, 115));
            // The report is sent first, and the process kill is posted 2000 ms later on the main
            // handler instead of happening at once.
            ReportHelper2.sendReport(plugin, context);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Helpers.killCurrentProcess();
                }
            }, 2 * 1000);
            return;
        }
        try {
            Intent intent = new Intent(StringDecryptor.decode(new byte[]{}, 5));
            HashMap<String, String> params = new HashMap<>();
            // forceOffline defaults to true, so this branch runs unless init passed false and the
            // network is connected. It sends code 1004 with the stored order number, while the
            // other branch sends code 1001.
            if  (forceOffline || !NetworkUnit.isNetConnected(context) ) {
                plugin.put(XorStringDecoder.decode(new byte[]{}, 177), StringDecryptor.decode(new byte[]{}, 232));
                params.put(StringDecryptor.decode(new byte[]{}, 183), String.valueOf(1004));
                if (pluginInfo != null) {
                    String orderNumber = pluginInfo.getOrderNumber();
                    params.put(StringDecryptor.decode(new byte[]{}, 147), orderNumber);
                }
                params.put(StringDecryptor.decode(new byte[]{}, 225), context.getPackageName());
            } else {
                plugin.put(StringDecryptor.decode(new byte[]{}, 230), StringDecryptor.decode(new byte[]{}, 209));
                params.put(StringDecryptor.decode(new byte[]{}, 10), StringDecryptor.decode(new byte[]{}, 131));
                params.put(StringDecryptor.decode(new byte[]{}, 24), XorStringDecoder.decode(new byte[]{}, 80));
                params.put(XorStringDecoder.decode(new byte[]{}, 160), String.valueOf(1001));
            }

            // Both branches report before the activity starts, so the report goes out even if
            // startActivity throws below.
            ReportHelper2.sendReport(plugin, context);
            params.put(XorStringDecoder.decode(new byte[]{}, 248), context.getPackageName());
            // NEW_TASK is needed because the context is not required to be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(UrlHelpers.appendParams(
                    XorStringDecoder.decode(new byte[]{}, 83), params)));
            // Restricting the intent to the host package means only an activity in the same app
            // can handle this URI.
            intent.setPackage(context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no matching activity are logged and swallowed, and the countdown is
            // not restarted.
            String info = XorStringDecoder.decode(new byte[]{}, 119) + e;
            LOG.e(XorStringDecoder.decode(new byte[]{}, 117), info);
        }
    }

    public static class InstanceHolder {
        /**
         * Created once, the first time getInstance touches the holder class, so every caller gets
         * the same instance and state.
         */
        public static final PluginReminder INSTANCE = new PluginReminder();
    }

}
