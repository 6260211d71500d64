/*
 * Keeps one shared login helper that stores the application context from init, per-activity-class
 * account callbacks, and which activities are resumed, learned through lifecycle callbacks
 * registered in init. notifyLoginResult saves a success flag in the default SharedPreferences and
 * saves the login name. It then calls every registered callback with a login, logout or cancel
 * result, and sends reports for logins and cancels. openClientUrl builds a parameter map and jumps
 * to a client page, starting from the last resumed allowed activity. init should run first, since
 * until then the context is null and the preferences write is skipped.
 */
package com.vivo.unionsdk.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.report.ReportHelper2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录结果通知管理器
 */
public class LoginManager {

    /**
     * 通过过滤的 activity 处于 resumed 时为 true
     */
    private boolean loggedIn;
    /**
     * Set once by init to the application context; while null, notifyLoginResult skips the
     * preferences write.
     */
    private Context context;
    /**
     * Keyed by the activity's canonical class name, so a second registration from the same
     * activity class replaces the first, and destroying any instance of that class removes it.
     */
    private HashMap<String, com.vivo.unionsdk.open.VivoAccountCallback> callbacks;
    private int appType;
    private String packageName;
    /**
     * Only setAccountInfo writes this; notifyLoginResult does not update it.
     */
    private AccountRecord accountInfo;

    // 缓存当前 resumed 的 activity
    private Activity currentActivity = null;

    // 记录各 activity 是否处于 resumed 状态
    private HashMap<String, Boolean> resumedActivities = new HashMap<String, Boolean>();

    public AccountRecord getAccountInfo() {
        return accountInfo;
    }

    public boolean hasResumedActivity() {
        // Entries are never removed, only flipped to false on pause, so this is true only while
        // some tracked class has resumed and not yet paused.
        return resumedActivities.containsValue(true);
    }

    private static LoginManager instance;

