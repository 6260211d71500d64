/*
 * Runs AdImageLoader against a loopback HttpServer. load turns the asynchronous
 * loadImageWithListener into a blocking call that answers a Bitmap or a VivoAdError. One test
 * serves a PNG, checks the DiskCache entry, stops the server and loads again. The other two serve
 * an empty body or use a port with no server, and expect error code 40214. Each test calls
 * DiskCache.initCaches before any load.
 */
package com.vivo.mobilead.util.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Image loading: an ad image comes from the server once, then from the disk cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdImageLoaderTest {

    /**
     * Waits up to ten seconds for whichever callback comes first; the caller tells the outcome by
     * the result's type. It is package-visible, and ImageLoaderNetworkTest reuses it.
     */
    static Object load(String url) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        AdImageLoader.getInstance().loadImageWithListener(url, new ImageLoadCallback() {
            @Override
            public void onLoaded(String u, Bitmap bitmap) {
                result.set(bitmap);
                done.countDown();
            }

            @Override
            public void onFailed(VivoAdError error) {
                result.set(error);
                done.countDown();
            }
        });
        assertTrue("no answer from the image loader", done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void imageIsDownloadedIntoTheDiskCacheAndServedFromIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x3 image, so the two sides differ: the first load checks width 4 and the cached load
        // checks height 3.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] image = png.toByteArray();
        // Port 0 lets the system pick a free port, and the URL reads it back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        DiskCache.getInstance().initCaches(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon";
        try {
            Object first = load(url);
            assertTrue("failed: " + first, first instanceof Bitmap);
            assertEquals(4, ((Bitmap) first).getWidth());
            // The URL is the cache key; the entry must exist before the server stops, because the
            // second load depends on it.
            assertTrue(DiskCache.getInstance().hasMainEntry(url));
        } finally {
            server.stop(0);
        }
        // the server is gone: the image now comes from the disk cache
        Object second = load(url);
        assertTrue("failed: " + second, second instanceof Bitmap);
        assertEquals(3, ((Bitmap) second).getHeight());
    }

    @Test
    public void anEmptyImageFromTheServerFailsInsteadOfHanging() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/empty", exchange -> {
            // A length of -1 sends the headers with no body, so the loader receives zero bytes.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        DiskCache.getInstance().initCaches(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/empty";
        try {
            // The first result is not checked. The second load runs with the server stopped and
            // must be a VivoAdError with 40214; a Bitmap here would fail the cast.
            load(url);
        } finally {
            server.stop(0);
        }
        Object cached = load(url);
        assertEquals(40214, ((VivoAdError) cached).getCode());
    }

    @Test
    public void anUnreachableImageFails() throws Exception {
        DiskCache.getInstance().initCaches(RuntimeEnvironment.getApplication());
        Object result = load("http://127.0.0.1:9/none");
        assertNotNull(result);
        assertEquals(40214, ((VivoAdError) result).getCode());
    }
}
