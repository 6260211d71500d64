/*
 * Reports a Hybrid result code. It logs the code with its message from
 * HybridAdHelper.getErrorMessage, then shows a toast whose text depends only on whether the code
 * is 0. The toast uses the HybridLaunchTask context reached through the callback's outerTask.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.widget.Toast;

import com.vivo.mobilead.util.thread.SafeRunnable;

class ToastResultTask extends SafeRunnable {
    final HybridResultCallback callback;
    final int code;

    public ToastResultTask(HybridResultCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override // com.vivo.mobilead.util.thread.SafeRunnable
    public void safelyRun() {
        String errorMessage = StringDecryptor.decodeAndDecrypt(new byte[]{}, 74) + code + StringDecryptor.decodeAndDecrypt(new byte[]{}, 253) + HybridAdHelper.getErrorMessage(code);
        Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 255), errorMessage);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.callback.outerTask.context, this.code == 0 ? XorStringDecoder.decodeXor(new byte[]{}, 106) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 177), 0).show();
    }
}
