/*
 * Static file helpers for an on-disk cache. They resolve directories: a cache root under external
 * storage when available, otherwise internal storage, plus a private app directory from
 * Context.getDir. They also read and write whole files as bytes or UTF-8 text, copy streams, move
 * files and check zip archives. Most directories are created on demand. Cache lookups refresh a
 * file's modification time.
 */
package ad.viewcapture;

import app.codec.Decoder.StringDecryptor;
import app.codec.Decoder.XorStringDecoder;

import app.constants.CharsetConstants;

import app.context.AppContext;

import logging.ErrorLog;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public class FileCache {
    public static final String TAG = XorStringDecoder.decodeXor(new byte[]{}, 132);

    /**
     * Returns null when the file is missing or unreadable; otherwise decodes the whole file as
     * UTF-8.
     */
    public static String readString(File file) {
        byte[] buffer = readBytes(file);
        if (buffer != null) {
            return new String(buffer, CharsetConstants.UTF_8);
        }
        return null;
    }

    /**
     * Silently skips a null file or empty text; otherwise writes through the temp-file path, and
     * IO failures propagate as exceptions, unlike writeString.
     */
    public static void writeTextFile(File file, String text) throws Exception {
        if (file != null && !TextUtils.isEmpty(text)) {
            writeBytesAtomically(file, text.getBytes(CharsetConstants.UTF_8));
        }
    }

    /**
     * Overwrites the file in place with no temp file; returns false on null or empty input and on
     * IOException.
     */
    public static boolean writeString(File file, String str) {
        if (file == null || TextUtils.isEmpty(str)) {
            return false;
        }
        return writeBytes(file, str.getBytes(CharsetConstants.UTF_8));
    }

    /**
     * Returns the directory object whether or not mkdirs succeeded, so callers such as
     * getCachedFile still check exists().
     */
    public static File getSubCacheDir() {
        File cacheDir = getCacheRoot();
        if (cacheDir == null) {
            return null;
        }
        File file = new File(cacheDir, StringDecryptor.decodeAndDecrypt(new byte[]{}, 106));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Only builds the path; no directory is created here.
     */
    public static File getNamedSubFile(String namespace) {
        return new File(getFileInPrivateDir(namespace).getAbsolutePath() + File.separator + XorStringDecoder.decodeXor(new byte[]{}, 165));
    }

    public static File getFileInPrivateDir(String fileName) {
        return new File(getPrivateDir().getAbsolutePath() + File.separator + fileName);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; getDir creates the directory if it does not exist.
     */
    public static File getPrivateDir() {
        return AppContext.getInstance().getContext().getDir(XorStringDecoder.decodeXor(new byte[]{}, 20), 0);
    }

    /**
     * After the null checks, both streams are closed on every path, including a failed mkdirs and
     * any Throwable, which logs the target path and returns false.
     */
    public static boolean copyStreamToFile(InputStream in, File outFile) {
        if (in == null || outFile == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            File dir = outFile.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            out = new FileOutputStream(outFile);
            byte[] buf = new byte[16384];
            while (true) {
                int count = in.read(buf);
                // read returns -1 at end of stream, so any non-positive count ends the 16 KB
                // buffered copy.
                if (count <= 0) {
                    break;
                }
                out.write(buf, 0, count);
            }
            return true;
        } catch (Throwable th) {
            ErrorLog.log(String.format(XorStringDecoder.decodeXor(new byte[]{}, 118), outFile.getAbsolutePath()));
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Returns a File for the key even when it does not exist; an existing file gets its
     * modification time set to now, marking it as just used.
     */
    public static File getCachedFile(String key) {
        try {
            File dir = getSubCacheDir();
            if (TextUtils.isEmpty(key) || dir == null || !dir.exists()) {
                return null;
            }
            File file = new File(dir, key);
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            }
            return file;
        } catch (Exception e) {
            Logger.logException(TAG, XorStringDecoder.decodeXor(new byte[]{}, 67), e);
            return null;
        }
    }

    /**
     * Opening the archive with ZipFile parses its directory, so unreadable, corrupt or null input
     * throws and yields false.
     */
    public static boolean isValidZip(File zip) {
        try {
            new ZipFile(zip).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static File getCacheRoot() {
        File cacheRootDir = new File(getBestCacheDir(), XorStringDecoder.decodeXor(new byte[]{}, 188));
        if (!cacheRootDir.exists()) {
            cacheRootDir.mkdirs();
        }
        return cacheRootDir;
    }

    /**
     * getExternalCacheDir returns null when external storage is unavailable, and then the internal
     * cache directory is used instead.
     */
    public static File getBestCacheDir() {
        File externalCacheDir = AppContext.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File internalCacheDir = AppContext.getInstance().getContext().getApplicationContext().getCacheDir();
        return externalCacheDir == null ? internalCacheDir : externalCacheDir;
    }

    /**
     * Reads the file in one call into a buffer sized by available(); an IOException yields null.
     */
    public static byte[] readBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[in.available()];
            in.read(data);
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Null or empty data is a no-op. A new file is written directly, and an existing one is
     * replaced by writing a temp file and renaming it over the target.
     */
    public static void writeBytesAtomically(File file, byte[] bytes) throws Exception {
        if (file != null && bytes != null && bytes.length != 0) {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            if (file.exists()) {
                // Write to a temporary file next to the target, then rename it over the target.
                File tmpFile = new File(dir, file.getName() + XorStringDecoder.decodeXor(new byte[]{}, 76) + Thread.currentThread().getName() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 45) + System.nanoTime());
                writeBytesDirect(tmpFile, bytes);
                tmpFile.renameTo(file);
                return;
            }
            writeBytesDirect(file, bytes);
        }
    }

    /**
     * Truncates and overwrites the file; the stream is closed in finally and any exception reaches
     * the caller.
     */
    public static void writeBytesDirect(File file, byte[] buffer) throws Exception {
        if (file != null && buffer != null && buffer.length != 0) {
            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(file));
                out.write(buffer);
                out.flush();
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    /**
     * Unlike writeBytesDirect, an empty array is accepted and leaves an empty file; an IOException
     * yields false.
     */
    public static boolean writeBytes(File file, byte[] buffer) {
        if (file == null || buffer == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(buffer);
            out.flush();
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The key is whatever Hasher.digestString returns for the type name.
     */
    public static String getKey(String typeName) {
        return Hasher.digestString(typeName);
    }

    /**
     * Lives under the private app directory and is created if missing.
     */
    public static File getDataDir() {
        File cacheRootDir = new File(getPrivateDir(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 174));
        if (!cacheRootDir.exists()) {
            cacheRootDir.mkdirs();
        }
        return cacheRootDir;
    }

    /**
     * Points into the internal cache directory and, unlike the other directory helpers, is not
     * created here.
     */
    public static File getCacheDir2() {
        return new File(AppContext.getInstance().getContext().getCacheDir(), XorStringDecoder.decodeXor(new byte[]{}, 244));
    }

    /**
     * Any exception from close is ignored.
     */
    public static void closeQuietly(OutputStream closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any exception from close is ignored.
     */
    public static void closeQuietly(InputStream closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A rename is tried first; if it fails, for example across storage volumes, the content is
     * copied and the source file stays in place.
     */
    public static boolean moveFile(File src, File dest) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        if (src.renameTo(dest)) {
            return true;
        }
        try {
            return copyStreamToFile(new FileInputStream(src), dest);
        } catch (FileNotFoundException e) {
            return false;
        }
    }
}
