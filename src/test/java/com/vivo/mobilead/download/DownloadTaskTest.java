/*
 * Robolectric tests for DownloadTask. The first drives a real transfer from an HTTP server on the
 * loopback address: it sends the first 16 KB of a 48 KB body, then holds the response until the
 * release latch opens. That window lets the test pause the task mid-transfer and resume it, after
 * which the recorded Range headers show the resume asked only for the rest. The second test
 * installs the ad's package in the shadow package manager and checks what checkInstall leaves on a
 * listening button.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdItem;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.unified.base.view.InstallTextView;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private static final int KB = 1024;
    /**
     * 48 KB of zeros; only the length and the byte offsets matter.
     */
    private final byte[] apk = new byte[48 * KB];
    /**
     * Opened by the test after the pause and again in tearDown, so a handler blocked in await is
     * freed even when a test fails early.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Each request's Range header, "null" when absent; copy-on-write because server threads add
     * while the test thread reads.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        release.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A pool lets the held first response and the resumed range request run together; with the
        // default executor the blocked handler would hold up the second request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            try (OutputStream out = exchange.getResponseBody()) {
                if (range != null) {
                    // Drops every non-digit, so "bytes=16384-" becomes 16384; only an open-ended
                    // range of that form is parsed correctly.
                    int from = Integer.parseInt(range.replaceAll("\\D", ""));
                    // Sends what remains with 206, e.g. from 16384 that is 49152 - 16384 = 32768
                    // bytes.
                    exchange.sendResponseHeaders(206, apk.length - from);
                    out.write(apk, from, apk.length - from);
                } else {
                    // Announces the full 48 KB but writes and flushes only 16 KB, so the client
                    // sees a partial body while the handler waits.
                    exchange.sendResponseHeaders(200, apk.length);
                    out.write(apk, 0, 16 * KB);
                    out.flush();
                    // The rest follows when released or after 10 seconds; a write to a connection
                    // the client has closed throws, and the catch below swallows it.
                    release.await(10, TimeUnit.SECONDS);
                    out.write(apk, 16 * KB, apk.length - 16 * KB);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
    }

    private static int awaitStatus(DownloadTask task, IntPredicate wanted) throws InterruptedException {
        long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        // Polls every 20 ms for up to 10 seconds and returns the last status whether or not it
        // matched, so the caller's assertion shows what was seen.
        while (!wanted.test(DownloadTask.getStatus(task)) && System.nanoTime() < until) {
            Thread.sleep(20);
        }
        return DownloadTask.getStatus(task);
    }

    @Test
    public void aClickDrivesTheTaskThroughTheDownloadsStates() throws Exception {
        serve();
        // The SDK and the downloader are set up on the test application before any task is
        // created.
        SdkManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
        DownloadUtils.initDownloader(RuntimeEnvironment.getApplication());
        // the ad's keys are hidden strings, empty at run time: every app field reads the one value
        AdItem ad = new AdItem(new JSONObject().put("", new JSONObject().put("", 48)));
        String pkg = ad.getDownloadInfo().getPackageName();

        // Registers a task for the package, which is then looked up by package name.
        DownloadManager.getInstance().startDownload(ad, 9, 1);
        DownloadTask task = DownloadManager.getInstance().getTask(pkg);
        // the task's own ContentValues keys are hidden too, so the library is handed the download here
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_URI, "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
        values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, DownloadUtils.encodeFileName(pkg));
        values.put(Downloads.Impl.COLUMN_PACKAGE_NAME, pkg);
        com.vivo.ic.dm.DownloadManager.getInstance().start(values);

        assertEquals(192, awaitStatus(task, s -> s == 192));
        assertTrue(DownloadManager.getInstance().isDownloading(pkg));
        DownloadInfo info = com.vivo.ic.dm.DownloadManager.getInstance().queryDownloads(
                Downloads.Impl.COLUMN_PACKAGE_NAME + "=?", new String[]{pkg}, null).get(0);
        // Waits until the first 16 KB, all the server sends before holding, has arrived, so the
        // pause lands mid-transfer with the held response still open.
        long until = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (info.getCurrentBytes() < 16 * KB && System.nanoTime() < until) {
            Thread.sleep(20);
        }

        task.onEvent(9, 1); // a click while downloading pauses
        assertTrue(Downloads.Impl.isStatusPause(awaitStatus(task, Downloads.Impl::isStatusPause)));
        // Opened only after the pause is seen, so the held first response cannot finish the
        // download by itself.
        release.countDown();

        task.onEvent(9, 1); // a click while paused resumes, from where it stopped
        assertEquals(200, awaitStatus(task, Downloads.Impl::isStatusSuccess));
        // The resume asked for bytes from 16384 on, so it continued from the stored offset instead
        // of starting over.
        assertTrue(ranges.contains("bytes=" + 16 * KB + "-"));
    }

    @Test
    public void theButtonOfAnAppFoundInstalledIsToldSo() throws Exception {
        SdkManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
        AdItem ad = new AdItem(new JSONObject().put("", new JSONObject().put("", 49)));
        // Built directly rather than through DownloadManager, with the button as its only
        // listener.
        DownloadTask task = new DownloadTask(ad);
        InstallTextView button = new InstallTextView(RuntimeEnvironment.getApplication());
        button.setText("downloading");
        task.addListener(button);
        PackageInfo installed = new PackageInfo();
        installed.packageName = ad.getDownloadInfo().getPackageName();
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        // The looper is idled so that anything checkInstall posted to the main thread runs before
        // the text is read.
        task.checkInstall();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // the installed text is a hidden string, empty here
        assertEquals("", button.getText().toString());
    }
}
