/*
 * Lazily opens one private SharedPreferences file, mode 0, and caches it for the life of the
 * process.
 */
package com.vivo.ad.cache;

import app.codec.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

class PrefsHolder {
    private volatile static SharedPreferences preferences;

    public PrefsHolder() {

    }

    public @NonNull static SharedPreferences getPreferences(Context context) {
        // Double-checked locking on a volatile field opens the file once: only the first call's
        // context is used, and later contexts are ignored.
        if (preferences == null) {
            synchronized (PrefsHolder.class) {
                if (preferences == null) {
                    preferences = context.getSharedPreferences(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252), 0);
                }
            }
        }
        return preferences;
    }

}
