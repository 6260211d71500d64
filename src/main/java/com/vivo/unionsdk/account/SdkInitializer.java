/*
 * Holds the SDK's enabled flag, report level and priority in a shared singleton and runs its
 * start-up sequence. initialize sends one of two reports depending on whether SdkConfigManager
 * judges the SDK available at the current priority, refreshes the session state when it is
 * available, then calls checkUpdate. checkUpdate starts a remote config refresh whose listener
 * stores a blocked flag in ChannelPrefs, and runs UpdateChecker only when remote config, app type,
 * OS level and device type all allow it. configure and setReportLevel change the fields that the
 * reports and availability checks read, so their call order matters.
 */
package com.vivo.unionsdk.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.config.RemoteConfigManager;
import com.vivo.unionsdk.update.check.UpdateChecker;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class SdkInitializer {

    public static class SingletonHolder {
        public static final SdkInitializer instance = new SdkInitializer();
    }

    public static SdkInitializer getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Defaults: enabled, report level 1, priority 1; the constructor is public but getInstance
     * hands out the single holder instance.
     */
    public SdkInitializer() {
        enabled = true;
        reportLevel = 1;
        priority = 1;
    }
    private boolean enabled;
    private int reportLevel;
    private int priority;

    /**
     * Picks a config key by device type; once the refresh completes, the listener marks the app
     * blocked when that key's list contains a fixed token or the current product name, and an
     * empty list stores false.
     */
    private void checkVivoDevice(final Context context) {
        final String appType = Helpers.isVivoMobile() ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 231) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 206);

        RemoteConfigManager.getInstance().refreshConfig(context.getPackageName(), new RemoteConfigManager.Listener() {
            @Override
            public void onUpdated() {
                String blacklist = RemoteConfigManager.getInstance().getConfig(appType, "");
                boolean blocked = !TextUtils.isEmpty(blacklist) && (blacklist.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225)) || blacklist.contains(Device.getProductName()));
                ChannelPrefs.getInstance(context).putBoolean(appType, blocked);
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Once priority holds -1 it never changes: configure(true, -1) then configure(true, 5) leaves
     * priority at -1.
     */
    public void configure(boolean enable, int prio) {
        enabled = enable;
        if (priority != -1) {
            priority = prio;
        }
    }

    public void checkUpdate(Context ctx) {
        if (ctx == null) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), StringDecryptor.decodeAndDecrypt(new byte[]{}, 86));
            return;
        }

        checkVivoDevice(ctx);

        String remoteEnabled = RemoteConfigManager.getInstance().getConfig(XorStringDecoder.decodeXor(new byte[]{}, 199), StringDecryptor.decodeAndDecrypt(new byte[]{}, 27));
        boolean flag1 = TextUtils.equals(remoteEnabled, StringDecryptor.decodeAndDecrypt(new byte[]{}, 140));

        // The default 23 is passed both to the config lookup and to the integer parse.
        int minVersion = Helpers.stringToInt(RemoteConfigManager.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137), String.valueOf(23)), 23);

        // flag2 becomes true only for a third-party app whose remote flag matched.
        boolean flag2 = false;
        if (!Helpers.isThirdApp()) {
        } else if (!flag1) {
        } else {
            flag2 = true;
        }
        // With the default minVersion 23, a device on API 22 skips the update check.
        if (flag2 && Build.VERSION.SDK_INT >= minVersion && !Helpers.isVivoMobile()) {
            UpdateChecker.checkUpdate(ctx);
        }

        String msg = StringDecryptor.decodeAndDecrypt(new byte[]{}, 106) + Helpers.isVivoMobile();
        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 245), msg);
    }

    public void initialize(Context ctx) {
        // Setting enabled here means a later setReportLevel call is ignored.
        enabled = true;
        Context ctxAppVersion = ctx.getApplicationContext();
        // Available: a timestamped report at level 1 via the application context; otherwise a
        // report carrying reportLevel, sent at the current priority.
        if (SdkConfigManager.getInstance().checkAvailability(ctx, priority)) {
            HashMap<String, String> params = new HashMap<>();
            String ts = String.valueOf(System.currentTimeMillis());
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), ts);
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143), XorStringDecoder.decodeXor(new byte[]{}, 60));
            params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139), XorStringDecoder.decodeXor(new byte[]{}, 220));
            ReportHelper2.sendReport(params, ctxAppVersion, 1, ctxAppVersion.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 255), StringDecryptor.decodeAndDecrypt(new byte[]{}, 39));
            String lvl = String.valueOf(reportLevel);
            params.put(XorStringDecoder.decodeXor(new byte[]{}, 134), lvl);
            ReportHelper2.sendReport(params, ctx, priority, ctx.getPackageName(), null);
        }

        // Availability is asked again rather than reusing the result above.
        if (SdkConfigManager.getInstance().checkAvailability(ctx, priority)) {
            UnionSdk.getInstance().refreshSessionState();
        }

        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 8), StringDecryptor.decodeAndDecrypt(new byte[]{}, 88));
        checkUpdate(ctx);
    }

    /**
     * Only takes effect while disabled: configure(false, 1) then setReportLevel(3) stores 3, but
     * after initialize the call does nothing.
     */
    public void setReportLevel(int level) {
        if (enabled) {
            return;
        }
        reportLevel = level;
    }
}
