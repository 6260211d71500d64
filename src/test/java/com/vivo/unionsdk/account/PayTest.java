package com.vivo.unionsdk.account;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A pay goes to the service, which answers unpaid; the game's callback gets the failure. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Test
    public void payIsAnsweredUnpaid() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 100);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder result = new StringBuilder();
        VivoPayInfo order = new VivoPayInfo.Builder().setAppId("app-1").setCpOrderNo("order-1")
                .setProductName("gems").setOrderAmount("600").build();
        sdk.payNowV2(host.activity, order, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                // Code and transaction number are joined by a space, so -1 and order-1 give -1
                // order-1.
                result.append(code).append(' ').append(info.getTransNo());
            }
        }, 1);
        // Waits for both the service's JumpCommand and the game's result.
        GameHost.settleUntil(() -> service.last("JumpCommand") != null && result.length() > 0);
        assertEquals(27, service.last("JumpCommand").optInt("jumpType"));
        assertEquals("-1 order-1", result.toString());
    }
}
