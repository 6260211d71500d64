package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored account state: login name, sdk key, app id, app types, assist view position. */
public class AccountStore {
    private static AccountStore instance;
    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("union_account", Context.MODE_PRIVATE);
    }

    /** The store; the first call needs a context. */
    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    public void save(String loginName) {
        saveLoginName(loginName);
    }

    public void saveLoginName(String loginName) {
        prefs.edit().putString("login_name", loginName).apply();
    }

    public String getLoginName() {
        return prefs.getString("login_name", null);
    }

    public void saveSdkKey(String sdkKey) {
        prefs.edit().putString("sdk_key", sdkKey).apply();
    }

    public String getSdkKey() {
        return prefs.getString("sdk_key", null);
    }

    public String getAppId() {
        return getSdkKey();
    }

    public void saveAppType(String packageName, int appType) {
        prefs.edit().putInt("app_type_" + packageName, appType).apply();
    }

    public int getAppType(String packageName) {
        return prefs.getInt("app_type_" + packageName, -1);
    }

    public void saveLastTime(long time) {
        prefs.edit().putLong("last_time", time).apply();
    }

    public int[] getAssistViewPosition() {
        return new int[]{prefs.getInt("assist_x", 0), prefs.getInt("assist_y", 0)};
    }

    public void saveAssistViewPosition(int x, int y) {
        prefs.edit().putInt("assist_x", x).putInt("assist_y", y).apply();
    }
}
