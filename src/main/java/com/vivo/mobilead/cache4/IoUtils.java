/*
 * Static file helpers for the cache package: the charset that LineReader requires, recursive
 * emptying of a directory that fails on the first error, and closing that swallows checked
 * exceptions.
 */
package com.vivo.mobilead.cache4;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class IoUtils {
    /**
     * LineReader's constructor rejects every charset other than this one.
     */
    static final Charset CHARSET = Charset.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));

    static {
        // The lookup result is discarded; it matters only because Charset.forName throws for an
        // unsupported name, which fails class initialisation.
        Charset.forName(XorStringDecoder.decodeXor(new byte[]{}, 119));
    }

    public static void deleteContents(File directory) throws IOException {
        File[] files = directory.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, and that is
        // reported as an IOException.
        if (files == null) {
            throw new IOException(XorStringDecoder.decodeXor(new byte[]{}, 209) + directory);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory; the top directory itself is kept.
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(XorStringDecoder.decodeXor(new byte[]{}, 72) + file);
            }
        }
    }
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                // Runtime exceptions propagate; only checked exceptions are swallowed.
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
