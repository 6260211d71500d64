/*
 * Holds the state for one path and scale: the decoded bitmap, the size it should have, and weak
 * references to its listeners. Size and bitmap fields are guarded by the entry's own monitor. The
 * listener set is guarded by locking the set itself, so listener callbacks run without holding the
 * entry lock.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

public class BitmapEntry {
    public String key;
    public float scale;
    /**
     * -1 in either dimension means no size is known yet, which hasSize reports as false.
     */
    public int width = -1;
    public int height = -1;
    public Bitmap bitmap;
    /**
     * Weak references let a listener be collected without unregistering; removeDeadListeners
     * prunes the cleared ones.
     */
    public HashSet<WeakReference<BitmapListener>> listeners = new HashSet<WeakReference<BitmapListener>>();

    public BitmapEntry(String bitmapKey, float time) {
        key = bitmapKey;
        scale = time;
    }

    public synchronized int getRequestedHeight() {
        int val = height;
        return val;
    }

    public synchronized void setRequestedSize(int w, int h) {
        width = w;
        height = h;
    }

    public synchronized void recycleEntryBitmap() {
        if (bitmap == null)
            return;
        bitmap.recycle();
        bitmap = null;
    }

    public void notifyListeners(boolean isNew) {
        synchronized (listeners) {
            Iterator<WeakReference<BitmapListener>> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                WeakReference<BitmapListener> weakRef = iterator.next();
                BitmapListener listener = weakRef.get();
                if (listener == null)
                    continue;
                listener.onBitmapStateChanged(key, scale, isNew);
            }
        }
    }

    public void addListener(BitmapListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<BitmapListener>> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                WeakReference<BitmapListener> item = iterator.next();
                // WeakReference does not compare referents, so duplicates are found by comparing
                // each referent by identity.
                if (item.get() == listener)
                    return;
            }
            listeners.add(new WeakReference<BitmapListener>(listener));
        }
    }

    public int removeDeadListeners() {
        synchronized (listeners) {
            // Rebuilds the set from live references and returns how many remain, which the manager
            // uses to skip notifying an entry nobody watches.
            HashSet<WeakReference<BitmapListener>> alive = new HashSet<WeakReference<BitmapListener>>();
            Iterator<WeakReference<BitmapListener>> iterator = listeners.iterator();

            while (iterator.hasNext()) {
                WeakReference<BitmapListener> listener = iterator.next();
                if (listener.get() == null)
                    continue;
                alive.add(listener);
            }

            listeners.clear();
            listeners.addAll(alive);
            return listeners.size();
        }
    }

    public synchronized int getRequestedWidth() {
        int val = width;
        return val;
    }

    public synchronized Bitmap getBitmapValue() {
        Bitmap val = bitmap;
        return val;
    }

    public synchronized void setBitmapValue(Bitmap nextBitmap) {
        bitmap = nextBitmap;
        if (nextBitmap == null)
            return;
        // A real bitmap replaces the requested size with its actual dimensions; null clears the
        // bitmap but keeps the last size.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    public synchronized boolean hasSize() {
        if (width == -1 || height == -1)
            return false;
        else
            return true;
    }
}
