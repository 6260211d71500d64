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

/** With a service of version 600 or more, a pay waits on jump 25; the player leaving it reaches the game unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ServicePayTest {
    @Test
    public void leftJump25ReachesTheGameUnpaid() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6000);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder result = new StringBuilder();
        VivoPayInfo order = new VivoPayInfo.Builder().setAppId("app-1").setCpOrderNo("order-1")
                .setProductName("gems").setOrderAmount("600").build();
        sdk.payV2(host.activity, order, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                result.append(code).append(' ').append(info.getCpOrderNumber());
            }
        });
        GameHost.settleUntil(() -> result.length() > 0);
        // No later pay jump is expected: the last JumpCommand is still the jump-25 wait.
        assertEquals(25, service.last("JumpCommand").optInt("jumpType"));
        // -1 is the unpaid code, paired with the game's own order number.
        assertEquals("-1 order-1", result.toString());
    }
}
