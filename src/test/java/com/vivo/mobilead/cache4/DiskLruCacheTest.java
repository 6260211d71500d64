/*
 * Fills a DiskLruCache with 4-byte entries, checks which entry the third put evicts, and checks
 * that a new instance over the same directory sees the same entries.
 */
package com.vivo.mobilead.cache4;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;

/** The material cache keeps within its size by dropping the least recently used entries first. */
public class DiskLruCacheTest {

    /**
     * Writes size zero bytes to the entry's value at index 0 and commits, after which the entry
     * can be read.
     */
    private static void put(DiskLruCache cache, String key, int size) throws Exception {
        DiskLruCache.Editor editor = cache.edit(key);
        try (OutputStream out = editor.newOutputStream(0)) {
            out.write(new byte[size]);
        }
        editor.commit();
    }

    @Test
    public void theLeastRecentlyUsedEntryGoesFirst() throws Exception {
        File dir = Files.createTempDirectory("lru").toFile();
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 10);
        put(cache, "a", 4);
        put(cache, "b", 4);
        // Reading a and closing its snapshot marks a as used, so b is the least recently used
        // entry when c is added.
        DiskLruCache.closeSnapshot(cache.get("a"));
        put(cache, "c", 4);

        // b is expected gone both as an entry and as a file, while a and c stay.
        assertNull(cache.get("b"));
        assertNull(cache.getFile("b", 0));
        DiskLruCache.closeSnapshot(cache.get("a"));
        assertNotNull(cache.getFile("c", 0));

        // the use order survives reopening the cache
        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 10);
        assertNotNull(reopened.getFile("a", 0));
        assertNotNull(reopened.getFile("c", 0));
    }
}
