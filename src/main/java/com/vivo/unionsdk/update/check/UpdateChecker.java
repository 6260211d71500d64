/*
 * Asks UpdateRequester for an update offer and handles the offer in its callback. It logs the
 * package name, and only while Wi-Fi is connected does it pass the ApkInfo through showUpdate and
 * saveResponse to ApkInstaller.downloadAndInstall. An offer that arrives off Wi-Fi is dropped here
 * and is not retried.
 */
package com.vivo.unionsdk.update.check;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.unionsdk.m.d.c.apk.ApkInstaller;
import com.vivo.unionsdk.m.d.c.apk.UpdateRequester;
import com.vivo.unionsdk.module.update.check.model.ApkInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

public class UpdateChecker {


    /** 检查更新接口 */
    public static void checkUpdate(final Context context) {

        UpdateRequester.requestUpdate(context, new UpdateRequester.ResponseCallback() {
            @Override
            public void onResult(final ApkInfo response) {
                // A null response is logged and ends handling before the network check.
                if (response == null) {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 121), XorStringDecoder.decode(new byte[]{}, 158));
                    return;
                } else {
                    String msg = StringDecryptor.decrypt(new byte[]{}, 99) + response.packageName;
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 222), msg);
                }

                /** 只在wifi状态下处理更新 */
                if (NetworkUnit.isWifiConnected(context)) {
                    // The Wi-Fi check runs at the moment the callback fires, not when the request
                    // was sent.
                    LOG.d(XorStringDecoder.decode(new byte[]{}, 31), StringDecryptor.decrypt(new byte[]{}, 14));
                    showUpdate(context, response);
                }
            }

        });
    }

    public static void showUpdate(Context context, ApkInfo response) {
        saveResponse(context, response);
    }

    private static void saveResponse(Context context, ApkInfo response) {
        // Hands the offer straight to ApkInstaller; nothing is stored by this class.
        ApkInstaller.downloadAndInstall(context, response);
    }
}
