/*
 * Wraps one SharedPreferences instance that holds a cached id, the time it was saved, and two
 * limits in seconds that CachedIdProvider compares against the id's age. Reads return the coded
 * default when a key is absent. Writes go through apply, so they reach disk asynchronously, but
 * later reads in the same process already see them.
 */
package com.vivo.ad.cache;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

class CacheStore {
    private @NonNull SharedPreferences preferences;

    private CacheStore(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static CacheStore create(Context context, @Nullable SharedPreferences p) {
        // A caller-supplied instance wins; otherwise the process-wide instance from PrefsHolder is
        // used.
        SharedPreferences pr = p != null ? p : PrefsHolder.getPreferences(context);
        return new CacheStore(pr);
    }

    public @Nullable String getId() {
        return getPreferences().getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 224), null);
    }

    public void saveTimestamps(long timestamp, long id) {
        // A value of zero or below means "not given". ConfigFetcher passes -1 for absent JSON
        // fields, so a missing field leaves the stored value as it was, and if both are missing no
        // editor is opened.
        if (timestamp > 0 || id > 0) {
            SharedPreferences.Editor editor = getPreferences().edit();
            if (timestamp > 0) {
                editor.putLong(XorStringDecoder.decodeXor(new byte[]{}, 103), timestamp);
            }
            if (id > 0) {
                editor.putLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), id);
            }
            editor.apply();
        }
    }

    public void saveTimestamp(long timestamp) {
        getPreferences().edit().putLong(XorStringDecoder.decodeXor(new byte[]{}, 157), timestamp).apply();
    }

    public long getMaxAge() {
        return getPreferences().getLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251), 28800L);
    }

    public void saveId(String id, long timestamp) {
        getPreferences().edit().putString(XorStringDecoder.decodeXor(new byte[]{}, 167), id).putLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), timestamp).apply();
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

    public long getRefreshInterval() {
        return getPreferences().getLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), 14400L);
    }

    public long getTimestamp() {
        return getPreferences().getLong(XorStringDecoder.decodeXor(new byte[]{}, 11), 0L);
    }
}
