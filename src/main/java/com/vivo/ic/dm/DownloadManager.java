/*
 * Keeps every download in an insertion-ordered map keyed by an increasing id and runs each on a
 * cached thread pool. A counter guarded by slotLock lets at most GlobalConfigManager's allowed
 * number transfer at once. init must come first, because start throws without a config and the
 * other calls need init's executor and config. Each submit bumps the download's run number, so a
 * worker from an earlier run, or one whose status pause or cancel changed, stops at its next
 * check. Status changes go through changeStatus, which reports only while the download is still in
 * the map.
 */
package com.vivo.ic.dm;

import android.content.ContentValues;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.network.NetworkClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The download library's entry: starts, pauses, resumes and cancels HTTP downloads into the
 * configured folder, one worker thread each, and tells the config's listener of each status
 * change and of the progress.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    /**
     * Applied both to connecting and to each read.
     */
    private static final int TIMEOUT_MS = 15000;
    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Guarded by synchronizing on the map itself; the insertion order is the order queries return.
     */
    private final Map<Long, DownloadInfo> downloads = new LinkedHashMap<>();
    /**
     * Ids start at 1 and are never reused, even after a cancel.
     */
    private final AtomicLong nextId = new AtomicLong(1);
    private final Object slotLock = new Object();
    /**
     * Number of workers holding a slot; read and written only under slotLock.
     */
    private int running;
    /**
     * Volatile so that workers and isInit see the config that init set on another thread.
     */
    private volatile DownloadConfig config;
    private ExecutorService executor;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * A second call replaces the config and the allowed count but keeps the existing thread pool.
     */
    public synchronized void init(DownloadConfig config) {
        this.config = config;
        new File(config.getSaveDir()).mkdirs();
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(config.getConcurrentNum());
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public boolean isInit() {
        return config != null;
    }

    /** Adds a download from its {@link Downloads.Impl} columns and starts it; returns its id. */
    public long start(ContentValues values) {
        checkInit();
        String uri = values.getAsString(Downloads.Impl.COLUMN_URI);
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("a download needs a uri");
        }
        // The atomic counter gives concurrent starts distinct ids.
        long id = nextId.getAndIncrement();
        String hint = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        // With no hint the id names the file, so download 7 saves as "7" in the save folder.
        String fileName = new File(config.getSaveDir(), TextUtils.isEmpty(hint) ? String.valueOf(id) : hint).getPath();
        DownloadInfo info = new DownloadInfo(id, uri, hint, values.getAsString(Downloads.Impl.COLUMN_TITLE),
                values.getAsString(Downloads.Impl.COLUMN_PACKAGE_NAME), fileName);
        // Added to the map before submit so changeStatus finds it and reports the pending status.
        synchronized (downloads) {
            downloads.put(id, info);
        }
        submit(info);
        return id;
    }

    public void pause(long id) {
        DownloadInfo info = find(id);
        if (info != null && (Downloads.Impl.isDownloading(info.getStatus()))) {
            // Only changes the status; the worker sees it at its next buffer and returns, leaving
            // the partial file for resume.
            changeStatus(info, Downloads.Impl.STATUS_PAUSED_BY_APP);
        }
    }

    public void resume(long id) {
        DownloadInfo info = find(id);
        // The file from the earlier run is kept, and download asks for the rest with a Range
        // header.
        if (info != null && (Downloads.Impl.isStatusPause(info.getStatus())
                || Downloads.Impl.isStatusError(info.getStatus()))) {
            submit(info);
        }
    }

    /** Drops the download and its file; its listener hears nothing more of it. */
    public void cancel(long id) {
        DownloadInfo info;
        synchronized (downloads) {
            // Removed first, so changeStatus and progress stop reporting it; a worker still
            // reading sees CANCELED and stops.
            info = downloads.remove(id);
        }
        if (info != null) {
            info.setStatus(Downloads.Impl.STATUS_CANCELED);
            new File(info.getFileName()).delete();
        }
    }

    /**
     * The downloads whose columns match selection ("column=?" terms joined by AND, one argument
     * each); a null or empty selection matches all. Order is the order they were added.
     */
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        // Example: "uri=? AND title=?" with args {"a", "T"} splits, ignoring the case of AND, into
        // two terms, and matches only downloads whose uri is "a" and whose title is "T".
        String[] terms = TextUtils.isEmpty(selection) ? new String[0] : selection.split("(?i)\\s+AND\\s+");
        synchronized (downloads) {
            for (DownloadInfo info : downloads.values()) {
                boolean matches = true;
                for (int i = 0; i < terms.length && matches; i++) {
                    // Stripping "?" and "=" leaves the column name, so "title = ?" becomes
                    // "title".
                    String column = terms[i].replace("?", "").replace("=", "").trim();
                    String arg = selectionArgs != null && i < selectionArgs.length ? selectionArgs[i] : null;
                    // A term with no argument at its index, or on a column get does not know,
                    // matches nothing.
                    matches = arg != null && arg.equals(info.get(column));
                }
                if (matches) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    private DownloadInfo find(long id) {
        synchronized (downloads) {
            return downloads.get(id);
        }
    }

    private void checkInit() {
        if (config == null) {
            throw new IllegalStateException("DownloadManager is not initialised");
        }
    }

    private void submit(final DownloadInfo info) {
        // The run number changes before the status, so any older worker still queued or waiting
        // for a slot finds its run stale.
        final int run = info.newRun();
        changeStatus(info, Downloads.Impl.STATUS_PENDING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks until fewer than the allowed number are running.
                acquireSlot();
                try {
                    // Checked after the slot is taken, so a download paused, cancelled or
                    // resubmitted while waiting does not start.
                    if (info.isRun(run) && info.getStatus() == Downloads.Impl.STATUS_PENDING) {
                        download(info, run);
                    }
                } finally {
                    // Released in finally, so an exception or an early return still frees the
                    // slot.
                    releaseSlot();
                }
            }
        });
    }

    private void acquireSlot() {
        synchronized (slotLock) {
            // The loop rechecks after every wake, since notifyAll wakes all waiters and only some
            // fit; the allowed count is read each time, so a new init applies to waiting workers.
            while (running >= GlobalConfigManager.getInstance().getConcurrentDownloadsAllowed()) {
                try {
                    slotLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            running++;
        }
    }

    private void releaseSlot() {
        synchronized (slotLock) {
            running--;
            // notifyAll lets every waiter recheck, as one freed slot may serve any of them.
            slotLock.notifyAll();
        }
    }

    private void download(DownloadInfo info, int run) {
        File file = new File(info.getFileName());
        // The bytes already on disk decide the resume point; 4096 bytes gives "Range:
        // bytes=4096-".
        long have = file.exists() ? file.length() : 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) NetworkClient.getInstance().openConnection(new URL(info.getUri()), null, 1);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            // Checked after the response, since getResponseCode may block up to the timeout while
            // the download is resubmitted.
            if (!info.isRun(run)) {
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                // An HTTP error code is stored as the status itself, so a 404 becomes status 404;
                // any other code, such as 304, becomes STATUS_HTTP_DATA_ERROR.
                changeStatus(info, code >= 400 && code < 600 ? code : Downloads.Impl.STATUS_HTTP_DATA_ERROR);
                return;
            }
            // A 200 answer to a ranged request carries the whole file, so the file is rewritten
            // from 0; only 206 appends.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? have : 0;
            long length = conn.getContentLengthLong();
            // Example: 4096 bytes on disk and a 206 with length 6000 give a total of 10096; with
            // no length the total stays -1.
            long total = length < 0 ? -1 : current + length;
            changeStatus(info, Downloads.Impl.STATUS_RUNNING);
            long gap = config.getDownloadProgressGapMs();
            // Starting at 0 makes the first buffer report at once.
            long lastReport = 0;
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked before each write, so a pause or cancel stops the copy without
                    // writing that buffer.
                    if (!info.isRun(run) || info.getStatus() != Downloads.Impl.STATUS_RUNNING) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    info.setBytes(current, total);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= gap) {
                        lastReport = now;
                        progress(info, current, total);
                    }
                }
            }
            // Checked again because the status may have changed during the last read.
            if (!info.isRun(run) || info.getStatus() != Downloads.Impl.STATUS_RUNNING) {
                return;
            }
            // The final count becomes the total, so a download of unknown length ends with its
            // real size.
            info.setBytes(current, current);
            progress(info, current, current);
            changeStatus(info, Downloads.Impl.STATUS_SUCCESS);
        } catch (IOException | RuntimeException e) {
            VLog.i(TAG, "download " + info.getId() + " failed: " + e);
            // Only a run that is current and still running or pending records the failure, so a
            // paused, cancelled or replaced download keeps its status.
            if (info.isRun(run) && (info.getStatus() == Downloads.Impl.STATUS_RUNNING
                    || info.getStatus() == Downloads.Impl.STATUS_PENDING)) {
                changeStatus(info, Downloads.Impl.STATUS_HTTP_DATA_ERROR);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void changeStatus(DownloadInfo info, int status) {
        info.setStatus(status);
        VLog.d(TAG, "download " + info.getId() + " status " + status);
        DataReportListener listener = config.getDataReportListener();
        // The identity check keeps a cancelled download silent. Reports come on the worker thread,
        // except the pending and paused ones, which come on the calling thread.
        if (listener != null && find(info.getId()) == info) {
            listener.onDownloadStatusChanged(info);
        }
    }

    private void progress(DownloadInfo info, long current, long total) {
        DataReportListener listener = config.getDataReportListener();
        // Progress is subject to the same rule, so a cancelled download's last buffers are not
        // reported.
        if (listener != null && find(info.getId()) == info) {
            listener.onDownloadProgress(info, current, total);
        }
    }
}
