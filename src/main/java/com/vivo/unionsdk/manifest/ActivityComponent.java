/*
 * Holds one activity or receiver entry: its class name (kept by the ComponentInfo base), its theme
 * resource id and its intent filters. Filters are appended one at a time, and getIntentFilters
 * returns the component's own list rather than a copy.
 */
package com.vivo.unionsdk.manifest;

import app.codec.StringDecryptor;

import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Activity信息类
 *
 */
public class ActivityComponent extends ComponentInfo {

    private int theme;
    private ArrayList<IntentFilter> intentFilters = new ArrayList<IntentFilter>();

    public ActivityComponent(String className) {
        super(className);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 188) + getClassName() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 79) + intentFilters + StringDecryptor.decodeAndDecrypt(new byte[]{}, 225);
    }

    public void addIntentFilter(IntentFilter intentFilter) {
        // Null filters are skipped, so the list holds only non-null entries.
        if (intentFilter != null) {
            intentFilters.add(intentFilter);
        }
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return intentFilters;
    }

    public int getTheme() {
        return theme;
    }
}
