/*
 * open() builds the in-memory index from the directory; get() returns a Snapshot of open streams;
 * an Editor's commit() renames the .tmp files over the values; trimToSize evicts from the eldest
 * end. A key counts as cached only while it is in entries, and size sums the byte counts stored
 * there. Public methods lock on the cache, and callers must close each Snapshot, for example
 * through closeSnapshot.
 */
package com.vivo.mobilead.cache4;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A size-bounded file cache in one directory: each key holds valueCount files named key.i, written
 * through an Editor (to a temporary file, made visible on commit) and read through a Snapshot. The
 * least recently used keys go first when the cache grows past its size; the use order survives a
 * restart through the files' modification times.
 */
public final class DiskLruCache implements Closeable {

    /**
     * Marks values still being written; such files are never indexed and open() deletes them.
     */
    private static final String TMP_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Access-ordered: get and put move a key to the end, so iteration starts at the least recently
     * used key. Each value is the total bytes of the key's files.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Sum of the values in entries; every add or remove there adjusts it.
     */
    private long size;
    /**
     * Once set, get, edit and flush throw; remove, getFile and size keep working.
     */
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Rejects non-positive sizes and counts, creates the directory if needed, and indexes what is
     * already there; no trim happens here, so size may exceed maxSize until the next commit or
     * flush.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        cache.readEntries();
        return cache;
    }

    public static void closeSnapshot(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    /**
     * Files are visited oldest first, so inserting them rebuilds the use order. A key enters only
     * when all valueCount files exist; with valueCount 2, k.0 of 10 bytes and k.1 of 5 bytes give
     * entries k=15 and add 15 to size.
     */
    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TMP_SUFFIX)) {
                file.delete();
                continue;
            }
            // The last dot splits key from index, so a.b.0 gives key a.b; a name starting with a
            // dot or having none is skipped.
            int dot = name.lastIndexOf('.');
            if (dot <= 0 || !file.isFile()) {
                continue;
            }
            String key = name.substring(0, dot);
            if (!isComplete(key)) {
                continue;
            }
            Long old = entries.get(key);
            long length = file.length();
            entries.put(key, old == null ? length : old + length);
            size += length;
        }
    }

    private boolean isComplete(String key) {
        for (int i = 0; i < valueCount; i++) {
            if (!valueFile(key, i).isFile()) {
                return false;
            }
        }
        return true;
    }

    /** The file that holds value i of a cached key, or null when the key is not cached. */
    public synchronized File getFile(String key, int index) {
        // containsKey does not count as an access, so this leaves the use order unchanged.
        return entries.containsKey(key) ? valueFile(key, index) : null;
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /**
     * Returns null for an unknown key. entries.get marks the key as most recently used, and the
     * new modification times carry that order across a restart.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                File file = valueFile(key, i);
                lengths[i] = file.length();
                ins[i] = new FileInputStream(file);
                file.setLastModified(System.currentTimeMillis());
            }
        } catch (FileNotFoundException e) {
            // A value file vanished from disk: streams already opened are closed and the key is
            // dropped from the index.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            removeEntry(key);
            return null;
        }
        return new Snapshot(key, ins, lengths);
    }

    /**
     * The index is untouched until commit; the key keeps its old values meanwhile.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        if (!entries.containsKey(key)) {
            return false;
        }
        removeEntry(key);
        return true;
    }

    private void removeEntry(String key) {
        Long length = entries.remove(key);
        if (length != null) {
            size -= length;
        }
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).delete();
        }
    }

    public synchronized long size() {
        return size;
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    @Override
    public synchronized void close() {
        closed = true;
    }

    /**
     * Keys are collected first and removed afterwards, since removing through the map during
     * iteration would throw ConcurrentModificationException. Example: maxSize 100 with A=60, B=30,
     * C=40 in that order gives size 130; A is evicted, leaving 70.
     */
    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        List<String> evict = new ArrayList<>();
        long remaining = size;
        while (remaining > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            evict.add(eldest.getKey());
            remaining -= eldest.getValue();
        }
        for (String key : evict) {
            removeEntry(key);
        }
    }

    private void checkNotClosed() throws IOException {
        if (closed) {
            throw new IOException("cache is closed");
        }
    }

    /**
     * Success requires every .tmp file; with valueCount 2 and only index 0 written, commit acts
     * like abort and deletes what was written.
     */
    private synchronized void completeEdit(Editor editor, boolean success) {
        String key = editor.key;
        if (success) {
            for (int i = 0; i < valueCount; i++) {
                if (!editor.tmpFile(i).isFile()) {
                    success = false;
                }
            }
        }
        if (!success) {
            for (int i = 0; i < valueCount; i++) {
                editor.tmpFile(i).delete();
            }
            return;
        }
        // Removing before put moves an existing key to the most recent end and keeps size exact.
        Long old = entries.remove(key);
        if (old != null) {
            size -= old;
        }
        long total = 0;
        for (int i = 0; i < valueCount; i++) {
            File target = valueFile(key, i);
            target.delete();
            editor.tmpFile(i).renameTo(target);
            total += target.length();
        }
        entries.put(key, total);
        size += total;
        // The fresh key is last in order, so it is evicted only when removing all older keys
        // cannot bring size within maxSize.
        trimToSize();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do about a failed close
            }
        }
    }

    /** Writes the values of one key; nothing is visible until commit. */
    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        private File tmpFile(int index) {
            return new File(directory, key + "." + index + TMP_SUFFIX);
        }

        /**
         * Every index must be opened here at least once, since commit checks that each .tmp file
         * exists.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(tmpFile(index));
        }

        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    /** The values of one key as they were when read. */
    public final class Snapshot implements Closeable {
        private final String key;
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(String key, InputStream[] ins, long[] lengths) {
            this.key = key;
            this.ins = ins;
            this.lengths = lengths;
        }

        /**
         * index runs from 0 to valueCount - 1; the stream belongs to this Snapshot and is closed
         * by close().
         */
        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }
}
