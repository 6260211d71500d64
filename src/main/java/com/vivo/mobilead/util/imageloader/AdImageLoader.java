/*
 * Entry point for loading ad images by url. A singleton owns a HandlerThread whose Handler runs
 * the bookkeeping posted by ImageLoadRunnable one at a time. A shared static map records the
 * AdFetchTask in flight for each url. Each load is run as an ImageLoadRunnable on AsyncExecutor.
 */
package com.vivo.mobilead.util.imageloader;

import com.vivo.mobilead.util.AsyncExecutor;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

public class AdImageLoader {

    private volatile static AdImageLoader instance;

    private HandlerThread thread;

    private Handler handler;

    /**
     * Url to in-flight task. It is filled and read by ImageLoadRunnable and emptied per url by its
     * FinishRunnable.
     */
    private static ConcurrentHashMap<String, AdFetchTask> tasks = new ConcurrentHashMap<>();

    private AdImageLoader() {
        // The thread is started once in the constructor and never stopped, so the handler's looper
        // exists for the life of the singleton.
        thread = new HandlerThread(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ConcurrentHashMap<String, AdFetchTask> getTasks() {
        return tasks;
    }

    public static AdImageLoader getInstance() {
        if (instance == null) {
            synchronized (AdImageLoader.class) {
                if (instance == null) {
                    instance = new AdImageLoader();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler(AdImageLoader loader) {
        return loader.handler;
    }

    /**
     * @param url 下载url
     */
    public void loadImage(String url) {
        // With no listener the image is only fetched, and nobody is told of the result.
        loadImageWithListener(url, null);
    }

    public void loadImageWithListener(final String url, final ImageLoadCallback listener) {
        // An empty url fails asynchronously with error 40219 instead of throwing; with a null
        // listener nothing happens.
        if (TextUtils.isEmpty(url)) {
            AsyncExecutor.executeCached(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (listener != null) {
                        listener.onFailed(new VivoAdError(XorStringDecoder.decodeXor(new byte[]{}, 219), 40219));
                    }
                }
            });
            return;
        }

        AsyncExecutor.executeCached(new ImageLoadRunnable(this, url, listener));
    }
}
