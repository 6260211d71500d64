package com.vivo.unionsdk.account;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginCancelTest {
    @Test
    public void cancelledServiceLoginReachesTheGame() throws Exception {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 100);
        LoginTest.startLoggingIn(service);
        service.account.loginCancel();
        // events is static, and the callback that startLoggingIn registers fills it.
        GameHost.settleUntil(() -> !LoginTest.events.isEmpty());
        assertEquals("[cancel]", LoginTest.events.toString());
    }
}
