/*
 * Builds a map of device and client details, sends it through DataLoader.load, and turns the JSON
 * reply into an ApkInfo with its own parser. The details are the report uuid, product name, one
 * fixed pair, OS release and SDK level, connection type, a constant client version and the stored
 * plugin version. The listener then filters the result, so the callback fires only when the offer
 * is newer than the stored plugin, its package is not ignored and hasUpdate is true. A failed load
 * is only logged.
 */
package com.vivo.unionsdk.m.d.c.apk;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.loader.DataParser;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.LoadedData;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.module.update.check.model.ApkInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateRequester {

    public static void requestUpdate(final Context context, final ResponseCallback callback) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        String uuid = ReportHelper.getInstance(context)
            .getUuid();
        // Each key here comes from a decoder call, and the uuid is read from the ReportHelper
        // instance for this context.
        parameters.put(XorStringDecoder.decode(new byte[]{}, 136), uuid);
        String modelName = Device.getProductName();
        parameters.put(StringDecryptor.decrypt(new byte[]{}, 93), modelName);

        /** 固定值参数 */
        parameters.put(XorStringDecoder.decode(new byte[]{}, 166), XorStringDecoder.decode(new byte[]{}, 184));

        String osVersion = Build.VERSION.RELEASE;
        parameters.put(StringDecryptor.decrypt(new byte[]{}, 200), osVersion);

        String osSdk = String.valueOf(Build.VERSION.SDK_INT);
        parameters.put(StringDecryptor.decrypt(new byte[]{}, 106), osSdk);

        String netType = NetworkUnit.getConnectionType(context);
        parameters.put(XorStringDecoder.decode(new byte[]{}, 69), netType);

        // The client version is always the constant 4771, sent as a decimal string like the other
        // numeric values.
        String apkVersion = String.valueOf(4771);
        parameters.put(XorStringDecoder.decode(new byte[]{}, 68), apkVersion);
        final UpdateInfo localInfo = PluginRegistry.getInstance(context).getUpdateInfo();
        // With no stored UpdateInfo the version sent is 0. localInfo is also captured for the
        // version comparison inside the listener.
        long version = (localInfo == null ? 0 : localInfo.versionCode);
        String pluginVersion = String.valueOf(version);
        parameters.put(XorStringDecoder.decode(new byte[]{}, 181), pluginVersion);

        DataLoadListener listener = new DataLoadListener() {

            @Override
            public void onDataLoadSucceeded(LoadedData response) {
                // The cast relies on response being the object returned by the parser below, which
                // always builds an ApkInfo.
                ApkInfo apkInfo = (ApkInfo) response;
                // An offer must be strictly newer. A local versionCode of 12 against a server 12
                // or 11 returns here, while 13 goes on. With no local info this check is skipped.
                if (localInfo != null && localInfo.versionCode >= apkInfo.versionCode) {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 147), 
                          StringDecryptor.decrypt(new byte[]{}, 109));
                    return;
                }

                // A package that the registry marks as ignored is logged with its name and
                // dropped.
                if (PluginRegistry.getInstance(context).isIgnored(apkInfo.packageName)) {
                    String msg = XorStringDecoder.decode(new byte[]{}, 101) + apkInfo.packageName;
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 159), msg);
                    return;
                }

                if (apkInfo.hasUpdate) {
                    callback.onResult(apkInfo);
                } else {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 178), XorStringDecoder.decode(new byte[]{}, 98));
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // The callback is never called on failure, so callers get no signal that the
                // request failed.
                LOG.e(XorStringDecoder.decode(new byte[]{}, 20), XorStringDecoder.decode(new byte[]{}, 87));
            }
        };

        DataParser parser = new DataParser() {

            @Override
            public LoadedData parseData(JSONObject json) {
                ApkInfo apkInfo = new ApkInfo();
                // A null body gives an ApkInfo with hasUpdate false and versionCode 0, which the
                // listener never forwards to the callback.
                if (json == null) {
                    apkInfo.hasUpdate = false;
                    return apkInfo;
                }
                apkInfo.hasUpdate = JsonParser.getBoolean(json, StringDecryptor.decrypt(new byte[]{}, 169));
                apkInfo.packageName = JsonParser.getString(json, XorStringDecoder.decode(new byte[]{}, 170));
                apkInfo.versionCode = JsonParser.getInt(json, StringDecryptor.decrypt(new byte[]{}, 65));
                apkInfo.downloadUrl = JsonParser.getString(json, XorStringDecoder.decode(new byte[]{}, 100));
                JsonParser.getLong(json, StringDecryptor.decrypt(new byte[]{}, 218));
                apkInfo.checksum = JsonParser.getString(json, StringDecryptor.decrypt(new byte[]{}, 180));
                return apkInfo;
            }
        };

        /** 开始请求更新 */
        DataLoader.load(StringDecryptor.decrypt(new byte[]{}, 114), parameters, listener, parser);
    }

    /**
     * Receives only offers that passed every check in the listener; the ApkInfo is the one built
     * by the parser.
     */
    public interface ResponseCallback {
        void onResult(ApkInfo response);
    }
}
