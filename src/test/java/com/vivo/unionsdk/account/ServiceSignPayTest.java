package com.vivo.unionsdk.account;

import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A sign pay opens the service's page (jump 49); its answer reaches the game, unpaid unless the service says paid. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSignPayTest {
    @Test
    public void serviceSignPayReachesTheGame() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        // Records each result code followed by ';', so the number of answers can be counted by
        // splitting.
        SignPayResultCallback callback = (code, extra) -> heard.append(code).append(';');
        // paid starts false, so this first sign pay is answered "-1".
        sdk.paySign(host.activity, new SignPayInfo("app-1", "agreement-1", "sign-1"), callback);
        GameHost.settleUntil(() -> heard.length() > 0);
        // Set only after the first answer has arrived, so the first stays unpaid and the second is
        // paid.
        service.answerPaid(true);
        sdk.paySign(host.activity, new SignPayInfo("app-1", "agreement-2", "sign-1"), callback);
        GameHost.settleUntil(() -> heard.toString().split(";").length == 2);
        assertEquals(49, service.last("JumpCommand").optInt("jumpType"));
        // Unpaid then paid, in call order: "-1;" then "0;".
        assertEquals("-1;0;", heard.toString());
    }
}
