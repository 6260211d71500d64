/*
 * Calls RealNameQuery directly after the host has started, with no service installed, so the query
 * goes to the server. The test checks that only the failure callback fires. Both callbacks append
 * to one builder, so a success would also stop the wait but fail the assertion.
 */
package com.vivo.unionsdk.client;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.m.loader.RealNameQuery;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The real-name query as an SdkCall through the proxy; the web client asks the server, whose
 * address is a hidden string, so the query fails and the game is told so.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @Test
    public void failedQueryIsReportedAsFailed() {
        GameHost host = new GameHost(true);
        // start must run first; it loads the client the query goes through.
        host.start();
        final StringBuilder answer = new StringBuilder();
        // The query is sent through the game's activity.
        RealNameQuery.query(host.activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean verified, int age) {
                answer.append("succ");
            }

            @Override
            public void onGetRealNameInfoFailed() {
                answer.append("failed");
            }
        });
        GameHost.settleUntil(() -> answer.length() > 0);
        // The query's only answer was the failure callback.
        assertEquals("failed", answer.toString());
    }
}
