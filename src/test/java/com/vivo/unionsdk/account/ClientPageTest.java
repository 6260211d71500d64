package com.vivo.unionsdk.account;

import android.content.Intent;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A service below 1800 takes an order with a number on its client page; what the page answers reaches the pay. */
@RunWith(RobolectricTestRunner.class)
public class ClientPageTest {
    @Test
    public void clientPageAnswerReachesThePay() throws Exception {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 1000);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        sdk.payV2(host.activity, ServicePayAnswersTest.order("order-1"), (code, info) -> heard.append(code).append(' ').append(info.getCpOrderNumber()));
        // settle runs the pay's pending work, so the started activity can be read.
        GameHost.settle();
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(host.activity).getNextStartedActivity().getAction());
        // The answer is sent only after the VIEW intent has been read, so the page opening is
        // checked on its own.
        service.answer(50216, Map.of("code", 1, "isLocalLaunch", true));
        GameHost.settleUntil(() -> heard.length() > 0);
        // The service's code 1 must reach the game as -1, followed by the order's number, giving
        // -1 order-1.
        assertEquals("-1 order-1", heard.toString());
    }
}
