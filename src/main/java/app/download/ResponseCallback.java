/*
 * An OkHttp Callback that bundles the worker, a byte offset, an inner callback, the task's
 * settings and an output File, all final and fixed at construction. Its onFailure and onResponse
 * are native, so none of the result handling is written in Java.
 */
package app.download;

import android.support.util.waeI;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {

    public final Callback callback;
    public final long offset;
    public final DownloadWorker worker;
    public final boolean resumable;
    public final String url;
    public final String fileName;
    public final int threadCount;
    public final int priority;
    public final String referer;
    public final File outputFile;
    public final boolean retryOnFail;

    static {
        waeI.classes2Init0(980);
    }

    /**
     * Every argument is copied into the field of the same name without checks, so null arguments
     * are stored as they are.
     */
    public ResponseCallback(DownloadWorker worker, long offset, Callback callback, boolean resumable,
            String url, String fileName, int threadCount, int priority, String referer,
            File outputFile, boolean retryOnFail) {
        this.worker = worker;
        this.offset = offset;
        this.callback = callback;
        this.resumable = resumable;
        this.url = url;
        this.fileName = fileName;
        this.threadCount = threadCount;
        this.priority = priority;
        this.referer = referer;
        this.outputFile = outputFile;
        this.retryOnFail = retryOnFail;
    }

    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);
}
