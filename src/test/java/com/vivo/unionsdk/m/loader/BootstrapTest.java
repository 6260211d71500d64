package com.vivo.unionsdk.m.loader;

import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {
    @Test
    public void startBindsTheServiceAndFinishesInit() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6000);
        GameHost host = new GameHost(true);
        host.start();
        // Waits for both conditions together, since they can come in either order.
        GameHost.settleUntil(() -> host.initFinished && service.commands.contains("ClientLaunchCommand"));
        assertTrue(host.initFinished);
        // registerClient stores the SDK's client; null means it never bound.
        assertNotNull(service.client);
        assertTrue(service.commands.toString(), service.commands.contains("ClientLaunchCommand"));
    }
}
