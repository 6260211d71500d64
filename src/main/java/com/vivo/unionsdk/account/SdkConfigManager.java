/*
 * Holds the application context, app key and config for the SDK and decides whether the SDK counts
 * as enabled. init must run before start, since start passes the stored context, key and config to
 * SdkManager and reads the package name from the context. checkAvailability reads a channel
 * preference, inverted on non-vivo devices, and resolveEnabled falls back to whether start has
 * already run.
 */
package com.vivo.unionsdk.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.m.loader.SdkManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class SdkConfigManager {

    public static class InstanceHolder {
        public static SdkConfigManager instance = new SdkConfigManager();
    }

    private String appKey;
    private Context appContext;
    private VivoConfigInfo configInfo;
    private boolean started = false;

    public static SdkConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context, String appKey, VivoConfigInfo configInfo) {
        // Keeps the application context rather than the given one, so the singleton does not hold
        // on to an activity.
        this.appContext = context.getApplicationContext();
        this.appKey = appKey;
        this.configInfo = configInfo;
    }

    private SdkConfigManager() {
    }

    public String getAppKey() {
        return appKey;
    }

    public void start() {
        // Set before initialization, so resolveEnabled reports true even if SdkManager
        // initialization then fails.
        started = true;
        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 24), StringDecryptor.decodeAndDecrypt(new byte[]{}, 77));
        SdkManager.getInstance().initWithConfig(appContext, appKey, configInfo);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), XorStringDecoder.decodeXor(new byte[]{}, 141));
        ReportHelper2.sendReport(params, appContext, 1, appContext.getPackageName(), null);
    }


    public boolean resolveEnabled(boolean flag) {
        // Parsed as (isVivoMobile || flag) ? flag : started; on a vivo device the flag is returned
        // as is, while off vivo a false flag becomes the started state, e.g. false and started
        // true gives true.
        return Helpers.isVivoMobile() || flag ? flag : started;
    }

    //helper function that check sdk needs to start
    public boolean checkAvailability(Context context, int initType) {
        boolean flag;
        if (Helpers.isVivoMobile()) {
            flag = ChannelPrefs.getInstance(context).getBoolean(XorStringDecoder.decodeXor(new byte[]{}, 238));
        } else {
            flag = !ChannelPrefs.getInstance(context).getBoolean(XorStringDecoder.decodeXor(new byte[]{}, 45));
        }
        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 226), StringDecryptor.decodeAndDecrypt(new byte[]{}, 96) + Helpers.isVivoMobile() + XorStringDecoder.decodeXor(new byte[]{}, 105) + flag);
        // Init type 2 forces the flag to false, so the result depends only on the device check and
        // the started state.
        if (initType == 2) {
            flag = false;
        }

        return getInstance().resolveEnabled(flag);
    }
}
