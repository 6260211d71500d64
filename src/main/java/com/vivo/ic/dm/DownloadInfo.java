/*
 * State of one download, shared by the caller's thread and the worker thread. The identity fields
 * are final, and status, byte counts, lastMod and the run counter are volatile, so a worker sees a
 * pause or cancel made on another thread. The run counter ties each worker to the submit that
 * started it. get exposes the columns that DownloadManager.queryDownloads matches against.
 */
package com.vivo.ic.dm;

/** One download: where from, where to, and how far it got. */
public class DownloadInfo {
    private final long id;
    private final String uri;
    private final String hint;
    private final String title;
    private final String packageName;
    private final String fileName;
    /**
     * A new download is pending until a worker takes it up.
     */
    private volatile int status = Downloads.Impl.STATUS_PENDING;
    private volatile long currentBytes;
    /**
     * -1 means the size is not known, either before a response or when the server sends no length.
     */
    private volatile long totalBytes = -1;
    private volatile long lastMod = System.currentTimeMillis();
    /**
     * Raised by every submit; a worker compares it with the number it started with.
     */
    private volatile int run;

    public DownloadInfo(long id, String uri, String hint, String title, String packageName, String fileName) {
        this.id = id;
        this.uri = uri;
        this.hint = hint;
        this.title = title;
        this.packageName = packageName;
        this.fileName = fileName;
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getLastMod() {
        return lastMod;
    }

    /** Starts a new run of this download; a worker of an older run stops. */
    int newRun() {
        // Example: a download started as run 1, then paused and resumed, becomes run 2; the first
        // worker, if still reading, finds isRun(1) false and returns.
        return ++run;
    }

    boolean isRun(int run) {
        return this.run == run;
    }

    void setStatus(int status) {
        this.status = status;
        // Status and byte changes both stamp lastMod with wall-clock milliseconds.
        this.lastMod = System.currentTimeMillis();
    }

    void setBytes(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
        this.lastMod = System.currentTimeMillis();
    }

    /** The value of a column by its name in {@link Downloads.Impl}, for queries. */
    String get(String column) {
        if (Downloads.Impl.COLUMN_ID.equals(column)) {
            return String.valueOf(id);
        } else if (Downloads.Impl.COLUMN_URI.equals(column)) {
            return uri;
        } else if (Downloads.Impl.COLUMN_FILE_NAME_HINT.equals(column)) {
            return hint;
        } else if (Downloads.Impl.COLUMN_TITLE.equals(column)) {
            return title;
        } else if (Downloads.Impl.COLUMN_PACKAGE_NAME.equals(column)) {
            return packageName;
        } else if (Downloads.Impl.COLUMN_STATUS.equals(column)) {
            return String.valueOf(status);
        }
        // Any other column, the byte counts included, gives null, so a query term on it never
        // matches.
        return null;
    }
}
