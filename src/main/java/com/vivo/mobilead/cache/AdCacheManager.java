/*
 * Asks DiskCache for the file kept for a url and describes it as an AdCacheEntry, or null;
 * getCachePath reduces that to the path.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import com.vivo.mobilead.cache4.DiskCache;

import java.io.File;

/** Looks up ad materials in the disk cache by their url, for reports about what was pre-cached. */
public class AdCacheManager {

    private static final AdCacheManager instance = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return instance;
    }

    /** The cached material of a url, or null when it is not cached. */
    public AdCacheEntry getEntry(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = DiskCache.getInstance().getCacheFile(url);
        // A missing file or a directory counts as not cached.
        if (file == null || !file.isFile()) {
            return null;
        }
        AdCacheEntry entry = new AdCacheEntry();
        entry.state = 1;
        entry.size = file.length();
        entry.path = file.getAbsolutePath();
        // Duration is the age in milliseconds since the file was last modified: a file modified
        // 5000 ms ago gives 5000.
        entry.duration = System.currentTimeMillis() - file.lastModified();
        entry.name = file.getName();
        return entry;
    }

    /** The cached file's path, or "" when the url is not cached. */
    public String getCachePath(String url) {
        AdCacheEntry entry = getEntry(url);
        return entry == null ? "" : entry.path;
    }
}
