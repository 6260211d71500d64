package com.vivo.unionsdk.client;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** With a service of version 640 or more, the real-name query is the service's; its answer reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRealNameTest {
    @Test
    public void serviceRealNameReachesTheGame() {
        ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6000);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder answer = new StringBuilder();
        sdk.getRealNameInfo(host.activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean verified, int age) {
                answer.append(verified).append(' ').append(age);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                answer.append("failed");
            }
        });
        GameHost.settleUntil(() -> answer.length() > 0);
        // passed true arrives as verified, and status 18 as age, giving "true 18".
        assertEquals("true 18", answer.toString());
    }
}
