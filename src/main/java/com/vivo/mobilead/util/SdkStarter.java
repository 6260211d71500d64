/*
 * Starts the ad SDK, records whether start-up succeeded and gathers a map of diagnostic values.
 * startSdk applies one config flag, initialises LayerView and registers a listener whose callbacks
 * write the shared volatile initialized flag, which getInitialized reads. collectInfo fills its
 * map stage by stage and stops at the first query that fails.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import config.AdConfigSource;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import layer.LayerView;

public class SdkStarter {
    /**
     * volatile, so a value written by the start listener is seen by threads calling
     * getInitialized; it stays false until onStartSuccess runs.
     */
    private static volatile boolean initialized = false;

    /**
     * Returns its argument, so a caller can set and test the flag in one expression.
     */
    public static boolean setInitialized(boolean z) {
        initialized = z;
        return z;
    }

    public static void startSdk(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        // The flag map is applied before LayerView.init is called.
        Map<String, Boolean> config = new HashMap<>();
        config.put(XorStringDecoder.decodeXor(new byte[]{}, 148), false);
        AdConfigSource.applyFlags(config);
        LayerView.init(context, appId);
        LayerView.setStartListener(new LayerView.StartListener() {
            @Override
            public void onStartSuccess() {
                setInitialized(true);
            }

            @Override
            public void onStartFailed(Exception e) {
                setInitialized(false);
                String tag = XorStringDecoder.decodeXor(new byte[]{}, 249);
                String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 196);
                Logger.logVerboseWithThrowable(tag, msg, e);
            }
        });
    }

    public static boolean getInitialized() {
        return initialized;
    }

    public static void setLogEnabled(boolean enabled) {
        AdConfigSource.setEnabled(enabled);
    }

    public static Map<String, String> collectInfo(String appId) {
        Map<String, String> infoMap = new HashMap<>();
        // These four keys are always present with empty values, even for an empty appId or a
        // failed query.
        infoMap.put(XorStringDecoder.decodeXor(new byte[]{}, 26), "");
        infoMap.put(XorStringDecoder.decodeXor(new byte[]{}, 153), "");
        infoMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86), "");
        infoMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102), "");
        if (TextUtils.isEmpty(appId)) {
            return infoMap;
        }
        String queryKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 83);
        // Each query stage returns the map built so far when it throws. For example, if
        // queryForApp throws, neither its result nor appId is added, and the version is never
        // read.
        try {
            infoMap.put(queryKey, LayerView.getInstance().query(null));
        } catch (Exception e) {
            return infoMap;
        }
        String appQueryKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 43);
        try {
            infoMap.put(appQueryKey, LayerView.getInstance().queryForApp(appId));
            infoMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), appId);
        } catch (Exception e) {
            return infoMap;
        }
        String versionKey = XorStringDecoder.decodeXor(new byte[]{}, 221);
        try {
            // A failure here is swallowed, and the values already collected are returned.
            infoMap.put(versionKey, com.vivo.mobilead.manager.ConfigManager.getInstance().getVersion());
        } catch (Exception e) {
            // keep the values collected so far
        }
        return infoMap;
    }
}