    /**
     * 单例模式
     */
    public static synchronized LoginManager getInstance() {
        // The synchronized accessor keeps two threads from each creating an instance.
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * SDK 初始化   获取 context 缓存到本地
     *
     * @param configInfo Config info.
     */
    public void init(Context context, com.vivo.unionsdk.open.VivoConfigInfo configInfo) {
        // Only the first call takes effect; later calls log a warning and keep the first context
        // and app type, so the lifecycle callbacks are registered once.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            packageName = this.context.getPackageName();
            appType = configInfo.getAppType();

            String log = StringDecryptor.decodeAndDecrypt(new byte[]{}, 251) + packageName + XorStringDecoder.decodeXor(new byte[]{}, 42) + appType;
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), log);
            // The cast holds only if the application context is an Application; otherwise it
            // throws ClassCastException.
            registerLifecycle((Application) this.context);
        } else {
            LOG.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55), XorStringDecoder.decodeXor(new byte[]{}, 180));
        }
    }

    /**
     * 注册  登录状态回调      缓存到hash表中
     *
     * @param activity             Activity.
     * @param vivoAccountCallback VivoAccountCallback.
     */
    public void registerCallback(Activity activity, com.vivo.unionsdk.open.VivoAccountCallback vivoAccountCallback) {
        // A null activity is ignored, so its callback is not stored.
        if (activity == null) {
            return;
        }

        if (callbacks == null) {
            callbacks = new HashMap<String, com.vivo.unionsdk.open.VivoAccountCallback>();
        }

        // Anonymous or local activity classes have a null canonical name, so they all share the
        // HashMap's null key.
        callbacks.put(activity.getClass().getCanonicalName(), vivoAccountCallback);
    }

    /**
     * 登录回调 通知结果
     */
    public void notifyLoginResult(int result, AccountRecord record, int state) {
        // 所有注册回调 都执行回调
        if (context != null) {
            boolean success = false;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // Success needs both result 0 and a record; result 0 with a null record stores false
            // and later takes the cancel branch.
            if (result == 0 && record != null) {
                success = true;
            }
            sp.edit().putBoolean(XorStringDecoder.decodeXor(new byte[]{}, 129), success).commit();
        }

        // The login name is saved for any non-null record, whatever the result code.
        if (record != null) {
            AccountStore.getInstance(context).saveLoginName(record.getLoginName());
        }

        if (callbacks != null) {
            for (Map.Entry<String, com.vivo.unionsdk.open.VivoAccountCallback> entry : callbacks.entrySet()) {

                com.vivo.unionsdk.open.VivoAccountCallback callback = entry.getValue();
                // A null callback stays in the map but is skipped here.
                if (callback == null) {
                    continue;
                }
                if (entry.getKey() != null && entry.getKey() instanceof String) {
                    String hitClassName= entry.getKey();
                    String log = XorStringDecoder.decodeXor(new byte[]{}, 129) + hitClassName;
                    LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 140), log);
                }

                String log = XorStringDecoder.decodeXor(new byte[]{}, 68) + callback.toString();
                LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 71), log);

                // Example: result 0 with a record calls login and reports it; result 2 calls
                // logout with the given state; result 1, or 0 without a record, calls cancel and
                // reports with null account and token.
                if (result == 0 && record != null) {
                    callback.onVivoAccountLogin(record.getAccountId(), record.getSessionKey(), record.getUserToken());

                    // 登录结果上报
                    reportLogin(result, record.getLoginName(), record.getSessionKey());
                } else if (result == 2) { // 2 表示登出
                    callback.onVivoAccountLogout(state);
                } else {
                    callback.onVivoAccountLoginCancel();
                    // 登录结果上报
                    reportLogin(result, null, null);
                }
            }
        }
    }

    /**
     * 登录结果上报
     */
    private void reportLogin(int result, String account, String token) {
        String reportResult;
        // notifyLoginResult does not call this for result 2, since logouts are not reported.
        if (result == 0) {
            reportResult = XorStringDecoder.decodeXor(new byte[]{}, 244);
        } else if (result == 2) {
            reportResult = null;
        } else {
            reportResult = StringDecryptor.decodeAndDecrypt(new byte[]{}, 190);
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 195), StringDecryptor.decodeAndDecrypt(new byte[]{}, 132));
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 146), reportResult);
        map.put(XorStringDecoder.decodeXor(new byte[]{}, 23), XorStringDecoder.decodeXor(new byte[]{}, 169));
        // account and token are null when a cancel is reported.
        ReportHelper2.sendReport(map, context, appType, packageName, account, token);
    }

    /**
     * 上报结果
     */
    public void reportEvent(String error) {
        String result;

        // A null or empty error selects one result string; any other text selects the other.
        if (TextUtils.isEmpty(error)) {
            result = XorStringDecoder.decodeXor(new byte[]{}, 9);
        } else {
            result = StringDecryptor.decodeAndDecrypt(new byte[]{}, 15);
        }
        ReportHelper2.reportEvent(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 8), new String[]{result});
    }

    /**
     * 打开客户端页面
     */
    public void openClientUrl(Activity activity, String url, int type) {
        // Only http or https URLs pass, so other schemes return without jumping.
        if (!URLUtil.isNetworkUrl(url)) {
            // 非法的网址不做跳转
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String code = String.valueOf(1001);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), code);
        params.put(XorStringDecoder.decodeXor(new byte[]{}, 204), url);
        String resultType = String.valueOf(type);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), resultType);

        // The last resumed allowed activity is preferred, so the jump starts from the screen the
        // user is on.
        Activity actCurrent = currentActivity;
        if (actCurrent == null) {
            // 降级使用此参数对象
            actCurrent = activity;
        }
        // The package name comes from the activity argument, not actCurrent, so that argument must
        // be non-null even when a cached activity exists.
        String package_name = activity.getPackageName();

        JumpUtils.jumpToClientActivity(actCurrent, XorStringDecoder.decodeXor(new byte[]{}, 104), package_name, params);
    }

    public void setAccountInfo(AccountRecord accountInfo) {
        this.accountInfo = accountInfo;
    }

    private void registerLifecycle(Application app) {
        //add Lifecycle for getting top activity        跟踪最顶层 activity
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                //while resumed set activity to resumedActivity and logged set true
                // 只保存通过过滤的 activity
                if (ActivityFilter.isAllowed(activity.getClass().getCanonicalName())) {
                    currentActivity = activity;
                    loggedIn = true;
                    resumedActivities.put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Every lifecycle event except an allowed resume clears loggedIn, so it is true
                // only from that resume until the next event of any activity.
                loggedIn = false;
                // Compared by identity, so destroying a different activity keeps the cached one.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                if (callbacks != null) {
                    // Removes the callback for the whole class, even if another instance of it is
                    // still alive.
                    callbacks.remove(activity.getClass().getCanonicalName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                loggedIn = false;
                // Any paused activity gets a false entry here, even one the resume filter
                // rejected.
                resumedActivities.put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                loggedIn = false;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                loggedIn = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                loggedIn = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                loggedIn = false;
            }
        });
    }
}
