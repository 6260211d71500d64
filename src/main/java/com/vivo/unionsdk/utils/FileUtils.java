/*
 * Stream and file helpers. copyToFile and digest read in 8 KB chunks and report failure as false
 * or null instead of throwing. delete removes a directory tree depth-first. closeQuietly backs
 * every finally block, so a failing close never masks the result.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/** File copy, delete and digest for the plugin and update installers. */
public class FileUtils {
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Creates missing parent directories and overwrites target. Any exception is logged and
     * returns false. The output stream is always closed.
     */
    public static boolean copyToFile(InputStream in, File target, boolean closeInput) {
        OutputStream out = null;
        try {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            LOG.e("FileUtils", "copyToFile", e);
            return false;
        } finally {
            closeQuietly(out);
            // Closing the input is the caller's choice, so a stream the caller still needs stays
            // open.
            if (closeInput) {
                closeQuietly(in);
            }
        }
    }

    /**
     * Returns false for null or a missing file. Children go first because File.delete fails on a
     * non-empty directory. Child results are ignored, so a child that remains makes the final
     * delete return false.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Hex digest of a file with the named algorithm, or null if it can't be read. */
    public static String digest(File file, String algorithm) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each byte becomes two lowercase hex digits, so SHA-256 gives a 64-character
                // string.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // An unknown algorithm and an unreadable file both end here as null.
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
