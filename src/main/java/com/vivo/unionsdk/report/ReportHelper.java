/*
 * Gathers device, account, app and time fields into a string map and sends it through
 * DataLoader.load, choosing one of two encoded targets by whether the return code is 0. A
 * process-wide singleton holds the application context, a Handler on its own background
 * HandlerThread exposed through getHandler, and a cached identifier. fillParams first resolves
 * login name and token from AccountCache when none is given, adds the shared fields, optionally
 * adds channel parameters, and ends with fillDeviceIds. getUuid reads the identifier from memory,
 * then from ChannelPrefs, and only creates and saves a random one when both are empty.
 */
package com.vivo.unionsdk.report;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.deviceid.DeviceIdInfo;
import com.vivo.unionsdk.deviceid.IdPreferences;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientHelper;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ReportHelper {
    private static ReportHelper instance;
    /**
     * Twelve encoded entries; a value found here under the first key checked in fillDeviceIds
     * makes it skip adding any device identifiers.
     */
    private static final List<String> ignoredValues = new ArrayList<String>() {
        {
            add(StringDecryptor.decodeAndDecrypt(new byte[0], 48));
            add(StringDecryptor.decodeAndDecrypt(new byte[0], 104));
            add(XorStringDecoder.decodeXor(new byte[0], 168));
            add(StringDecryptor.decodeAndDecrypt(new byte[0], 168));
            add(StringDecryptor.decodeAndDecrypt(new byte[0], 97));
            add(StringDecryptor.decodeAndDecrypt(new byte[0], 225));
            add(XorStringDecoder.decodeXor(new byte[0], 149));
            add(StringDecryptor.decodeAndDecrypt(new byte[0], 1));
            add(XorStringDecoder.decodeXor(new byte[0], 228));
            add(XorStringDecoder.decodeXor(new byte[0], 254));
            add(StringDecryptor.decodeAndDecrypt(new byte[0], 134));
            add(StringDecryptor.decodeAndDecrypt(new byte[0], 34));
        }
    };
    private Context context;
    /**
     * Runs on a dedicated HandlerThread started in the constructor, keeping posted work off the
     * caller's thread.
     */
    private Handler handler;
    private String uuid;

    private ReportHelper(Context context2) {
        this.context = context2;
        HandlerThread handlerThread = new HandlerThread(StringDecryptor.decodeAndDecrypt(new byte[0], 42));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public static synchronized ReportHelper getInstance(Context context2) {
        ReportHelper reportHelper;
        synchronized (ReportHelper.class) {
            if (instance == null) {
                // The application context is stored, so the singleton does not keep the caller's
                // Context alive; later calls ignore their argument.
                instance = new ReportHelper(context2.getApplicationContext());
            }
            reportHelper = instance;
        }
        return reportHelper;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public static void report(HashMap<String, String> params, Context context2, int retCode, String name, String loginUserName, String loginToken, boolean channelInfo) {
        fillParams(params, context2, retCode, name, loginUserName, loginToken, channelInfo);
        // A retCode of 0 selects one encoded target and every other code the second, with the same
        // filled map.
        DataLoader.load(retCode == 0 ? StringDecryptor.decodeAndDecrypt(new byte[0], 107) : StringDecryptor.decodeAndDecrypt(new byte[0], 101), params, null, null);
    }

    public String getUuid() {
        // The assignment inside the condition loads the persisted value into the cache, so storage
        // is read only while the cache is empty.
        if (!TextUtils.isEmpty(this.uuid) || !TextUtils.isEmpty(this.uuid = ChannelPrefs.getInstance(this.context).getUuid())) {
            return this.uuid;
        }
        // Saved immediately so later instances and process restarts reuse the same value instead
        // of generating a new one.
        this.uuid = UUID.randomUUID().toString();
        ChannelPrefs.getInstance(this.context).saveUuid(this.uuid);
        return this.uuid;
    }

    private static void fillParams(HashMap<String, String> params, Context context2, int retCode, String name, String loginUserName, String loginToken, boolean channelInfo) {
        if (params == null) {
            params = new HashMap<>();
        }
        // With no login name supplied, a matching account record supplies both name and token;
        // otherwise only the current account name is used and the token stays as passed.
        if (TextUtils.isEmpty(loginUserName)) {
            AccountRecord ar = AccountCache.getInstance().findAccount(name);
            if (ar != null) {
                String loginName = ar.getLoginName();
                loginToken = ar.getUserToken();
                loginUserName = loginName;
            } else {
                loginUserName = AccountCache.getInstance().getCurrentAccount();
            }
        }
        String productName = Device.getProductName();
        String productNameKey = StringDecryptor.decodeAndDecrypt(new byte[0], 212);
        params.put(productNameKey, productName);
        String deviceId = ReportHelper.getInstance(context2).getUuid();
        params.put(XorStringDecoder.decodeXor(new byte[0], 175), deviceId);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 118), timeStamp);
        String key = XorStringDecoder.decodeXor(new byte[0], 69);
        try {
            // Any Throwable while formatting the date is logged and that key is left unset, so
            // reporting continues.
            params.put(key, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable t) {
            String tStr = t.toString();
            LOG.i(XorStringDecoder.decodeXor(new byte[0], 188), tStr);
        }
        String pkg = Helpers.formatPackageVersion(context2);
        params.put(XorStringDecoder.decodeXor(new byte[0], 42), pkg);
        String retCodeStr = String.valueOf(retCode);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 87), retCodeStr);
        params.put(XorStringDecoder.decodeXor(new byte[0], 186), name);
        params.put(XorStringDecoder.decodeXor(new byte[0], 134), StringDecryptor.decodeAndDecrypt(new byte[0], 97));
        params.put(XorStringDecoder.decodeXor(new byte[0], 77), loginUserName);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 236), loginToken);
        // The version-code field is added only while SdkInitializer reports enabled.
        if (SdkInitializer.getInstance().isEnabled()) {
            String versionCode = "" + Helpers.getAppVersionCode(context2, XorStringDecoder.decodeXor(new byte[0], 153));
            params.put(XorStringDecoder.decodeXor(new byte[0], 22), versionCode);
        }
        String vvCode = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 144), vvCode);
        // The client id is stored with an encoded prefix concatenated before it.
        String clientId = StringDecryptor.decodeAndDecrypt(new byte[0], 21) + DynamicClientHelper.getInstance().getClientId();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 246), clientId);
        // Channel parameters are included only when the caller asks for them.
        if (channelInfo) {
            String channelParams = ChannelInfoManager.getInstance().getChannelParams();
            params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 172), channelParams);
        }
        fillDeviceIds(params, context2);
    }

    public static void fillDeviceIds(HashMap<String, String> params, Context context2) {
        String vaid = params.get(StringDecryptor.decodeAndDecrypt(new byte[0], 210));
        // Returns early, adding nothing, when the existing value under this key is non-empty and
        // listed in ignoredValues.
        if (!TextUtils.isEmpty(vaid) && ignoredValues.contains(vaid)) {
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[0], 172), XorStringDecoder.decodeXor(new byte[0], 51));
            return;
        }
        String oaid = params.get(XorStringDecoder.decodeXor(new byte[0], 51));
        // Identifiers are filled unless the value read as vaid equals one of two encoded strings
        // while the second lookup is empty; that case falls through to the log at the end.
        if (!TextUtils.equals(vaid, XorStringDecoder.decodeXor(new byte[0], 37)) && !TextUtils.equals(vaid, XorStringDecoder.decodeXor(new byte[0], 202)) || !TextUtils.isEmpty(oaid)) {
            // Identifier lookup runs only on API 28 and later; older devices get no entries from
            // this block.
            if (Build.VERSION.SDK_INT >= 28) {
                IdInfo deviceIds = Device.getDeviceAvalidIds(context2);
                if (deviceIds != null) {
                    String vaid2 = deviceIds.getVaid();
                    String vaidKey = StringDecryptor.decodeAndDecrypt(new byte[0], 73);
                    params.put(vaidKey, vaid2);
                    // A missing second identifier from the device lookup falls back to the value
                    // stored in IdPreferences, defaulting to empty.
                    String oaid2 = deviceIds instanceof DeviceIdInfo ? ((DeviceIdInfo) deviceIds).getOaid() : "";
                    if (TextUtils.isEmpty(oaid2)) {
                        oaid2 = new IdPreferences(context2).getString(StringDecryptor.decodeAndDecrypt(new byte[0], 37), "");
                    }
                    String oaidKey = XorStringDecoder.decodeXor(new byte[0], 254);
                    params.put(oaidKey, oaid2);
                } else {
                    String vaidKey2 = StringDecryptor.decodeAndDecrypt(new byte[0], 95);
                    params.put(vaidKey2, "");
                    String oaidKey2 = StringDecryptor.decodeAndDecrypt(new byte[0], 188);
                    params.put(oaidKey2, "");
                }
            }
            // IMEI is added only with a non-null context, a default-preference flag set to true,
            // and an API level below 29.
            if (context2 != null && PreferenceManager.getDefaultSharedPreferences(context2).getBoolean(StringDecryptor.decodeAndDecrypt(new byte[0], 9), false) && Build.VERSION.SDK_INT < 29) {
                String imei = Device.getImei(context2);
                params.put(StringDecryptor.decodeAndDecrypt(new byte[0], 69), imei);
            }
            return;
        }
        LOG.i(XorStringDecoder.decodeXor(new byte[0], 52), XorStringDecoder.decodeXor(new byte[0], 112));
    }
}
