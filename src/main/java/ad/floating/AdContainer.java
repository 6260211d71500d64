/*
 * Keeps, per container, an insertion-ordered set of bitmap holders reported as updated.
 * notifyUpdated adds a holder and isUpdated checks whether it is in the set. Both are synchronized
 * on the cache, so different threads can report and check holders without corrupting the set.
 */
package ad.floating;

import app.holder.BitmapHolder;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The floating ad's container; its cache learns which bitmap holders have loaded so it can redraw them.
 */
public class AdContainer {
    public final Cache cache = new Cache();

    public Cache getCache() {
        return cache;
    }

    /** Holders whose bitmap has changed since the container last drew them. */
    public static class Cache {
        public final Set<BitmapHolder> updated = new LinkedHashSet<BitmapHolder>();

        public synchronized void notifyUpdated(BitmapHolder holder) {
            // Because this is a set, reporting the same holder twice keeps one entry; nothing here
            // removes entries.
            updated.add(holder);
        }

        public synchronized boolean isUpdated(BitmapHolder holder) {
            return updated.contains(holder);
        }
    }
}
