/*
 * Loads and caches bitmaps keyed by path and scale, sizing them from the file bounds or the screen
 * and decoding either on the calling thread or on a background handler thread. decodeBitmap is the
 * entry point: it creates the entry, records its size and byte estimate, then returns, queues a
 * load, or decodes at once depending on the load mode. Finished loads call postBitmapChange, which
 * hops to the main looper and notifies live listeners through preloadBitmap. After release, change
 * notices are dropped and no decoder is left.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class BitmapManager {
    public SourceDecoder sourceDecoder;
    /**
     * Number of leading decodeBitmap calls forced to mode 4 while preloadEnabled is set; with the
     * default 1 only the first call, counter 0, qualifies.
     */
    public int listenerMode = 1;
    public HandlerThread loaderThread;
    public Handler mainHandler;
    public LoadHandler loadHandler;
    /**
     * Entries whose size was measured or whose bitmap was decoded, each added once; trimCache
     * recycles the bitmaps of these entries.
     */
    public ArrayList<BitmapEntry> loadQueue = new ArrayList<BitmapEntry>();
    public HashMap<String, BitmapEntry> entriesByKey = new HashMap<String, BitmapEntry>();
    public FileByteCache fileCache;
    /**
     * Estimated bytes per entry at four bytes per pixel; it also serves as the membership test
     * that keeps loadQueue free of duplicates.
     */
    public HashMap<BitmapEntry, Long> entrySizes = new HashMap<BitmapEntry, Long>();

    /**
     * Stay -1 until setScreenSize; requests with scale -1.0 use them as their size.
     */
    public int screenWidth = -1;
    public int screenHeight = -1;
    public int maxLoadMode = 4;
    public int minLoadMode = 0;
    public boolean preloadEnabled = false;
    public int requestCounter = -1;
    public boolean released = false;
    public boolean loadingEnabled = true;

    public BitmapManager() {
        fileCache = new FileByteCache();
        sourceDecoder = new SourceDecoder();
        mainHandler = new Handler(Looper.getMainLooper());
        initLoaderThread();
    }

    public synchronized void release() {
        // Set first so the change posts triggered by trimCache below are dropped rather than
        // reaching listeners.
        released = true;

        releaseSource();
        trimCache();
        clearLoader();
        loaderThread.quit();
        clearQueue();
        entriesByKey.clear();
        fileCache.clearCache();
        sourceDecoder = null;
        loadQueue.clear();
        entrySizes.clear();
    }

    public final void postBitmapChange(final String path, final float time, final boolean isNew) {
        if (released)
            return;

        // Listeners are notified on the main looper whichever thread finished the load.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                preloadBitmap(path, time, isNew);
            }
        });
    }

    public synchronized void clearLoader() {
        flushQueue();
        fileCache.clearCache();
    }

    public synchronized void releaseSource() {
        LoadHandler handler = loadHandler;
        if (handler == null)
            return;

        handler.setQuitting(true);
        loadHandler = null;
    }

    public final synchronized void enqueueLoad(BitmapEntry entry, boolean fileOnly) {
        // The handler is created lazily on the loader thread's looper, so initLoaderThread must
        // already have started that thread.
        if (loadHandler == null)
            loadHandler = new LoadHandler(loaderThread.getLooper());

        if (!loadingEnabled)
            return;

        // 0 only reads the file bytes ahead, 1 decodes the bitmap
        int what = fileOnly ? 0 : 1;

        // hasMessages matches the entry object, so a second request for the same entry and kind is
        // dropped while one is pending.
        if (loadHandler.hasMessages(what, entry))
            return;

        Message message = loadHandler.obtainMessage(what, entry);
        loadHandler.sendMessage(message);
    }

    public synchronized void cancelLoads() {
        LoadHandler handler = loadHandler;
        if (handler == null)
            return;

        handler.clearDelay();
    }

    public synchronized void delayLoads(long delayMs) {
        if (loadHandler == null)
            loadHandler = new LoadHandler(loaderThread.getLooper());

        loadHandler.scheduleDelay(delayMs);
    }

    public final synchronized void clearQueue() {
    }

    public synchronized BitmapEntry findEntry(String path, float time) {
        BitmapEntry entry;
        String key = buildKey(path, time);
        entry = entriesByKey.get(key);
        return entry;
    }

    public void requestListenedBitmap(final String path, final float time, BitmapListener listener) {
        BitmapEntry entry = getOrCreateEntry(path, time, true);
        entry.addListener(listener);
    }

    public synchronized void setListenerMode(int requestNumber) {
        listenerMode = requestNumber;
    }

    public final void initLoaderThread() {
        loaderThread = new HandlerThread("BitmapManager", -1);
        loaderThread.start();
    }

    public final synchronized void flushQueue() {
    }

    public final synchronized void resetQueue() {
    }

    public final BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public final void preloadBitmap(final String path, final float time, boolean isNew) {
        if (released)
            return;

        // Passing false never creates an entry, so changes for keys no one asked for are ignored.
        BitmapEntry entry = getOrCreateEntry(path, time, false);
        if (entry == null)
            return;

        // Pruning first makes the count reflect live listeners only; with none left there is
        // nothing to notify.
        int tryCount = entry.removeDeadListeners();
        if (tryCount == 0)
            return;

        entry.notifyListeners(isNew);
    }

    // Load modes: 0 cached only, 1 measure only, 2 read file ahead,
    // 3 decode in the background, 4 decode at once.
    public Bitmap decodeBitmap(String path, float time, int loadMode) {
        synchronized (this) {
            ++requestCounter;
            // Out-of-range modes are clamped; with the default bounds 7 becomes 4 and -2 becomes
            // 0.
            if (loadMode > maxLoadMode) {
                loadMode = maxLoadMode;
            }
            else if (loadMode < minLoadMode) {
                loadMode = minLoadMode;
            }

            if (preloadEnabled && requestCounter < listenerMode) {
                loadMode = 4;
            }
        }
        BitmapEntry entry = getOrCreateEntry(path, time, true);
        // An already decoded bitmap is returned whatever the mode, and mode 0 never does more than
        // this lookup.
        Bitmap bitmap = entry.getBitmapValue();
        if (bitmap != null)
            return bitmap;

        if (loadMode == 0)
            return null;

        try {
            // Mode 4 skips measuring here because it decodes at once and takes its size from the
            // result.
            if (loadMode != 4 && !entry.hasSize()) {
                BitmapFactory.Options imageOptions = decodeBounds(path);
                int reqW, reqH;
                if (time == -1.0f) {
                    synchronized (this) {
                        reqW = screenWidth;
                        reqH = screenHeight;
                    }
                    entry.setRequestedSize(reqW, reqH);
                }
                else {
                    // Rounds to nearest: a 333 pixel wide image at scale 0.5 gives (int)(166.5 +
                    // 0.5) = 167.
                    entry.setRequestedSize((int) (imageOptions.outWidth * time + 0.5f), (int) (imageOptions.outHeight * time + 0.5f));
                }

                int pixelCount = entry.getRequestedWidth() * entry.getRequestedHeight();
                synchronized (this) {
                    boolean alreadyPending = entrySizes.containsKey(entry);
                    if (!alreadyPending) {
                        // The long multiply keeps the byte estimate from overflowing int: 500x400
                        // gives 200000 pixels and 800000 bytes.
                        entrySizes.put(entry, pixelCount * 4L);
                        loadQueue.add(entry);
                    }
                }
            }
        }
        catch (Exception ex) {
        }

        try {
            // Mode 2 queues a file read ahead, mode 3 a background decode, and mode 1 just
            // returns; only mode 4 falls through to decode on this thread.
            if (loadMode != 2) {
                if (loadMode != 3) {
                    if (loadMode != 4)
                        return entry.getBitmapValue();
                }
                else {
                    enqueueLoad(entry, false);
                    return entry.getBitmapValue();
                }
            }
            else {
                enqueueLoad(entry, true);
                return entry.getBitmapValue();
            }
        }
        catch (Exception ex) {
            return entry.getBitmapValue();
        }

        Bitmap loaded = loadFromSource(path, time);
        // A failed decode leaves the entry unchanged and returns whatever it already holds.
        if (loaded == null)
            return entry.getBitmapValue();

        entry.setBitmapValue(loaded);
        // Recorded like a measured entry so trimCache can recycle it later; listeners then hear of
        // it on the main looper.
        int pixelCount = entry.getRequestedWidth() * entry.getRequestedHeight();
        synchronized (this) {
            boolean alreadyPending = entrySizes.containsKey(entry);
            if (!alreadyPending) {
                entrySizes.put(entry, pixelCount * 4L);
                loadQueue.add(entry);
            }
        }
        postBitmapChange(path, time, true);
        return entry.getBitmapValue();
    }

    public synchronized void setScreenSize(int width, int height) {
        // A 480x853 screen is treated as 480x854
        if (width == 480 && height == 853) {
            height = 854;
        }
        screenWidth = width;
        screenHeight = height;
    }

    public final synchronized BitmapEntry getOrCreateEntry(String path, float time, boolean allowCreate) {
        // The map key includes the scale, but the entry stores the plain path as its key, which
        // the loader later uses as the file path.
        String key = buildKey(path, time);
        BitmapEntry entry = entriesByKey.get(key);
        if (allowCreate && entry == null) {
            entry = new BitmapEntry(path, time);
            entriesByKey.put(key, entry);
        }
        return entry;
    }

    public synchronized void trimCache() {
        resetQueue();

        int index = 0;
        while (index < loadQueue.size()) {
            BitmapEntry entry = loadQueue.get(index);
            entry.recycleEntryBitmap();
            postBitmapChange(entry.key, entry.scale, false);
            ++index;
        }
    }

    public String buildKey(String path, float time) {
        // Joins path and scale, e.g. "a.png" at 0.5 gives "a.png_0.5", so one file at two scales
        // has two entries.
        return path + "_" + time;
    }

    public final Bitmap loadFromSource(String path, float time) {
        int width;
        int height;
        // A zero target size is passed unless scale is -1.0, in which case the screen size is the
        // target.
        int targetWidth = 0;
        int targetHeight = 0;
        if (time == -1.0f) {
            synchronized (this) {
                width = screenWidth;
                height = screenHeight;
                targetWidth = width;
                targetHeight = height;
            }
        }
        Bitmap result = null;
        try {
            // Read once into a local because release sets the field to null; a null decoder yields
            // a null result.
            SourceDecoder decoder = sourceDecoder;
            if (decoder != null) {
                byte[] rawData = fileCache.readFileBytes(path);
                Bitmap decoded = decoder.decode(path, time, targetWidth, targetHeight, rawData);
                result = decoded;
            }
        }
        catch (Throwable handledError) {
            result = null;
        }
        return result;
    }

    public class LoadHandler extends Handler {
        public volatile boolean quitRequested = false;
        public volatile boolean delayPending = false;
        public volatile long delayMillis = 0;

        public LoadHandler(Looper looper) {
            super(looper);
        }

        public synchronized void scheduleDelay(long delayMs) {
            delayPending = true;
            delayMillis = delayMs;
        }

        @Override
        public void handleMessage(Message message) {
            // Runs on the loader thread; quit is checked before and after the delay because
            // setQuitting may arrive during the wait.
            if (quitRequested)
                return;
            synchronized (this) {
                if (delayPending) {
                    try {
                        wait(delayMillis);
                    }
                    catch (InterruptedException e) {
                    }
                    delayPending = false;
                }
            }
            if (quitRequested)
                return;

            BitmapEntry entry = (BitmapEntry) message.obj;
            // Skips entries that got a bitmap while the message waited, e.g. from a synchronous
            // mode 4 decode.
            if (entry.getBitmapValue() != null)
                return;

            boolean fileOnly = message.what == 0;

            if (fileOnly) {
                fileCache.readFileBytes(entry.key);
                return;
            }

            Bitmap result = loadFromSource(entry.key, entry.scale);
            if (result == null) {
                return;
            }
            // A quit that arrived during the decode discards the fresh bitmap instead of storing
            // it.
            if (quitRequested) {
                result.recycle();
                return;
            }
            entry.setBitmapValue(result);
            postBitmapChange(entry.key, entry.scale, true);
        }

        public synchronized void clearDelay() {
            delayPending = false;
            this.notify();
        }

        public synchronized void setQuitting(boolean quitting) {
            quitRequested = quitting;
            clearDelay();
            removeMessages(0);
        }
    }
}
