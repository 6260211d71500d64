/*
 * Returns the cached id. A new one is started when the id is missing or older than the max age;
 * otherwise only its save time is refreshed once the refresh interval has passed. Because the
 * method is synchronized, concurrent callers cannot both see an expired id and start two fetches.
 */
package com.vivo.ad.cache;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CachedIdProvider {

    public synchronized static String getOrRefreshId(Context context, SharedPreferences preferences) {
        CacheStore store = CacheStore.create(context, preferences);
        long now = System.currentTimeMillis();
        String id = store.getId();
        long timestamp = store.getTimestamp();

        // age in seconds
        long age = Math.abs(now - timestamp) / 1000;
        if (TextUtils.isEmpty(id) || age > store.getMaxAge()) {
            String newId = ConfigFetcher.startFetch(context, store, now);
            if (DebugLog.enabled) {
                DebugLog.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 228), StringDecryptor.decodeAndDecrypt(new byte[]{}, 200) + newId + StringDecryptor.decodeAndDecrypt(new byte[]{}, 65) + timestamp + XorStringDecoder.decodeXor(new byte[]{}, 56) + store.getMaxAge());
            }
            return newId;
        }

        // With the defaults of 28800 and 14400, an id 20000 s old skips the fetch but has its time
        // reset to now, so the next call sees an age near zero.
        if (age > store.getRefreshInterval()) {
            store.saveTimestamp(now);
            if (DebugLog.enabled) {
                DebugLog.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36), XorStringDecoder.decodeXor(new byte[]{}, 237) + id + XorStringDecoder.decodeXor(new byte[]{}, 229) + timestamp + XorStringDecoder.decodeXor(new byte[]{}, 177) + store.getRefreshInterval());
            }
            return id;
        }

        if (DebugLog.enabled) {
            DebugLog.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 19), StringDecryptor.decodeAndDecrypt(new byte[]{}, 78) + id + StringDecryptor.decodeAndDecrypt(new byte[]{}, 42) + timestamp + StringDecryptor.decodeAndDecrypt(new byte[]{}, 138) + store.getRefreshInterval());
        }
        return id;
    }

}
