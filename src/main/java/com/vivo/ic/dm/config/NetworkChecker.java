/*
 * Decides whether the current network passes an HTTP probe, and caches the outcome per network
 * identity. Two lazily created singletons, with ids 1 and 2, each hold a volatile state that moves
 * from init to running and then to success or failed. startCheck runs checkNetwork on a worker
 * thread when called from the main looper, or inline otherwise. It then records the state and the
 * network id under mLock and wakes any waiters. isAvailable reuses the cached state while the
 * network id is unchanged; otherwise it starts a check and waits for it. The probe follows
 * redirects by throwing RedirectException back to a retry loop, and scans 200/204 bodies against
 * PATTERNS.
 */
package com.vivo.ic.dm.config;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.NetworkClient;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * 检查网络
 */
public class NetworkChecker {
    public static final int STATE_IDLE = 0;
    private static final int STATE_INIT = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_FAILED = 3;
    private static final int TIMEOUT_MS = 6000;
    private static final int RETRY_LIMIT = 3;
    private static final int LOOP_LIMIT = 6;
    public static final int MAX_REDIRECTS = 7;
    /**
     * Primary instance, built with id 1 by getInstance using double-checked locking.
     */
    private static NetworkChecker sInstance;
    /**
     * Secondary instance, built with id 2; that id equals STATE_SUCCESS, so checkNetwork probes it
     * on any network type.
     */
    private static NetworkChecker sSecondaryInstance;
    private static final String[] PATTERNS = {};
    public static final String ENCODED_CONST_B = StringDecryptor.decodeAndDecrypt(new byte[]{}, 234);
    private static final String ENCODED_CONST_H = StringDecryptor.decodeAndDecrypt(new byte[]{}, 43);
    private static final String ENCODED_CONST_K = StringDecryptor.decodeAndDecrypt(new byte[]{}, 254);
    /**
     * Monitor that isAvailable waits on and that the check runnable notifies once mState and mSsid
     * have been set together.
     */
    private final Object mLock = new Object();
    /**
     * Either 1 or 2; it is passed to NetworkClient when opening connections and is compared with
     * STATE_SUCCESS in checkNetwork.
     */
    private int mId;
    /**
     * Stays null until the constructor or checkNetwork fills it; an empty string makes every later
     * checkNetwork call return false without reading ConfigStore again.
     */
    public String mCheckUrl = null;
    /**
     * Volatile so that isAvailable and startCheck can read it outside mLock; it is written from
     * the check thread.
     */
    private volatile int mState = STATE_INIT;
    /**
     * Network id (SSID, or SIM operator code) captured when the last check finished; isAvailable
     * compares it with the current id to decide whether the cached state still applies.
     */
    private String mSsid = null;


    /**
     * Carries one probe's URLs across redirect retries: originalUrl is the base for resolving
     * Location headers, currentUrl is the next URL to open, and redirectCount is capped by
     * MAX_REDIRECTS.
     */
    public static class RedirectState {
        String originalUrl;
        String currentUrl;
        int redirectCount;
    }

    /**
     * Starts a check only if none has ever run on this instance; a failed or succeeded state is
     * left alone.
     */
    public void ensureChecked(Context context) {
        if (mState == STATE_INIT) {
            startCheck(context);
        }
    }

    /**
     * Returns false before the DownloadManager is initialised. With a matching cached id and
     * success, it returns true immediately; in every other case it rechecks.
     */
    public boolean isAvailable(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }

