/*
 * Keeps server-supplied settings in an IdPreferences store and refreshes them when the cache is
 * stale. init must run before the other methods, since it creates the store, the listener list and
 * a main-thread Handler. refreshConfig queues the caller's listener and decides from a stored
 * marker and the last update time whether to fetch. fetchFromServer writes the parsed map into the
 * store and records the time. Queued listeners are called on the main thread and then cleared,
 * either when the cache is judged fresh or after the request ends.
 */
package com.vivo.unionsdk.config;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.deviceid.IdPreferences;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.LoadedData;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class RemoteConfigManager {
    /**
     * Default cache lifetime, counted in INTERVAL_UNIT steps of 60000 ms (one minute), so 60 means
     * 60 × 60000 = 3,600,000 ms, one hour.
     */
    private static long DEFAULT_CACHE_INTERVAL = 60;
    private static long INTERVAL_UNIT = 60000;
    private Context context;
    private List<Listener> listeners;
    private Handler mainHandler;
    private boolean loading = false;
    private IdPreferences prefStore;

    public interface Listener {
        void onUpdated();
    }

    private RemoteConfigManager() {
    }

    /**
     * Holder's static field creates the one instance when getInstance first runs.
     */
    public static RemoteConfigManager getInstance() {
        return Holder.getInstance();
    }

    public void init(Context context) {
        // Keeps the application context, which outlives any Activity context passed in.
        this.context = context.getApplicationContext();
        this.prefStore = new IdPreferences(this.context);
        // Listeners are added on the caller's thread and iterated on the main thread, so a
        // synchronized Vector is used.
        this.listeners = new Vector<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads the store that fetchFromServer fills; str2 is returned when the key is absent.
     */
    public String getConfig(String str, String str2) {
        return this.prefStore.getString(str, str2);
    }

    public void refreshConfig(String str, Listener listener) {
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), StringDecryptor.decodeAndDecrypt(new byte[]{}, 113) + str);
        if (listener != null) {
            this.listeners.add(listener);
        }
        String storedValue = this.prefStore.getString(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 81), "");
        boolean upToDate = false;
        // If the stored marker contains the given string, the cache counts as current whatever its
        // age; a null or empty string never matches.
        if (!TextUtils.isEmpty(str) && storedValue.contains(str)) {
            LOG.i(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 175), StringDecryptor.decodeAndDecrypt(new byte[]{}, 86));
            upToDate = true;
        }
        long lastUpdateTime = ChannelPrefs.getInstance(this.context).getLastUpdateTime();
        try {
            IdPreferences oaidStore = this.prefStore;
            // The stored interval is in minutes: "30" gives 30 × 60000 = 1,800,000 ms. A
            // non-numeric value throws NumberFormatException, which is caught below and leaves
            // upToDate as the marker check set it.
            long interval = ((long) Integer.parseInt(oaidStore.getString(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 237), String.valueOf(DEFAULT_CACHE_INTERVAL)))) * INTERVAL_UNIT;
            LOG.i(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 115), StringDecryptor.decodeAndDecrypt(new byte[]{}, 168) + interval);
            LOG.i(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 160), XorStringDecoder.decodeAndDecrypt(new byte[]{}, 62) + lastUpdateTime);
            LOG.i(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 166), StringDecryptor.decodeAndDecrypt(new byte[]{}, 13) + System.currentTimeMillis());
            // The cached config is still fresh, no request needed
            if (interval + lastUpdateTime > System.currentTimeMillis()) {
                upToDate = true;
            }
        } catch (Exception e) {
            LOG.e(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 157), XorStringDecoder.decodeAndDecrypt(new byte[]{}, 96) + e);
        }
        if (upToDate) {
            notifyListeners();
            return;
        }
        // Once an earlier fetch has succeeded (time non-zero), listeners get the old values at
        // once and the fetch still runs; on first use (time 0) they wait for the fetch.
        if (lastUpdateTime != 0) {
            notifyListeners();
        }
        fetchFromServer(str);
    }

    private void notifyListeners() {
        // Listeners run on the main thread after this method returns, and the list is cleared
        // after the loop, so each queued listener is called once per notification.
        this.mainHandler.post(new Runnable() {

            @Override // java.lang.Runnable
            public void run() {
                for (Listener listener : RemoteConfigManager.this.listeners) {
                    listener.onUpdated();
                }
                RemoteConfigManager.this.listeners.clear();
            }
        });
    }

    private void fetchFromServer(String str) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 50), XorStringDecoder.decodeAndDecrypt(new byte[]{}, 144));
        hashMap.put(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 222), str);
        hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102), StringDecryptor.decodeAndDecrypt(new byte[]{}, 164));
        // One more stored value is sent only on API level 29 and above.
        if (Build.VERSION.SDK_INT >= 29) {
            String storedValue = new IdPreferences(this.context).getString(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 243), "");
            hashMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133), storedValue);
        }
        hashMap.put(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 186), CookieSync.getInstance(this.context).getLastAccount());
        DataLoader.load(ServerUrls.CONFIG_URL, hashMap, new DataLoadListener() {

            @Override // com.vivo.unionsdk.loader.DataLoadListener
            public void onDataLoadFailed(LoadError loadError) {
                LOG.i(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 181), StringDecryptor.decodeAndDecrypt(new byte[]{}, 235) + loadError.toString());
                RemoteConfigManager.this.notifyListeners();
                RemoteConfigManager.this.loading = false;
            }

            @Override // com.vivo.unionsdk.loader.DataLoadListener
            public void onDataLoadSucceeded(LoadedData loadedData) {
                // ConfigParser returns a Map of strings, which is written into the store that
                // getConfig reads.
                Map map = (Map) loadedData.getData();
                if (map != null) {
                    RemoteConfigManager.this.prefStore.putAll(map);
                }
                RemoteConfigManager.this.notifyListeners();
                // The update time is recorded only on success, so after a failed fetch the next
                // refresh still sees the old time.
                ChannelPrefs.getInstance(RemoteConfigManager.this.context).setLastUpdateTime(System.currentTimeMillis());
                RemoteConfigManager.this.loading = false;
            }
        }, new ConfigParser(this.context));
    }

    public static class Holder {
        private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

        public static RemoteConfigManager getInstance() {
            return INSTANCE;
        }
    }
}
