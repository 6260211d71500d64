package com.vivo.unionsdk.client;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** With a service above 640, the game's command goes to the service and its answer comes back under the game's key. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommandTest {
    @Test
    public void sendCommandReachesTheGame() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        // The lambda records key, code and message separated by spaces.
        sdk.sendCommand(host.activity, "cp-key-1", "section-2", (key, code, message) -> heard.append(key).append(' ').append(code).append(' ').append(message));
        GameHost.settleUntil(() -> heard.length() > 0);
        assertEquals("cp-key-1 0 section-2", heard.toString());
    }
}
