/*
 * Runs the download library against a local HTTP server: setUp serves a 64 KiB byte pattern at
 * /app.apk and a bare 404 at /gone.apk, points the shared DownloadManager at a cache folder, and
 * records every status its listener reports. Each test starts a download from ContentValues, polls
 * until it ends, checks the status sequence or the error, and cancels the row so the record and
 * file are removed.
 */
package com.vivo.ic.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Filled with (byte) i, so values cycle through 0 to 255 and the written file must match byte
     * for byte.
     */
    private final byte[] apk = new byte[64 * 1024];
    /**
     * The listener may be called off the test thread; a copy-on-write list keeps the test's reads
     * consistent without locking.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Port 0 lets the system pick a free loopback port, which start() reads back from the
        // server for each URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.createContext("/gone.apk", exchange -> {
            // A length of -1 sends no body, so the client sees only the 404 status.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Downloads are written under an apk folder in the app's cache directory.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk");
        DownloadManager.getInstance().init(new DownloadConfig.Builder(dir.getPath())
                .setDataReportListener(new DataReportListener() {
                    @Override
                    public void onDownloadStatusChanged(DownloadInfo info) {
                        statuses.add(info.getStatus());
                    }

                    @Override
                    public void onDownloadProgress(DownloadInfo info, long currentBytes, long totalBytes) {
                    }
                }).build());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Builds the row the library needs, the URL on this server's port, the file name hint later
     * used to find the row and a package name, and returns the new download's id.
     */
    private long start(String path, String hint) {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_URI, "http://127.0.0.1:" + server.getAddress().getPort() + path);
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, hint);
        values.put(Downloads.Impl.COLUMN_PACKAGE_NAME, "com.example.game");
        return DownloadManager.getInstance().start(values);
    }

    private int awaitEnd(long id) throws InterruptedException {
        // Polls every 20 ms for up to ten seconds and stops once the row's status is a success or
        // an error and the listener has reported that same status, so the status list is complete
        // before it is checked.
        long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        int status;
        do {
            Thread.sleep(20);
            status = DownloadManager.getInstance().queryDownloads(Downloads.Impl.COLUMN_ID + "=?",
                    new String[]{String.valueOf(id)}, null).get(0).getStatus();
        } while ((!Downloads.Impl.isStatusSuccess(status) && !Downloads.Impl.isStatusError(status)
                || !statuses.contains(status)) && System.nanoTime() < until);
        return status;
    }

    @Test
    public void downloadRunsThroughItsStatesIntoTheFile() throws Exception {
        long id = start("/app.apk", "game.apk");

        assertEquals(Downloads.Impl.STATUS_SUCCESS, awaitEnd(id));
        // The listener is expected to report three statuses in order, ending at the 200 that
        // awaitEnd returned as success.
        assertEquals(List.of(190, 192, 200), statuses);
        DownloadInfo info = DownloadManager.getInstance().queryDownloads(
                Downloads.Impl.COLUMN_FILE_NAME_HINT + "=?", new String[]{"game.apk"}, null).get(0);
        // The saved file must equal the served 65,536 bytes, so the whole body was written in
        // order.
        assertArrayEquals(apk, Files.readAllBytes(new File(info.getFileName()).toPath()));

        // Cancelling a finished download is expected to remove both its row and the file it wrote.
        DownloadManager.getInstance().cancel(id);
        assertTrue(DownloadManager.getInstance().queryDownloads(null, null, null).isEmpty());
        assertTrue(!new File(info.getFileName()).exists());
    }

    @Test
    public void aMissingFileEndsInItsHttpError() throws Exception {
        long id = start("/gone.apk", "gone.apk");

        // The server's 404 comes back as the download's own status value, and the library counts
        // it as an error.
        assertEquals(404, awaitEnd(id));
        assertTrue(Downloads.Impl.isStatusError(404));
        DownloadManager.getInstance().cancel(id);
    }
}
