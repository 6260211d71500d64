/*
 * Checks that a reported event's tracking url reaches a local HTTP server with its parameters
 * rewritten, and how replaceParam edits a query. The first test needs PageCacheDatabase
 * initialised before the page is inserted and reported. The server thread passes each raw query to
 * a queue that the test thread waits on.
 */
package com.vivo.mobilead.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache.AdInfo;
import com.vivo.mobilead.cache.PageCacheDatabase;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Report events: an event's tracking url, with its parameters set, reaches the report server. */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    @Test
    public void anEventIsStoredAndSentWithItsParameters() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 takes a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/track", exchange -> {
            // The raw query keeps its percent-encoding, and the a%20b check depends on that.
            received.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            PageCacheDatabase.getInstance().init(RuntimeEnvironment.getApplication());
            Map<String, String> params = new HashMap<>();
            params.put("ev", "show");
            params.put("pos", "a b");
            // The url already holds ev=old, so the checks show that applyParams replaced it rather
            // than adding a second ev.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/track?ev=old";
            AdInfo adInfo = new AdInfo(AdInfo.applyParams(url, params), "");
            PageCacheDatabase.getInstance().insertPage(adInfo);
            ReportManager.getInstance().report(adInfo);

            // If nothing arrives within ten seconds, poll returns null and the first assertion
            // fails.
            String query = received.poll(10, TimeUnit.SECONDS);
            assertTrue(query, query.contains("ev=show"));
            assertTrue(query, query.contains("pos=a%20b"));
            assertTrue(query, !query.contains("old"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aParameterIsReplacedWhereItStandsOrAdded() {
        // Three cases: a key already present is rewritten in place; ab is not taken for a, so a is
        // appended; with no query, a is added and & is encoded as %26.
        assertEquals("http://h/t?a=1&b=2", ReportManager.replaceParam("http://h/t?a=9&b=2", "a", "1"));
        assertEquals("http://h/t?ab=9&a=1", ReportManager.replaceParam("http://h/t?ab=9", "a", "1"));
        assertEquals("http://h/t?a=x%26y", ReportManager.replaceParam("http://h/t", "a", "x&y"));
    }
}
