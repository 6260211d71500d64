package com.vivo.unionsdk.account;

import android.text.TextUtils;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** With a service of version 600 or more, a pay goes on past jump 25 to its page; paid, failed or another code reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class ServicePayAnswersTest {
    @Test
    public void servicePayAnswersReachTheGame() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        final StringBuilder heard = new StringBuilder();
        service.goOn = true;
        VivoPayCallback callback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo info) {
                // Records the transaction number when one is present and the game's order number
                // otherwise, so both kinds of answer leave a readable key.
                heard.append(code).append(' ').append(TextUtils.isEmpty(info.getTransNo()) ? info.getCpOrderNumber() : info.getTransNo()).append(';');
            }
        };
        service.answerPaid(true);
        sdk.payV2(host.activity, order("order-1"), callback);
        GameHost.settleUntil(() -> heard.length() > 0);
        assertEquals(39, service.last("JumpCommand").optInt("jumpType"));
        service.answerPaid(false);
        sdk.payNowV2(host.activity, order("order-2"), callback, 1);
        // After two answers the text is "0 order-1;-1 order-2;". split drops the empty trailing
        // piece, so the length is 2.
        GameHost.settleUntil(() -> heard.toString().split(";").length == 2);
        service.unpaidCode = "-7";
        sdk.recharge(host.activity, new VivoRechargeInfo("app-1", "600"), callback);
        GameHost.settleUntil(() -> heard.toString().split(";").length == 3);
        // The recharge's number comes from the last JumpCommand, because the transaction number is
        // one the SDK made up; the test never supplied one.
        assertEquals("0 order-1;-1 order-2;-7 " + service.last("JumpCommand").optString("transNo") + ";", heard.toString());
    }

    /**
     * Builds an order for app-1 with the given order number. It sets only the fields the pays here
     * need.
     */
    static VivoPayInfo order(String number) {
        return new VivoPayInfo.Builder().setAppId("app-1").setCpOrderNo(number).setProductName("gems").setOrderAmount("600").build();
    }
}
