/*
 * Runs one download as a WorkManager ListenableWorker using OkHttp. startDownload reads the task's
 * settings from the worker's input Data, builds an OkHttp Callback and passes both to native
 * ooOOO0o, then returns that callback. startWork, onStopped and the result and status reporting
 * are native. Static helpers expose the retry count, resume offset and output file, and forward
 * calls to the private and native instance methods for other classes.
 */
package app.download;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util.waeI;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * DownloadWorker is responsible for handling background file downloads using OkHttp3
 */
public class DownloadWorker extends ListenableWorker {

    /**
     * Each instance derives its tag once, through StringDecryptor, when it is constructed.
     */
    public final String tag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 103);
    public Call activeCall;
    public OkHttpClient httpClient;
    public RandomAccessFile outputFile;
    public long resumeOffset;
    public int retryCount;

    static {
        waeI.classes2Init0(330);
    }

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static int getRetryCount(DownloadWorker worker) {
        return worker.retryCount;
    }

    /**
     * Forwards all six arguments unchanged to the native ooOOOOO.
     */
    public static void reportResult(DownloadWorker worker, boolean success, String url, String fileName,
            int threadCount, int priority, String referer) {
        worker.ooOOOOO(success, url, fileName, threadCount, priority, referer);
    }

    public static void notifyStatus(DownloadWorker worker, int code, String message, boolean success) {
        worker.o0ooo0oo(code, message, success);
    }

    public static long getResumeOffset(DownloadWorker worker) {
        return worker.resumeOffset;
    }

    /**
     * It returns the file it stored, so a caller can assign the field and use the value in one
     * expression.
     */
    public static RandomAccessFile setOutputFile(DownloadWorker worker, RandomAccessFile file) {
        worker.outputFile = file;
        return file;
    }

    /**
     * Forwards its four arguments, in the same order, to the native OOOOoo.
     */
    public static void runRequest(DownloadWorker worker, String url, String fileName, boolean resumable,
            boolean retryOnFail) {
        worker.OOOOoo(url, fileName, resumable, retryOnFail);
    }

    /**
     * Like setOutputFile, this returns the value it just stored.
     */
    public static int setRetryCount(DownloadWorker worker, int retryCount) {
        worker.retryCount = retryCount;
        return retryCount;
    }

    /**
     * Gives classes outside DownloadWorker a way to reach the private startDownload.
     */
    public static Object beginDownload(DownloadWorker worker, CallbackToFutureAdapter.Completer completer) {
        return worker.startDownload(completer);
    }

    public static RandomAccessFile getOutputFile(DownloadWorker worker) {
        return worker.outputFile;
    }

    /**
     * Returns the ListenableFuture of this work
     */
    @NonNull
    @Override
    public native ListenableFuture<Result> startWork();

    @SuppressLint("RestrictedApi")
    @Override
    public native void onStopped();

    private Object startDownload(CallbackToFutureAdapter.Completer completer) {
        // Both methods of this anonymous Callback are native, so OkHttp's success and failure
        // results are handled there.
        Callback callback = new Callback() {
            static {
                waeI.classes2Init0(85);
            }

            @Override
            public native void onFailure(Call call, IOException e);

            @Override
            public native void onResponse(Call call, Response response);
        };
        Data inputData = getInputData();

        // Each key is decoded at the moment it is read. A missing string key yields null, and the
        // other reads fall back to their defaults: resumable false, taskId -1, retry flag true,
        // one thread and priority 1.
        String url = inputData.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109));
        String referer = inputData.getString(XorStringDecoder.decodeXor(new byte[]{}, 80));
        String fileName = inputData.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225));
        String description = inputData.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15));
        boolean resumable = inputData.getBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 243), false);
        long taskId = inputData.getLong(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), -1);
        boolean retryErrorMessage = inputData.getBoolean(XorStringDecoder.decodeXor(new byte[]{}, 4), true);
        int threadCount = inputData.getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), 1);
        int priority = inputData.getInt(XorStringDecoder.decodeXor(new byte[]{}, 133), 1);

        // The argument order must match ooOOO0o's parameter list exactly. Neighbouring parameters
        // share types (Strings, booleans, ints), so swapping two of them would still compile.
        ooOOO0o(
            url, fileName, taskId, referer, description, resumable, retryErrorMessage,
            threadCount, priority, callback
        );
        return callback;
    }

    public native void ooOOO0o(String url, String fileName, long taskId, String referer,
            String description, boolean resumable, boolean retryErrorMessage, int threadCount,
            int priority, Callback callback);

    public final native void ooOOOOO(boolean success, String url, String fileName, int threadCount,
            int priority, String referer);

    public final native void o0ooo0oo(int code, String message, boolean success);

    public native void o0oO0o0(DownloadEvent event);

    public final native void OOOOoo(String url, String fileName, boolean resumable, boolean retryOnFail);
}
