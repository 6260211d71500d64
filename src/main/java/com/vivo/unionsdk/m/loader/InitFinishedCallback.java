/*
 * Completes the init timing. When the dispatcher signals that init has finished, it forwards the
 * signal to whatever callback is currently set on SdkManager. It then stores the time elapsed
 * since loading ended into the shared stability record and logs that record.
 */
package com.vivo.unionsdk.m.loader;

import app.codec.XorStringDecoder;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

class InitFinishedCallback implements SdkInitCallback {
    final long startTime;
    final ClientReadyCallback clientCallback;

    InitFinishedCallback(ClientReadyCallback loadCallback, long startTime) {
        this.clientCallback = loadCallback;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        if (SdkManager.getInitCallback(clientCallback.outer) != null) {
            SdkManager.getInitCallback(clientCallback.outer).onInitFinished();
        }


        clientCallback.record.initDuration = System.currentTimeMillis() - startTime;

        String text = XorStringDecoder.decode(new byte[]{}, 55) + clientCallback.record;

        LOG.d(XorStringDecoder.decode(new byte[]{}, 192), text);
    }
}
