/*
 * Stores the agreement choice as a boolean in private shared preferences, so it survives restarts;
 * isAgreed reads false until agree is called. The callback field is only held here. agree and
 * refuse write the preference without calling the callback, so callers invoke it themselves.
 */
package com.libExtention;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps whether the user agreed to the agreement screen, across restarts, and tells a callback. */
public class AgreementManager {
    private static final String PREFS = "agreement";
    private static final String KEY_AGREED = "agreed";
    private static AgreementManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    public Callback callback;

    public interface Callback {
        void onAgreed();

        void onRefused();
    }

    private AgreementManager(Context context) {
        // Uses the application context so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AgreementManager getInstance(Context context) {
        // A new manager is created when the application context differs, which also drops any
        // callback set on the old one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AgreementManager(context);
        }
        return instance;
    }

    public void agree() {
        // apply writes to disk in the background, but isAgreed sees the new value at once.
        prefs.edit().putBoolean(KEY_AGREED, true).apply();
    }

    public void refuse() {
        // Refusing stores false, which reads the same as never having answered.
        prefs.edit().putBoolean(KEY_AGREED, false).apply();
    }

    public boolean isAgreed() {
        return prefs.getBoolean(KEY_AGREED, false);
    }
}
