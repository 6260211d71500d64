/*
 * Checks that, once SdkManager2 is initialized, AdImageLoader reaches the server only while the
 * SDK's receiver last heard of a connection. A loopback server counts every request and answers
 * each with 404. Loads are made before any announcement, after a connected one and after a
 * disconnected one.
 */
package com.vivo.mobilead.util.imageloader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.manager.SdkManager2;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** With the SDK started, an image is fetched only while the network receiver last heard of a connection. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderNetworkTest {
    /** Tells the SDK's network receiver of a wifi change; its action and extra key are hidden strings, empty here. */
    private static void announceWifi(NetworkInfo.State state) {
        // Connected is true only for State.CONNECTED. The type is TYPE_WIFI and the subtype is 0.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0,
                state == NetworkInfo.State.CONNECTED, state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("").putExtra("", info));
        // Idling the main looper runs the receiver, so the new state is recorded before the next
        // load starts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noImageIsFetchedOnceTheConnectionDrops() throws Exception {
        SdkManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
        DiskCache.getInstance().initCaches(RuntimeEnvironment.getApplication());
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The 404 with no body makes each load end quickly; the test counts requests, not
            // results.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            // Under the class's rule, load a (nothing heard yet) sends nothing and load b
            // (connected) sends one request, so the count is 1. Load c, after the disconnect, must
            // leave it at 1.
            AdImageLoaderTest.load(url + "a");
            announceWifi(NetworkInfo.State.CONNECTED);
            AdImageLoaderTest.load(url + "b");
            assertEquals(1, requests.get());
            announceWifi(NetworkInfo.State.DISCONNECTED);
            AdImageLoaderTest.load(url + "c");
            assertEquals(1, requests.get());
        } finally {
            server.stop(0);
        }
    }
}
