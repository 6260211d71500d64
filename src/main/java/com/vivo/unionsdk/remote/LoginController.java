/*
 * Connects to the installed game service and reports the outcome of SDK initialization. start
 * moves state to 2 and calls connect, which disconnects any earlier session, then picks
 * PluginServiceManager or LegacySession from the service version, login type and host package, and
 * starts the connection. The session calls back onFinished, which on failure drops the session and
 * starts SdkConfigManager, and then reportState stores the result, forwards it to UnionSdk, may
 * show a toast and sends a report.
 */
package com.vivo.unionsdk.remote;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.account.SdkConfigManager;
import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.manifest.EnvChecker;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class LoginController implements PluginConnectionBase.ConnectionListener {

    private Context appContext;
    private String sdkKey;
    private int type;
    private PluginConnectionBase session;
    private boolean useNewSession = false;

    /**
     * Starts at 1, becomes 2 while a connection is under way, and otherwise holds the last value
     * given to reportState; if onFinished never arrives it stays 2 and start refuses to run again.
     */
    private int state = 1;

    public int getState() {
        return state;
    }

    public PluginConnectionBase getSession() {
        return session;
    }

    public LoginController(Context context, String key, int loginType) {
        appContext = context.getApplicationContext();
        sdkKey = key;
        type = loginType;
    }

    /** The game service's version code, below 0 when it is not installed. */
    public static int serviceVersion(Context context) {
        return Helpers.getAppVersionCode(context, servicePackage());
    }

    /** The game service's package name (a hidden string). */
    public static String servicePackage() {
        return XorStringDecoder.decodeXor(new byte[]{}, 89);
    }

    public static boolean isServiceInstalled(Context context) {
        return serviceVersion(context) >= 0;
    }

    public void start() {
        if (state == 2) {
            LOG.w(XorStringDecoder.decodeXor(new byte[]{}, 177), StringDecryptor.decodeAndDecrypt(new byte[]{}, 107));
            //正在初始化
        } else {
            state = 2;
            connect(true);
        }
    }

    private void reportState(int newState) {
        state = newState;
        UnionSdk.getInstance().onInitResult(state);
        // The toast appears only for results 3 and 4 and only on non-vivo devices; every result is
        // still stored, forwarded and reported.
        if (newState == 3 || newState == 4) {
            if (!Helpers.isVivoMobile()) {
                Toast.makeText(appContext, ServerUrls.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163)), Toast.LENGTH_SHORT).show();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(XorStringDecoder.decodeXor(new byte[]{}, 54), StringDecryptor.decodeAndDecrypt(new byte[]{}, 7));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226), String.valueOf(state));

        ReportHelper2.sendReport(params, appContext, type, appContext.getPackageName(), null);
    }

    public void connect(boolean hasConfig) {
        String value = StringDecryptor.decodeAndDecrypt(new byte[]{}, 163) + hasConfig;
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245), value);
        // Without config no connection is attempted and state 5 is reported at once.
        if (!hasConfig) {
            reportState(5);
        } else {
            // Any earlier session is disconnected first, so two connections never run at the same
            // time.
            if (session != null) {
                session.disconnect();
            }
            int versionCode = serviceVersion(appContext);
            // A negative version means the service is missing and selects the legacy session;
            // otherwise, for example, type 0 with version 8 or type 2 with version 599 selects
            // legacy, while type 1 uses the new session for any installed version.
            if (versionCode < 0) {
                useNewSession = false;
            } else {
                if (type == 0 && versionCode < 9) {
                    useNewSession = false;
                } else if (type == 2 && versionCode < 600) {
                    useNewSession = false;
                } else {
                    useNewSession = true;
                }
            }
            // For one specific host package, a service version below 600 forces the legacy session
            // whatever the login type.
            if (appContext.getPackageName().equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133))) {
                if (versionCode < 600) {
                    useNewSession = false;
                }
            }

            if (useNewSession) {
                session = new PluginServiceManager(appContext, sdkKey, type, versionCode, this);
                EnvChecker.runDynamicEnvCheck(appContext);
            } else {
                session = new LegacySession(appContext, sdkKey, type, this);
                EnvChecker.runDynamicEnvCheck(appContext);
            }
            session.startConnection();
        }
    }

    @Override
    public void onFinished(int result) {
        // A nonzero result drops the session and starts SdkConfigManager before the result is
        // reported.
        if (result != 0) {
            session = null;
            SdkConfigManager.getInstance().start();
        }
        reportState(result);
    }
}
