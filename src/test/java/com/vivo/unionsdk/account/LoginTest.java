/*
 * startLoggingIn sets the emulated maker, starts the game host and registers a callback that
 * writes each account event into the static events list. It then asks the SDK to log in, and
 * returns once the service has seen a JumpCommand with jumpType 2. The test then has the service
 * send a login result and expects one login event plus a ClientLoginCommand.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;
import com.vivo.unionsdk.utils.Helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Login through an old service on a phone of the SDK's maker: the service answers on its account callback. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Static, so LoginCancelTest can read the events recorded by the same callback.
     */
    static final List<String> events = new ArrayList<>();

    static ISdkClient startLoggingIn(ServiceStandIn service) {
        // split takes a regex, so the dot is escaped. A name a.b.C splits into a, b and C, and
        // index 1 picks b, the second segment of Helpers' package.
        ShadowBuild.setManufacturer(Helpers.class.getName().split("\\.")[1]);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        sdk.registerAccountCallback(host.activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                events.add("login");
            }

            @Override
            public void onVivoAccountLogout(int reason) {
                events.add("logout " + reason);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                events.add("cancel");
            }
        });
        // The callback is registered first, so it is in place when the service answers.
        sdk.login(host.activity);
        GameHost.settleUntil(() -> service.last("JumpCommand") != null);
        assertEquals(2, service.last("JumpCommand").optInt("jumpType"));
        return sdk;
    }

    @Test
    public void serviceLoginReachesTheGame() throws Exception {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 100);
        startLoggingIn(service);
        service.account.loginResult("token-1", "access-1", "player-1");
        // Waits for both the game's event and the SDK's ClientLoginCommand to the service.
        GameHost.settleUntil(() -> !events.isEmpty() && service.commands.contains("ClientLoginCommand"));
        assertEquals("[login]", events.toString());
        assertEquals(true, service.commands.contains("ClientLoginCommand"));
    }
}
