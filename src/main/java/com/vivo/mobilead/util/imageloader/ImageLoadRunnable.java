/*
 * Runs one load request. It serves the url straight from DiskCache when possible, and otherwise
 * either joins the task already fetching that url or starts its own AdFetchTask and waits for it.
 * Joining happens on the loader's handler thread, where NotifyCachedRunnable attaches the
 * listener. If attaching fails, a new ImageLoadRunnable is started. A FinishRunnable posted to the
 * same thread removes the url's task once the wait ends.
 */
package com.vivo.mobilead.util.imageloader;

import com.vivo.mobilead.util.AsyncExecutor;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class ImageLoadRunnable extends SafeRunnable {
    final AdImageLoader loader;
    final String url;
    final ImageLoadCallback listener;

    @Override
    public void safelyRun() {
        Bitmap bitmap = null;
        byte[] bytes = null;
        File file = null;
        // The suffix picks bytes and file (file only on API 28 and above) or a decoded bitmap,
        // mirroring AdFetchTask.call.
        boolean isGif = url.endsWith(XorStringDecoder.decodeXor(new byte[]{}, 39));
        if (isGif) {
            if (Build.VERSION.SDK_INT >= 28) {
                file = DiskCache.getInstance().getCacheFile(url);
            }
            bytes = DiskCache.getInstance().readBytes(url);
        } else {
            bitmap = DiskCache.getInstance().decodeBitmap(url);
        }
        // Any non-null piece counts as a hit, so a hit skips the task map entirely.
        boolean hasCache = bitmap != null || bytes != null || file != null;
        if (!hasCache) {
            AdFetchTask existTask = AdImageLoader.getTasks().get(url);
            // A request with a null listener never joins; it falls to the else branch and maps a
            // new task over any existing one for the url.
            if (existTask != null && listener != null) {
                AdImageLoader.getHandler(loader).post(new NotifyCachedRunnable(this));
            } else {
                AdFetchTask task = new AdFetchTask.Builder(url).setListener(listener).build();
                // The task is mapped before it is submitted, so a request arriving during the
                // fetch finds it and joins instead of fetching again.
                AdImageLoader.getTasks().put(url, task);
                Future<LoadResult> future = AsyncExecutor.submit(task);
                try {
                    // This thread blocks for up to 10000 ms. A timeout throws TimeoutException,
                    // which is caught below like any other failure.
                    LoadResult loadResult = future.get(10000L, TimeUnit.MILLISECONDS);
                    VivoAdError error = loadResult.error;
                    if (error == null) {
                        // The url suffix, not which result field is set, chooses between
                        // notifyBitmap and notifyFile.
                        if (!url.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 18))) {
                            task.notifyBitmap(loadResult.bitmap);
                        } else {
                            task.notifyFile(loadResult.bytes, loadResult.file);
                        }
                    } else {
                        task.notifyError(error);
                    }
                } catch (Exception e) {
                    // Any exception, including the timeout, is reported as error 402110.
                    if (task != null) {
                        task.notifyError(new VivoAdError(XorStringDecoder.decodeXor(new byte[]{}, 241), 402110));
                    }
                } finally {
                    // Removal runs on the handler thread after the wait, in post order with
                    // NotifyCachedRunnable, and removes whatever task is then mapped to this url.
                    AdImageLoader.getHandler(loader).post(new FinishRunnable(this));
                }
            }
        } else {
            AsyncExecutor.executeCached(new NotifyResultRunnable(this, bytes, file, bitmap));
        }
    }

    ImageLoadRunnable(AdImageLoader loader, String url, ImageLoadCallback listener) {
        this.loader = loader;
        this.url = url;
        this.listener = listener;
    }

    // 命中缓存时直接回调结果
    private static class NotifyResultRunnable extends SafeRunnable {
        final ImageLoadRunnable owner;
        byte[] bytes;
        File file;
        Bitmap bitmap;

        @Override
        public void safelyRun() {
            if (owner.listener == null) {
                return;
            }
            // Non-null bytes or file means the file path was taken; otherwise the bitmap, possibly
            // null, is delivered.
            if (bytes != null || file != null) {
                owner.listener.onFileLoaded(owner.url, bytes, file);
            } else {
                owner.listener.onLoaded(owner.url, bitmap);
            }
        }

        NotifyResultRunnable(ImageLoadRunnable owner, byte[] bytes, File file, Bitmap bitmap) {
            this.owner = owner;
            this.bytes = bytes;
            this.file = file;
            this.bitmap = bitmap;
        }
    }

    // 任务结束后移除该 url 的任务
    private static class FinishRunnable extends SafeRunnable {
        final ImageLoadRunnable owner;

        FinishRunnable(ImageLoadRunnable owner) {
            this.owner = owner;
        }

        @Override
        public void safelyRun() {
            // Removes by url only, so a task mapped to the same url after this one was posted is
            // removed as well.
            AdImageLoader.getTasks().remove(owner.url);
        }
    }

    // 已有相同 url 的任务时，把监听追加到该任务上
    private static class NotifyCachedRunnable extends SafeRunnable {
        final ImageLoadRunnable owner;

        NotifyCachedRunnable(ImageLoadRunnable owner) {
            this.owner = owner;
        }

        @Override
        public void safelyRun() {
            AdFetchTask task = AdImageLoader.getTasks().get(owner.url);
            // Example: request A maps task T and request B finds T. If T has not notified,
            // addListener returns true and B gets T's result. If T is gone or has already
            // notified, B starts over with a fresh ImageLoadRunnable, which checks the disk cache
            // again.
            if (task == null || !task.addListener(owner.listener)) {
                AsyncExecutor.executeCached(new ImageLoadRunnable(owner.loader, owner.url, owner.listener));
            }
        }
    }
}
