package com.vivo.unionsdk.client;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The vibrate status is asked of the service only where it has the ability; its answer reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class ServiceVibrateTest {
    @Test
    public void vibrateStatusNeedsTheAbility() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        sdk.queryVibrateStatus(status -> heard.append(status).append(';'));
        GameHost.settleUntil(() -> heard.length() > 0);
        service.able = true;
        sdk.queryVibrateStatus(status -> heard.append(status).append(';'));
        // After the first answer the text is "2;" (length 2), so a length above 2 means the second
        // has arrived.
        GameHost.settleUntil(() -> heard.length() > 2);
        assertEquals("2;0;", heard.toString());
    }
}
