/*
 * Creates a new random id, saves it with its time, and returns it at once, while a background task
 * asks a content provider for a JSON config tied to that id. Only two numeric fields of the reply
 * are written back through CacheStore.saveTimestamps; the status and id fields are only logged.
 * Failures are caught and logged, never thrown to the caller.
 */
package com.vivo.ad.cache;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {
    private static ExecutorService executor;

    public static void fetch(Context context, String serviceId, CacheStore store) {
        doFetch(context, serviceId, store);
    }

    private static void doFetch(Context context, String serviceId, CacheStore store) {
        boolean result = false;
        try {
            Uri uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 113));
            Bundle params = new Bundle();
            params.putString(XorStringDecoder.decodeXor(new byte[]{}, 37), serviceId);
            // Ask the content provider for the config belonging to this id
            BaseBundle bundle = context.getContentResolver().call(uri, XorStringDecoder.decodeXor(new byte[]{}, 163), null, params);
            if (bundle != null) {
                String config = bundle.getString(XorStringDecoder.decodeXor(new byte[]{}, 56));

                DebugLog.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), XorStringDecoder.decodeXor(new byte[]{}, 77) + config);

                // Any non-empty reply counts as success, even if it then fails to parse as JSON.
                if (!TextUtils.isEmpty(config)) {
                    result = true;
                    try {
                        JSONObject o = new JSONObject(config);

                        int status = o.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
                        String id = o.optString(XorStringDecoder.decodeXor(new byte[]{}, 4));
                        // Absent fields default to -1, which saveTimestamps ignores, so the
                        // earlier stored values are kept.
                        long maxAge = o.optLong(XorStringDecoder.decodeXor(new byte[]{}, 243), -1);
                        long expireTime = o.optLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), -1);

                        store.saveTimestamps(maxAge, expireTime);

                        DebugLog.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227), XorStringDecoder.decodeXor(new byte[]{}, 167) + status + XorStringDecoder.decodeXor(new byte[]{}, 104) + id + XorStringDecoder.decodeXor(new byte[]{}, 110) + maxAge + XorStringDecoder.decodeXor(new byte[]{}, 26) + expireTime);
                    } catch (JSONException e) {
                        DebugLog.logError(XorStringDecoder.decodeXor(new byte[]{}, 166), StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), e);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the provider call or the reply handling lands here and leaves
            // result false, so the failure message below is logged.
            DebugLog.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), XorStringDecoder.decodeXor(new byte[]{}, 120), e);
        }

        if (!result) {
            DebugLog.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58), StringDecryptor.decodeAndDecrypt(new byte[]{}, 229));
        }
    }

    public static String startFetch(final Context context, final CacheStore store, final long timestamp) {
        final String id = Integer.toString(Math.abs(new Random().nextInt()));
        // The id is stored before the fetch is queued, so callers see it as fresh right away even
        // if the fetch never succeeds.
        store.saveId(id, timestamp);
        if (executor == null) {
            // With zero core threads, one maximum thread and an unbounded queue, fetches run one
            // at a time in submit order, and the single worker exits after 3 s idle.
            executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetch(context, id, store);
            }
        });
        return id;
    }
}
