/*
 * Handles the delivery of a loaded client. It stores the delivered client and the loader's own
 * client in the shared SdkManager, records how long loading took and reports the stability record,
 * then posts business initialization to the UI thread. The end time captured here becomes the
 * start time of the InitFinishedCallback, so the init duration it measures covers only the
 * dispatcher's init and not the loading.
 */
package com.vivo.unionsdk.m.loader;

import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter2;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

class ClientReadyCallback implements ClientLoader.ClientLoadCallback {
    final StabilityReporter2.StabilityRecord record;
    final long startTime;
    final Context context;
    final String appId;
    final SdkManager outer;
    final VivoConfigInfo config;
    final ClientLoader loader;

    ClientReadyCallback(SdkManager outer, ClientLoader loader, StabilityReporter2.StabilityRecord record, long startTime, Context context, String appId, VivoConfigInfo config) {
        this.outer = outer;
        this.loader = loader;
        this.record = record;
        this.startTime = startTime;
        this.context = context;
        this.appId = appId;
        this.config = config;
    }

    @Override
    public void onClientReady(ISdkClient client, int depth) {
        String text = XorStringDecoder.decode(new byte[]{}, 185) + client.getClass().getClassLoader();
        LOG.d(XorStringDecoder.decode(new byte[]{}, 48), text);

        // Two clients are kept. The one passed in becomes sdkClient, whose class loader
        // getClientClassLoader reports. loader.getClient() becomes initClient, which
        // initWithConfig later hands to the dispatcher.
        SdkManager.setSdkClient(outer, client);
        SdkManager.setInitClient(outer, loader.getClient());

        record.loadDuration = System.currentTimeMillis() - startTime;
        long endTime = System.currentTimeMillis();
        // 上报稳定性数据
        StabilityReporter2.report(this.context, depth, record);


        InitFinishedCallback sdkInitCallback = new InitFinishedCallback(this, endTime);

        // The dispatcher's init runs on the UI thread, not on whatever thread delivered the
        // client.
        ThreadUtils.runOnUiThread(() -> {

            // 业务初始化
            SdkManager.getDispatcher(outer).init(loader.getClient(), context,
                    appId, SdkManager.getConfigMap(outer),
                    sdkInitCallback, config.getInitCallback());
        });
    }

}
