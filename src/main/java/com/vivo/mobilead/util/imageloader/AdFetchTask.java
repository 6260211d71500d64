/*
 * Downloads one url on demand and reports the result to every listener waiting on it. call()
 * fetches only when DiskCache has no main entry for the url, then reads the content back from
 * DiskCache as a bitmap, or as bytes plus a file. The caller then passes the result to exactly one
 * notify method. Listeners join through addListener until that notification. Each notify posts one
 * callback per listener to AsyncExecutor and then empties the list, so a listener is told at most
 * once.
 */
package com.vivo.mobilead.util.imageloader;

import com.vivo.mobilead.util.AsyncExecutor;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.net.UrlRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

public class AdFetchTask implements Callable<LoadResult> {
    Builder builder;
    List<ImageLoadCallback> listeners;
    // Set once the listeners were told; a listener that comes later is not taken.
    private boolean notified;

    /**
     * With no builder listener the list starts empty. Later listeners can only arrive through
     * addListener.
     */
    public AdFetchTask(Builder builder) {
        this.builder = builder;
        listeners = new Vector<>();
        if (builder.listener != null) {
            listeners.add(builder.listener);
        }
    }

    @Override
    public LoadResult call() {
        String url = this.builder.url;
        // isGif is true only for a non-empty url ending in the decoded suffix. It chooses between
        // the bitmap result and the bytes-and-file result below.
        boolean isGif = !TextUtils.isEmpty(url) && url.endsWith(XorStringDecoder.decodeXor(new byte[]{}, 84));
        boolean hasCache = DiskCache.getInstance().hasMainEntry(url);

        LoadResult result = new LoadResult();
        if (!hasCache) {
            UrlRequest urlRequest = new UrlRequest(url, null);
            HttpRequest httpClient = new HttpRequest(urlRequest);
            try {
                // The argument 1 is passed to requestWithRetry. Only a UrlRequest.Response with
                // success false is treated as failure here; any other response object falls
                // through to the cache read.
                Object response = httpClient.requestWithRetry(1);
                if (response instanceof UrlRequest.Response) {
                    boolean success = ((UrlRequest.Response) response).success;
                    if (!success) {
                        VivoAdError error = new VivoAdError(XorStringDecoder.decodeXor(new byte[]{}, 206), 40214);
                        result.error = error;
                        return result;
                    }
                }
            } catch (RequestException e) {
                String msg = XorStringDecoder.decodeXor(new byte[]{}, 193) + e.getMessage();
                Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65), msg);
                VivoAdError error = new VivoAdError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180), 40214);
                result.error = error;
                return result;
            }
        }

        if (!isGif) {
            // The content is read from DiskCache whether or not a request ran just now; a cache
            // miss after the request leaves bitmap null.
            result.bitmap = DiskCache.getInstance().decodeBitmap(url);
        } else {
            // The file is filled only on API 28 and above; on older devices only bytes is set.
            if (Build.VERSION.SDK_INT >= 28) {
                result.file = DiskCache.getInstance().getCacheFile(url);
            }
            result.bytes = DiskCache.getInstance().readBytes(url);
        }
        return result;
    }

    public synchronized boolean addListener(ImageLoadCallback listener) {
        // Both this and the notify methods synchronize on the task. A listener is therefore either
        // added before notification and receives it, or refused with false.
        return !notified && listeners.add(listener);
    }

    public synchronized void notifyBitmap(final Bitmap bitmap) {
        notified = true;
        try {
            for (final ImageLoadCallback listener : listeners) {
                if (listener != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onLoaded(builder.url, bitmap);
                        }
                    });
                }
            }
            // Emptying the list after posting, together with notified, ensures a later notify call
            // finds no one to call.
            listeners.clear();
        } catch (Exception e) {
            String msg = e.getMessage();
            // An exception thrown while posting is only logged; the list is then not cleared, but
            // notified is already true.
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 254), msg);
        }
    }

    public synchronized void notifyFile(final byte[] bytes, final File file) {
        notified = true;
        try {
            for (final ImageLoadCallback listener : listeners) {
                if (listener != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onFileLoaded(builder.url, bytes, file);
                        }
                    });
                }
            }
            listeners.clear();
        } catch (Exception e) {
            String msg = e.getMessage();
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109), msg);
        }
    }

    public synchronized void notifyError(final VivoAdError error) {
        notified = true;
        // Unlike the other notify methods, this loop has no try, so an exception while posting
        // propagates to the caller.
        for (final ImageLoadCallback listener : listeners) {
            if (listener != null) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onFailed(error);
                    }
                });
            }
        }
        listeners.clear();
    }

    private void post(SafeRunnable runnable) {
        // Callbacks run as separate tasks on AsyncExecutor, not on the thread that called notify.
        AsyncExecutor.executeCached(runnable);
    }

    /**
     * Holds the url and optional first listener used by the AdFetchTask constructor.
     */
    public static class Builder {
        @NonNull
        private String url;

        private ImageLoadCallback listener;

        public Builder(String url) {
            setUrl(url);
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(ImageLoadCallback listener) {
            this.listener = listener;
            return this;
        }

        public AdFetchTask build() {
            return new AdFetchTask(this);
        }
    }
}