        String id = resolveNetworkId(context);
        // A null mSsid (no check has completed yet) or a changed network id always forces a new
        // check, even if the last state was success.
        if (mSsid != null && mSsid.equals(id) && (mState == STATE_SUCCESS)) {
        } else {
            //发起check
            startCheck(context);
            //等待结果
            synchronized (mLock) {
                // Off the main thread startCheck has already run the check inline, so this wait is
                // skipped. On the main thread the check is posted, and the caller blocks for up to
                // 5 seconds. After a timeout or interruption, the state is returned as it stands,
                // which is then not success.
                if (mState != STATE_SUCCESS && mState != STATE_FAILED) {
                    try {
                        mLock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mState == STATE_SUCCESS;
    }

    public static NetworkChecker getInstance() {
        if (sInstance == null) {
            synchronized (NetworkChecker.class) {
                if (sInstance == null) {
                    sInstance = new NetworkChecker(1);
                }
            }
        }
        return sInstance;
    }

    public static NetworkChecker getSecondaryInstance() {
        if (sSecondaryInstance == null) {
            synchronized (NetworkChecker.class) {
                if (sSecondaryInstance == null) {
                    sSecondaryInstance = new NetworkChecker(2);
                }
            }
        }
        return sSecondaryInstance;
    }

    /**
     * Reads a system property through getSystemProperty. Unless it equals one specific value, the
     * constructor fixes mCheckUrl now; otherwise mCheckUrl stays null so that checkNetwork builds
     * it from ConfigStore on first use.
     */
    private NetworkChecker(int id) {
        mId = id;
        String k = StringDecryptor.decodeAndDecrypt(new byte[]{}, 190);
        String v = getSystemProperty(k, XorStringDecoder.decodeXor(new byte[]{}, 56));
        if (!(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65).equals(v))) {
            mCheckUrl = XorStringDecoder.decodeXor(new byte[]{}, 20);
        }
    }

    /**
     * 获取 SIM 卡运营商代码，最多取前 6 位数字
     */
    private String getSimOperatorCode(Context context) {
        String mncString = null;
        // A null context yields null, while a missing TelephonyManager or a short operator string
        // yields "0"; callers get different values for these cases.
        if (context == null) {
            return mncString;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(XorStringDecoder.decodeXor(new byte[]{}, 230));
            if (telephonyManager == null) {
                return String.valueOf(0);
            }
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator == null || simOperator.length() < 5) {
                return String.valueOf(0);
            }
            StringBuilder mcc_mnc = new StringBuilder();
            try {
                // Only the first six characters are examined. Leading non-digits are skipped, and
                // collection stops at the first non-digit after a digit. For example, "46001"
                // gives "46001", "ab12cd" gives "12" and "3102607" gives "310260".
                int length = simOperator.length() > 6 ? 6 : simOperator.length();

                for (int i = 0; i < length; i++) {

                    if (Character.isDigit(simOperator.charAt(i))) {
                        mcc_mnc.append(simOperator.charAt(i));
                    } else {
                        if (mcc_mnc.length() > 0) {
                            break;
                        }
                    }
                }
                mncString = mcc_mnc.toString();
            } catch (Exception e) {
                e.printStackTrace();
                mncString = String.valueOf(0);
            }
            return mncString;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the SSID only when the active network is of WiFi type; for any other active network,
     * no active network or an exception, it returns null.
     */
    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager conManager = (ConnectivityManager) context
                    .getSystemService(XorStringDecoder.decodeXor(new byte[]{}, 117));
            if (conManager == null) {
                return null;
            }
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            if (networkInfo != null && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164));
                if (wifiManager == null) {
                    return null;
                }
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info == null) {
                    return null;
                }
                return info.getSSID();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * WiFi SSID first, falling back to the SIM operator code when the SSID is null or empty, so
     * the cache key changes when the user switches networks or SIMs.
     */
    private String resolveNetworkId(Context context) {
        String id = getWifiSsid(context);
        if (TextUtils.isEmpty(id)) {
            id = getSimOperatorCode(context);
        }
        return id;
    }


    /**
     * Returns the probe outcome, or false when no check URL is configured or the network type
     * rules out probing.
     */
    private boolean checkNetwork(Context context, int id) {
        if (mCheckUrl == null) {
            String v = ConfigStore.getInstance().getString(XorStringDecoder.decodeXor(new byte[]{}, 213), null);
            // A missing config value is recorded as an empty URL, so this lookup happens only once
            // per instance; a present value is wrapped between two fixed strings to form the URL.
            if (v == null) {
                mCheckUrl = "";
            } else {
                mCheckUrl = StringDecryptor.decodeAndDecrypt(new byte[]{}, 159) + v + StringDecryptor.decodeAndDecrypt(new byte[]{}, 225);
            }
        }
        if (TextUtils.isEmpty(mCheckUrl)) {
            return false;
        }
        // Id 2 (the secondary instance) equals STATE_SUCCESS and so skips the network-type test
        // below; id 1 goes on to the type checks.
        if (id == STATE_SUCCESS) {//强制检查
            return probeUrl(id);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(XorStringDecoder.decodeXor(new byte[]{}, 30));
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A mobile connection is never probed; only a connected WiFi network is, and no active
        // network also gives false.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return false;
        } else if (info != null && info.getState() == NetworkInfo.State.CONNECTED
                && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return probeUrl(id);
        } else {
            return false;
        }
    }


    /**
     * Looks up a class and a static String method by name through reflection and calls it with the
     * key. Any Throwable, or a null or empty result, falls back to defaultValue.
     */
    private static String getSystemProperty(String key,
                                            String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116));
            Method get = c.getMethod(StringDecryptor.decodeAndDecrypt(new byte[]{}, 178), new Class[]{String.class});
            value = (String) get.invoke(null, new Object[]{key});
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (value == null || value.length() == 0) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Retries the request up to 10 times in total. A redirect loops with the updated currentUrl,
     * and a socket timeout also loops but ends with false on the third timeout (RETRY_LIMIT). Any
     * other exception ends the loop with the last result.
     */
    private boolean probeUrl(int id) {
        boolean result = false;
        HttpURLConnection conn = null;
        int loopCount = 0;
        boolean finished = false;
        RedirectState redirectState = new RedirectState();
        // Both fields start at the configured URL; redirects later change only currentUrl, so
        // relative locations always resolve against the first URL.
        redirectState.currentUrl = redirectState.originalUrl = mCheckUrl;
        while (!finished && loopCount < 10) {
            try {
                try {
                    conn = openConnection(redirectState.currentUrl, id);
                    if (conn == null) {
                        return false;
                    }
                    // RedirectException extends Throwable, not Exception, so it is caught only by
                    // the inner catch below and not by the outer Exception handler.
                    result = readResponse(redirectState, conn);
                    conn.disconnect();
                    finished = true;
                } catch (RedirectException e) {
                    VLog.i(XorStringDecoder.decodeXor(new byte[]{}, 219), XorStringDecoder.decodeXor(new byte[]{}, 0) + loopCount);
                    loopCount++;
                } catch (SocketTimeoutException e) {
                    VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 144), StringDecryptor.decodeAndDecrypt(new byte[]{}, 48) + loopCount);
                    loopCount++;
                    if (loopCount >= RETRY_LIMIT) {
                        result = false;
                        finished = true;
                    }
                }
            } catch (Exception e) {
                VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 108), StringDecryptor.decodeAndDecrypt(new byte[]{}, 210) + e);
                e.printStackTrace();
                break;
            } finally {
                // Runs on every pass, so a connection opened for a redirect is closed before the
                // next one is opened.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        VLog.i(XorStringDecoder.decodeXor(new byte[]{}, 159), StringDecryptor.decodeAndDecrypt(new byte[]{}, 126) + result + StringDecryptor.decodeAndDecrypt(new byte[]{}, 46) + mId);
        return result;
    }

    /**
     * Returns null if NetworkClient gives no connection, which probeUrl treats as a failed probe.
     * Otherwise the connection gets 6-second connect and read timeouts and two fixed request
     * headers.
     */
    private HttpURLConnection openConnection(String url, int id) throws IOException {
        URL realUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) NetworkClient.getInstance().openConnection(realUrl, null, id);
        if (conn == null) {
            return null;
        }
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83), StringDecryptor.decodeAndDecrypt(new byte[]{}, 120));
        conn.setRequestProperty(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167), XorStringDecoder.decodeXor(new byte[]{}, 151));
        conn.setDoOutput(true);
        conn.setDoInput(true);
        return conn;
    }

    // 返回 true 表示响应内容命中了 PATTERNS 中的某一项
    private boolean readResponse(RedirectState redirectState, HttpURLConnection conn) throws RedirectException {
        int response = 0;
        InputStream in = null;
        BufferedReader reader = null;
        // Starts true, so an SSLPeerUnverifiedException raised before any branch sets result makes
        // this method return true; IOException and every other status set it to false.
        boolean result = true;
        try {
            response = conn.getResponseCode();
            VLog.d(XorStringDecoder.decodeXor(new byte[]{}, 240), StringDecryptor.decodeAndDecrypt(new byte[]{}, 92) + response);
            switch (response) {
                case HttpURLConnection.HTTP_NO_CONTENT:
                case HttpURLConnection.HTTP_OK:
                    in = conn.getInputStream();
                    // Lines are joined without separators before matching, so a pattern can match
                    // across what were line breaks in the body.
                    reader = new BufferedReader(new InputStreamReader(in, StringDecryptor.decodeAndDecrypt(new byte[]{}, 171)));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    String body = sb.toString();
                    VLog.d(XorStringDecoder.decodeXor(new byte[]{}, 81), StringDecryptor.decodeAndDecrypt(new byte[]{}, 14) + body);

                    result = false;
                    // The first pattern that matches, compared case-insensitively, sets true and
                    // stops the scan. An empty body, or one that no pattern matches, stays false.
                    if (!TextUtils.isEmpty(body)) {
                        for (String pattern : PATTERNS) {
                            Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(body);
                            if (m.find()) {
                                VLog.d(XorStringDecoder.decodeXor(new byte[]{}, 12), StringDecryptor.decodeAndDecrypt(new byte[]{}, 160) + m.group());
                                result = true;
                                break;
                            }
                        }
                    }
                    break;
                case HttpURLConnection.HTTP_MOVED_PERM://301
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                case 307:
                    // handleRedirect throws RedirectException when it accepts the redirect. If it
                    // returns instead (limit reached, no Location, bad URI), control falls through
                    // to default and the result is false.
                    handleRedirect(redirectState, conn, response);
                default:
                    result = false;
                    break;
            }
        } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
            VLog.i(XorStringDecoder.decodeXor(new byte[]{}, 17), XorStringDecoder.decodeXor(new byte[]{}, 175) + e);
        } catch (IOException e) {
            VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 213), StringDecryptor.decodeAndDecrypt(new byte[]{}, 50) + e);
            e.printStackTrace();
            result = false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void handleRedirect(RedirectState redirectState, HttpURLConnection conn, int response) throws RedirectException {
        VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), XorStringDecoder.decodeXor(new byte[]{}, 201) + response);
        // After MAX_REDIRECTS (7) accepted redirects, further redirect statuses are not followed.
        if (redirectState.redirectCount >= MAX_REDIRECTS) {
            return;
        }
        String location = conn.getHeaderField(XorStringDecoder.decodeXor(new byte[]{}, 200));
        if (TextUtils.isEmpty(location)) {
            return;
        }

        VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166), StringDecryptor.decodeAndDecrypt(new byte[]{}, 120) + location);
        try {
            location = new URI(redirectState.originalUrl).resolve(new URI(location)).toString();
        } catch (URISyntaxException e) {
            VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 135), StringDecryptor.decodeAndDecrypt(new byte[]{}, 21) + location + XorStringDecoder.decodeXor(new byte[]{}, 19) + redirectState.originalUrl);
            return;
        }
        // Count and URL are updated before throwing, so probeUrl's next pass opens the new
        // location.
        redirectState.redirectCount++;
        redirectState.currentUrl = location;
        throw new RedirectException();
    }

    /**
     * Used only as a control-flow signal from handleRedirect to probeUrl; it carries no data,
     * since the new URL travels in RedirectState.
     */
    public static class RedirectException extends Throwable {

    }

    /**
     * A no-op before the DownloadManager is initialised, or while a check is already running on
     * this instance.
     */
    public void startCheck(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        // The read and the write of mState are not atomic together, so two threads calling at once
        // can both pass this test.
        if (mState == STATE_RUNNING) {
            VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32), StringDecryptor.decodeAndDecrypt(new byte[]{}, 67) + mId);
            return;
        }
        mState = STATE_RUNNING;
        final Context applicationContext = context;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A true result from checkNetwork (a pattern matched) stores STATE_FAILED, and
                // false stores STATE_SUCCESS.
                boolean result = checkNetwork(applicationContext, mId);
                // State and network id are written together under the lock before notifyAll, so a
                // woken isAvailable sees both from the same check.
                synchronized (mLock) {
                    mState = result ? STATE_FAILED : STATE_SUCCESS;
                    mSsid = resolveNetworkId(applicationContext);
                    VLog.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244), XorStringDecoder.decodeXor(new byte[]{}, 174) + mSsid + StringDecryptor.decodeAndDecrypt(new byte[]{}, 10) + mState);
                    mLock.notifyAll();
                }
            }
        };
        // On the main looper the work is posted to ThreadManager; on any other thread it runs on
        // the caller's thread, so startCheck blocks there until the probe finishes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post2(runnable, StringDecryptor.decodeAndDecrypt(new byte[]{}, 233));
        } else {
            runnable.run();
        }
    }
}
