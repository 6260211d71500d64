/*
 * Keeps the SDK's account values in a private SharedPreferences file named union_account, shared
 * by every caller through one lazily created instance. Saves use apply, which writes to disk in
 * the background. The app key and app id come from SdkConfigManager rather than from the file.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.unionsdk.account.SdkConfigManager;

/** The SDK's account state: login name, app id, last launch time, assist view position. */
public class AccountStore {
    private static AccountStore instance;
    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        // Only the application context is kept, so the store does not hold on to an Activity
        // passed in.
        prefs = context.getApplicationContext().getSharedPreferences("union_account", Context.MODE_PRIVATE);
    }

    /** The store; the first call needs a context. */
    public static synchronized AccountStore getInstance(Context context) {
        // Later calls ignore the context argument, so the first call must pass a non-null one.
        if (instance == null) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    public void saveLoginName(String loginName) {
        prefs.edit().putString("login_name", loginName).apply();
    }

    public String getLoginName() {
        // Null until a login name has been saved.
        return prefs.getString("login_name", null);
    }

    /** The app id the game started the SDK with. */
    public String getSdkKey() {
        return SdkConfigManager.getInstance().getAppKey();
    }

    public String getAppId() {
        return getSdkKey();
    }

    public void saveLastTime(long time) {
        prefs.edit().putLong("last_time", time).apply();
    }

    public int[] getAssistViewPosition() {
        // Both coordinates default to 0 before any save.
        return new int[]{prefs.getInt("assist_x", 0), prefs.getInt("assist_y", 0)};
    }

    public void saveAssistViewPosition(int x, int y) {
        prefs.edit().putInt("assist_x", x).putInt("assist_y", y).apply();
    }
}
