package com.vivo.unionsdk.account;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** With a service of version 600 or more, login goes on past jump 25 to its page; the account it answers reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLoginTest {
    @Test
    public void serviceLoginReachesTheGame() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        service.goOn = true;
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder login = new StringBuilder();
        sdk.registerAccountCallback(host.activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                login.append(openId);
            }

            @Override
            public void onVivoAccountLogout(int reason) {
            }

            @Override
            public void onVivoAccountLoginCancel() {
                login.append("cancel");
            }
        });
        sdk.login(host.activity);
        // Stops waiting on login or cancel, whichever comes first; a cancel then fails the
        // assertion on "player-1" instead of running into the timeout.
        GameHost.settleUntil(() -> login.length() > 0);
        assertEquals(2, service.last("JumpCommand").optInt("jumpType"));
        assertEquals("player-1", login.toString());
        // commands keeps every key in arrival order, so this only proves a ClientLoginCommand was
        // sent at some point.
        assertTrue(service.commands.contains("ClientLoginCommand"));
    }
}
