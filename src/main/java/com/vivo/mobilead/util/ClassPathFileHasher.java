/*
 * Locates a named file inside one of this class loader's class path entries and reports either its
 * digest or its length. getClassPathEntries takes the loader's toString text, cuts it from a
 * marker onward, strips decoded fragments and splits the rest into paths. findClassPathFile then
 * returns the first entry that contains the file. getFileDigest and getFileSize catch any
 * Throwable and fall back to an empty string or -1.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * Capabilities:
 * 1. find the class path file
 * 2. compute the digest of class path file
 * 3. get the file size of the class path file
 */
public class ClassPathFileHasher {
    /**
     * Find the class path file.
     */
    private static File findClassPathFile() {
        try {
            String[] classpathArray = getClassPathEntries();
            // Null comes back when there is no class loader or its text lacks the marker.
            if (classpathArray == null) {
                return null;
            }
            for (String classpath : classpathArray) {
                if (TextUtils.isEmpty(classpath)) {
                    continue;
                }

                // File(parent, child) resolves the decoded name under each trimmed entry. The
                // first match that exists wins, so the order of entries decides the result.
                File file = new File(classpath.trim(), XorStringDecoder.dx(new byte[]{}, 220));
                if (file.exists()) {
                    return file;
                }
            }
        } catch (Throwable t) {
        }
        return null;
    }


    private static String[] getClassPathEntries() {
        ClassLoader platformLoader = ClassPathFileHasher.class.getClassLoader();
        if (platformLoader == null) {
            return null;
        }

        // This relies on the text format of the loader's toString, not on a class path API.
        // Without the marker, no entries are produced.
        String platformClassPath = platformLoader.toString();
        int classpathIdx = platformClassPath.indexOf(StringDecryptor.decodeAndDecrypt(new byte[]{}, 137));
        if (classpathIdx != -1) {
            platformClassPath = platformClassPath.substring(classpathIdx);
        } else {
            return null;
        }

        // replace removes a literal fragment, whereas replaceAll below treats its argument as a
        // regular expression.
        platformClassPath = platformClassPath
                .replace(XorStringDecoder.dx(new byte[]{}, 191), "");
        platformClassPath = platformClassPath.replaceAll(StringDecryptor.decodeAndDecrypt(new byte[]{}, 201), "");

        return platformClassPath.split(XorStringDecoder.dx(new byte[]{}, 125));
    }


    public static String getFileDigest() {
        try {
            File file = findClassPathFile();
            if (file != null) {
                return computeDigest(file);
            }
        } catch (Throwable t) {
        }

        return "";
    }

    public static long getFileSize() {
        try {
            File file = findClassPathFile();
            if (file != null) {
                // File.length returns 0 for a file that disappears after it is found, so a result
                // of 0 does not prove the file exists.
                return file.length();
            }
        } catch (Throwable t) {
        }

        return -1;
    }


    /**
     * 计算文件的摘要
     */
    private static String computeDigest(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }

        FileInputStream fis = null;
        // Reading in 20 KiB chunks keeps memory use fixed regardless of file size.
        byte[] buffer = new byte[20 * 1024];
        int length = -1;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223));
            fis = new FileInputStream(file);
            // FileInputStream.read returns -1 at end of file. Each chunk is fed with its real
            // length, so a short last read adds no stale bytes.
            while ((length = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
        } catch (Exception e) {
            //ignore
            return "";
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                //ignore
            }
        }

        // digest is never null here, because the only path that could leave it null returns early
        // from the catch block.
        return bytesToHex(digest.digest());
    }


    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else if (bytes.length > 0) {
            String hex;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF avoids sign extension. For example, byte -16 becomes 240,
                // which gives "f0" rather than "fffffff0".
                hex = Integer.toHexString(bytes[i] & 0xFF);
                // Byte values below 16 produce a single digit; for example, 10 gives "a". Those
                // values get the decoded pad string appended before them.
                if (hex.length() == 1) {
                    stringBuffer.append(XorStringDecoder.dx(new byte[]{}, 101));
                }
                stringBuffer.append(hex);
            }
            return stringBuffer.toString().toUpperCase();
        }

        // An empty array also yields an empty string.
        return "";
    }

    private ClassPathFileHasher() {
    }

}
