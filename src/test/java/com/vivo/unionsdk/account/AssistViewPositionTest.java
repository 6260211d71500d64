package com.vivo.unionsdk.account;

import com.vivo.unionsdk.AccountStore;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Where the player moved the assist view, the service tells the SDK, which keeps it for the next time it shows. */
@RunWith(RobolectricTestRunner.class)
public class AssistViewPositionTest {
    @Test
    public void assistViewPositionIsKept() throws Exception {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        // No settle call comes between answer and the read, so the store must already be updated
        // when answer returns.
        service.answer(50219, Map.of("x", 40, "y", 120));
        int[] position = AccountStore.getInstance(host.activity).getAssistViewPosition();
        // Both coordinates go into one string, so a single assert checks them in order.
        assertEquals("40 120", position[0] + " " + position[1]);
    }
}
