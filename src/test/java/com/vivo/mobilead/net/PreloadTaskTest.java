/*
 * Runs PreloadTask's call directly against a local HTTP server with two routes: one serves fixed
 * bytes and counts its hits, the other answers 404. Before each test the server starts and the
 * DiskCache singleton is initialised with the application, and after each test the server stops.
 * The tests then check call's return code, the listener callbacks and what the cache holds for the
 * url.
 */
package com.vivo.mobilead.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache4.DiskCache;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Material pre-caching: a material url is fetched once from the server into the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class PreloadTaskTest {

    private static final byte[] MATERIAL = "material-bytes".getBytes();

    private HttpServer server;
    /**
     * Counts requests to /material, which proves the second preload stayed off the network.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/material", exchange -> {
            hits.incrementAndGet();
            // The declared length matches the body, so the whole material is sent before the
            // stream closes.
            exchange.sendResponseHeaders(200, MATERIAL.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(MATERIAL);
            }
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 means the 404 has no body; close then ends the exchange.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        DiskCache.getInstance().initCaches(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void materialIsFetchedOnceIntoTheDiskCache() throws Exception {
        String url = url("/material");
        AtomicInteger loaded = new AtomicInteger();
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public void onLoaded() {
                loaded.incrementAndGet();
            }

            @Override
            public void onError(AdError error) {
                // Any error fails the test from inside the task's call.
                throw new AssertionError(error);
            }
        };

        // A return of 0 comes with onLoaded, and the cache then holds exactly the served bytes
        // under the url.
        assertEquals(Integer.valueOf(0), new PreloadTask("ad", url, listener).call());
        assertTrue(DiskCache.getInstance().hasMainEntry(url));
        assertArrayEquals(MATERIAL, DiskCache.getInstance().readBytes(url));

        // cached: the second preload answers from the disk cache without the network
        assertEquals(Integer.valueOf(0), new PreloadTask("ad", url, listener).call());
        // One hit across two calls, with onLoaded heard twice, shows that the cached path still
        // notifies the listener.
        assertEquals(1, hits.get());
        assertEquals(2, loaded.get());
    }

    @Test
    public void aMaterialTheServerLacksIsReportedAndNotCached() throws Exception {
        String url = url("/missing");
        AtomicReference<AdError> error = new AtomicReference<>();
        int result = new PreloadTask("ad", url, new AdLoadListener() {
            @Override
            public void onLoaded() {
                throw new AssertionError("loaded");
            }

            @Override
            public void onError(AdError e) {
                error.set(e);
            }
        }).call();

        // The 404 path returns 1, passes error code 40216 to onError, and leaves neither an entry
        // nor bytes in the cache.
        assertEquals(1, result);
        assertEquals(40216, error.get().getErrorCode());
        assertFalse(DiskCache.getInstance().hasMainEntry(url));
        assertNull(DiskCache.getInstance().readBytes(url));
    }
}
