package com.vivo.unionsdk.client;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** With a service of version 620 or more, the community account is the service's answer. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommunityTest {
    @Test
    public void communityReachesTheGame() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        // The fields are appended in callback order: hasAccount, openId, ticket.
        sdk.requestCommunityInfo((hasAccount, openId, ticket) -> heard.append(hasAccount).append(' ').append(openId).append(' ').append(ticket));
        GameHost.settleUntil(() -> heard.length() > 0);
        // Matches reply 50211: hasAccount true, openId "open-1", ticket "ticket-1".
        assertEquals("true open-1 ticket-1", heard.toString());
    }
}
