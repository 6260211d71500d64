package com.vivo.unionsdk.account;

import com.vivo.unionsdk.open.VivoAccountCallback;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The service tells of a signed agreement and of an account changed on its side: the game is logged out, the service asked to log out. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAccountChangeTest {
    @Test
    public void accountChangesOnTheServiceSideReachTheGame() throws Exception {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        sdk.registerAccountCallback(host.activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
            }

            @Override
            public void onVivoAccountLogout(int reason) {
                heard.append(reason);
            }

            @Override
            public void onVivoAccountLoginCancel() {
            }
        });
        GameHost.settle();
        // Together, the two replies must yield exactly one logout with reason 1 at the game and
        // one ClientRequestLogoutCommand at the service.
        service.answer(50218, Map.of("result", 1));
        service.answer(50217, Map.of());
        GameHost.settle();
        assertEquals("1", heard.toString());
        // last returns the arguments of the newest matching command; if the SDK never sent a
        // logout request it returns null and optInt throws, failing the test.
        assertEquals(20002, service.last("ClientRequestLogoutCommand").optInt("reason"));
    }
}
