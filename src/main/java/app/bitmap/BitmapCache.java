/*
 * Extends the bitmap manager with one shared BitmapRequest per path and scale, plus a set of
 * pooled bitmaps. getOrCreateRequest starts a decode with the caller's load mode and then returns
 * the request for that key. Each request registers on its entry, and new-bitmap changes come back
 * through onBitmapStateChanged to the backing cache's notifyUpdated. trimCache recycles every
 * pooled bitmap before the base trim, and the base release reaches that override.
 */
package app.bitmap;

import ad.floating.AdContainer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;

public class BitmapCache extends BitmapManager implements BitmapListener, BitmapSource {
    public AdContainer backingCache;
    public HashMap<String, BitmapRequest> requestsByKey = new HashMap<String, BitmapRequest>();
    public HashSet<PooledBitmap> allBitmaps = new HashSet<PooledBitmap>();

    /**
     * Keeping the request in requestsByKey keeps it reachable, since the entry holds its listeners
     * only weakly; a second call for the same key reuses the stored request.
     */
    public synchronized BitmapRequest getOrCreateRequest(String path, float time, int loadMode) {
        decodeBitmap(path, time, loadMode);
        String key = buildKey(path, time);
        BitmapRequest request = requestsByKey.get(key);
        if (request == null) {
            request = new BitmapRequest(this, path, time);
            requestsByKey.put(key, request);
        }
        return request;
    }

    @Override
    public synchronized void release() {
        super.release();
        requestsByKey = null;
        backingCache = null;
    }

    @Override
    public void onBitmapStateChanged(String path, float time, boolean isNew) {
        // Only changes with isNew set are forwarded, so the recycle notices that trimming posts
        // stop here.
        if (!isNew) {
            return;
        }
        try {
            String key = buildKey(path, time);
            BitmapRequest request = requestsByKey.get(key);
            if (request == null) {
                return;
            }
            backingCache.getCache().notifyUpdated(request);
        }
        catch (Exception e) {
        }
    }

    public void setBackingCache(AdContainer requestHandle) {
        backingCache = requestHandle;
    }

    @Override
    public int getRequestWidth(String path, float time) {
        BitmapEntry entry = findEntry(path, time);
        int reqW = entry.getRequestedWidth();
        return reqW;
    }

    @Override
    public int getRequestHeight(String path, float time) {
        BitmapEntry entry = findEntry(path, time);
        int reqH = entry.getRequestedHeight();
        return reqH;
    }

    public PooledBitmap createPooledBitmap(int width, int height, Bitmap.Config config) {
        PooledBitmap wrapper = new PooledBitmap(width, height, config);
        allBitmaps.add(wrapper);
        return wrapper;
    }

    @Override
    public void trimCache() {
        for (PooledBitmap item : allBitmaps) {
            item.recycleBitmap();
        }
        super.trimCache();
    }
}
