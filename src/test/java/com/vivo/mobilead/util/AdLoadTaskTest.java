/*
 * Runs one AdLoadTask against a local HTTP server and waits for its listener. The server counts
 * hits and would answer 500 with no body. The test expects onError with code 40216, carrying the
 * position id as the request id and delivered on the main looper's thread. onSuccess must never
 * run.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ad request: AdLoadTask builds the request for the ad server named by the adsdk.request.url setting
 * and hands its outcome to the listener on the main thread. The request's HTTP method and charset are
 * hidden strings (empty at run time), so it ends before the server with the network error.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoadTaskTest {

    @Test
    public void aFailedRequestReachesTheListenerOnTheMainThread() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port on the loopback address; the chosen port is read
        // back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads", exchange -> {
            hits.incrementAndGet();
            // A length of -1 means the 500 is sent with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        // Set before the SDK starts and the task runs, so the request URL points at this server's
        // /ads path.
        System.setProperty("adsdk.request.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ads");
        try {
            SdkStarter.startSdk(RuntimeEnvironment.getApplication(), "app-1");
            AtomicReference<AdError> error = new AtomicReference<>();
            AtomicReference<List<AdItem>> ads = new AtomicReference<>();
            AtomicReference<Thread> thread = new AtomicReference<>();
            // The position id set here is the value the test later expects as the error's request
            // id.
            AdLoadTask task = new AdLoadTask().setPosId("pos-1").setAdCount(1).setTimeout(5000)
                    .setListener(new AdLoadTask.AdLoadListener() {
                        @Override
                        public void onSuccess(List<AdItem> list) {
                            ads.set(list);
                        }

                        @Override
                        public void onError(AdError e) {
                            thread.set(Thread.currentThread());
                            error.set(e);
                        }
                    });
            // run() is called on the test thread, yet the callback is expected on the main
            // looper's thread.
            task.run();
            long end = System.currentTimeMillis() + 10_000;
            // The main looper runs posted work only when idled. The loop idles it every 20 ms for
            // up to 10 s, until onError has fired.
            while (error.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(error.get());
            assertNull(ads.get());
            assertEquals(40216, error.get().getErrorCode());
            assertEquals("pos-1", error.get().getRequestId());
            assertEquals(Looper.getMainLooper().getThread(), thread.get());
            // Zero hits shows that the request failed before it reached the server.
            assertEquals(0, hits.get());
        } finally {
            // Done in finally, so the property and the server do not outlive the test even when an
            // assert fails.
            System.clearProperty("adsdk.request.url");
            server.stop(0);
        }
    }
}
