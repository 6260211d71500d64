package com.vivo.unionsdk.client;

import com.vivo.unionsdk.open.SecretaryHandler;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Where the service has the ability, the game registers with its assistant; whether it is on and its message count reach the game. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSecretaryTest {
    @Test
    public void secretaryReachesTheGame() throws Exception {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        // Set before registering, so the ability check answers true.
        service.able = true;
        sdk.registerSecretaryHandler(host.activity, new SecretaryHandler() {
            @Override
            public void onSecretaryEnable(boolean enabled, int code) {
                heard.append(enabled).append(' ').append(code).append(';');
            }

            @Override
            public void onMessageCountChanged(int count) {
                heard.append(count).append(';');
            }
        });
        GameHost.settleUntil(() -> heard.length() > 0);
        // Reply 50215 carries the count 3; answer sends it straight to the SDK's client.
        service.answer(50215, Map.of("count", 3));
        // "true 0;" came from the registration and "3;" from the count, in that order.
        assertEquals("true 0;3;", heard.toString());
    }
}
