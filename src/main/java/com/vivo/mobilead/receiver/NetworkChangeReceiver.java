/*
 * Waits for the first broadcast in which NetworkTypeUtil reports a nonzero network type, then
 * flushes and restarts ReportManager. Later broadcasts to the same instance only log an error.
 */
package com.vivo.mobilead.receiver;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkTypeUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Set only once a network is seen, so broadcasts with type 0 leave it false and a later
     * broadcast can still trigger.
     */
    private boolean handled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logVerbose(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), StringDecryptor.decodeAndDecrypt(new byte[]{}, 201));
        if (handled) {
            Logger.logError(XorStringDecoder.decodeXor(new byte[]{}, 204), StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
            return;
        }

        // Reads the network type through SdkManager2's context, not the broadcast's context
        // argument.
        int networkType = NetworkTypeUtil.getNetworkType2(SdkManager2.getInstance().getContext());

        if (networkType != 0) {
            Logger.logVerbose(XorStringDecoder.decodeXor(new byte[]{}, 51), StringDecryptor.decodeAndDecrypt(new byte[]{}, 55));
            handled = true;
            // Pending reports are flushed before ReportManager is started again.
            ReportManager.getInstance().flush();
            ReportManager.getInstance().start();
        }
    }
}
