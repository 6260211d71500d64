/*
 * Registers a missed-order handler, queries order-1 and waits for the handler to record the first
 * order's number. It then checks that the service saw the handler registration before the query,
 * and that the recorded number is order-1.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The game registers for missed orders and queries them; the service's answer reaches its handler. */
@RunWith(RobolectricTestRunner.class)
public class MissOrderTest {
    @Test
    public void missedOrderQueryReachesTheGame() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6000);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final List<String> missed = new ArrayList<>();
        sdk.registerOrderResultEventHandler(host.activity, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orders) {
                // Only the first order of each batch is recorded.
                missed.add(orders.get(0).getCpOrderNumber());
            }
        });
        sdk.queryOrderResult("order-1");
        GameHost.settleUntil(() -> !missed.isEmpty());
        int registered = service.commands.indexOf("MissOrderHandlerCommand");
        // indexOf gives -1 for a missing name. registered >= 0 shows the registration was sent,
        // and the larger index shows the query came after it.
        assertTrue(service.commands.toString(), registered >= 0 && service.commands.indexOf("QueryOrderCommand") > registered);
        assertEquals("[order-1]", missed.toString());
    }
}
