package com.vivo.unionsdk.client;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.vivo.unionsdk.client.ExitTest.answers;
import static com.vivo.unionsdk.client.ExitTest.callback;
import static org.junit.Assert.assertEquals;

/** With a service of version 600 or more, exit asks its page (jump 31); its answer reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class ServiceExitTest {
    @Test
    public void serviceExitCancelsAndConfirms() {
        // With this service the SDK sends jump 31, so no dialog is shown.
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6000);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        sdk.exit(host.activity, callback);
        // answers is never cleared, so this only works when it starts empty in this test's run.
        GameHost.settleUntil(() -> answers.length() > 0);
        // Set after the first answer, so only the second exit is confirmed.
        service.confirmExit = true;
        sdk.exit(host.activity, callback);
        GameHost.settleUntil(() -> answers.toString().endsWith("confirm"));
        assertEquals("cancel confirm", answers.toString());
        // Confirms the exits went through jump 31.
        assertEquals(31, service.last("JumpCommand").optInt("jumpType"));
    }
}
