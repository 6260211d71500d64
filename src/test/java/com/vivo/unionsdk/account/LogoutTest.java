package com.vivo.unionsdk.account;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** When the game's last activity goes, the SDK asks the service to log the player out. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Test
    public void closingTheGameLogsOut() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6000);
        GameHost host = new GameHost(true);
        host.start();
        // The first cycle only pauses and resumes, so the activity is still alive before the final
        // teardown.
        host.game.pause().resume();
        host.game.pause().stop().destroy();
        GameHost.settleUntil(() -> service.last("ClientRequestLogoutCommand") != null);
        // The failure message lists every command seen, to show what was sent if no logout
        // arrives.
        assertNotNull(service.commands.toString(), service.last("ClientRequestLogoutCommand"));
        assertEquals(20001, service.last("ClientRequestLogoutCommand").optInt("reason"));
    }
}
