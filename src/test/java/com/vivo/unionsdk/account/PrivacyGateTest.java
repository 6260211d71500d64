/*
 * Builds the game host with false and checks that the service has no ClientLaunchCommand right
 * after start. After onPrivacyAgreed, the launch command must arrive.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGateTest {
    @Test
    public void serviceIsReachedOnlyOncePrivacyIsAgreed() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6000);
        GameHost host = new GameHost(false);
        ISdkClient sdk = host.start();
        // Checked directly after start, with no settling in between.
        assertFalse(service.commands.contains("ClientLaunchCommand"));

        sdk.onPrivacyAgreed(host.activity);
        // Agreement is the only step between the two checks, so the launch follows from it.
        GameHost.settleUntil(() -> service.commands.contains("ClientLaunchCommand"));
        assertTrue(service.commands.toString(), service.commands.contains("ClientLaunchCommand"));
    }
}
