/*
 * Caches the whole contents of files in memory, one CachedFile per path, read the first time
 * readFileBytes asks for it. The map is guarded by the cache's lock and each read by the file's
 * own lock, so different files can load at once while one file is read only once.
 */
package app.bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class FileByteCache {
    public HashMap<String, CachedFile> cachedFiles;

    public FileByteCache() {
        cachedFiles = new HashMap<String, CachedFile>();
    }

    public byte[] readFileBytes(String path) {
        CachedFile cached;
        synchronized (this) {
            cached = cachedFiles.get(path);
            if (cached == null) {
                cached = new CachedFile(path);
                cachedFiles.put(path, cached);
            }
        }
        return cached.loadBytes();
    }

    public synchronized void clearCache() {
        cachedFiles.clear();
    }

    public class CachedFile {
        public byte[] data;
        public String path;

        public CachedFile(String filePath) {
            path = filePath;
        }

        public synchronized byte[] loadBytes() {
            if (data != null) {
                return data;
            }
            FileInputStream stream = null;
            try {
                File file = new File(path);
                stream = new FileInputStream(file);
                // An empty file yields a zero-length array, which is cached like any other result.
                int length = (int) file.length();
                data = new byte[length];
                int offset = 0;
                while (offset < length) {
                    int read = stream.read(data, offset, length - offset);
                    // An early end of stream leaves the rest of the array as zeros.
                    if (read == -1) break;
                    offset += read;
                }
            }
            catch (Exception e) {
                // Failure stores null, so the next call tries the file again.
                data = null;
            }
            finally {
                if (stream != null) {
                    try {
                        stream.close();
                    }
                    catch (IOException e) {
                    }
                }
            }
            return data;
        }
    }
}
