/*
 * A lazily built singleton that opens a private SharedPreferences file from the Context held by
 * SdkManager2.
 */
package com.vivo.mobilead.prefs;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.manager.SdkManager2;

public class PrefsManager {

    /**
     * volatile makes the double-checked locking below publish a fully constructed instance.
     */
    private static volatile PrefsManager instance;

    private SharedPreferences prefs;

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    private PrefsManager() {
        if (SdkManager2.getInstance().getContext() != null) {
            // The constructor runs once, so if SdkManager2 has no context at first use, prefs
            // stays null for the singleton's lifetime.
            prefs = SdkManager2.getInstance().getContext().getSharedPreferences(XorStringDecoder.decodeXor(new byte[]{}, 122), Context.MODE_PRIVATE);
        }
    }

    public void release() {

    }
}
