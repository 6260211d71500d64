/*
 * Provides hashing and string helpers. fileDigest streams a file through a MessageDigest, and
 * digest hashes a byte array; both turn the hash into upper-case hex via toHex and return an empty
 * string on failure. getClassLoaderPaths takes the text form of this class's loader and cuts it
 * into an array of entries. The two isEmpty helpers treat null and zero length alike.
 */
package com.vivo.secboxsdk.support;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {


    static public String[] getClassLoaderPaths() {
        ClassLoader classLoader = DigestUtil.class.getClassLoader();

        if (null == classLoader) {
            return null;
        }

        String ascii             = classLoader.toString();
        // Everything before the first occurrence of the decoded marker is dropped. If the marker
        // is absent, or there is no class loader, the method returns null rather than an empty
        // array.
        int baseIndex = ascii
                .indexOf(XorStringDecoder.decodeXor(new byte[]{}, 109));
        if (-1 == baseIndex) {
            return null;
        }

        // replace removes a literal substring, while replaceAll treats its argument as a regular
        // expression, so the second strip can match a pattern. The remaining text is then split,
        // also by regex, into the entries.
        String[] arrayOfDirs = ascii
                .substring(baseIndex)
                .replace(XorStringDecoder.decodeXor(new byte[]{}, 121), "")
                .replaceAll(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), "")
                .split(XorStringDecoder.decodeXor(new byte[]{}, 97));

        return arrayOfDirs;
    }

    private static String toHex(byte[] data) {
        StringBuffer find = new StringBuffer();
        // The mask with 0xff maps a negative byte such as -1 to 255, giving "ff" instead of the
        // sign-extended "ffffffff". A value like 0x0A yields the single digit "a", so the decoded
        // prefix is added to keep two characters per byte before the whole string is upper-cased.
        for (int i = 0; i < data.length; i++) {
            String str = Integer.toHexString(data[i] & 0xff);
            if (str.length() == 1) {
                find.append(XorStringDecoder.decodeXor(new byte[]{}, 134));
            }
            find.append(str);
        }
        return find.toString().toUpperCase();
    }

    public static String fileDigest(File file) {
        // Directories and missing paths yield an empty string, the same value returned when
        // hashing fails.
        if (!file.isFile()) {
            return "";
        }

        MessageDigest findDigest;
        // The file is read in 20 KiB chunks (20 * 1024 = 20480 bytes), so a large file is hashed
        // without being loaded whole.
        byte[] findBuffer = new byte[20 * 1024];
        int findLen = 0;

        FileInputStream findFileInputStream = null;
        try {
            try {
                findDigest = MessageDigest.getInstance(XorStringDecoder.decodeXor(new byte[]{}, 114));
                findFileInputStream = new FileInputStream(file);
                while ((findLen = findFileInputStream.read(findBuffer)) != -1) {
                    findDigest.update(findBuffer, 0, findLen);
                }
            } catch (Exception e) {
                // Any Exception from choosing the algorithm, opening or reading is logged, the
                // stream is closed if it was opened, and an empty string is returned.
                SecLogger.logError(XorStringDecoder.decodeXor(new byte[]{}, 167), new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 186)).append(e.getMessage()).toString(), e);
                if (findFileInputStream != null) {
                    try {
                        findFileInputStream.close();
                    } catch (IOException e1) {
                        SecLogger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 25), new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29)).append(e1.getMessage()).toString(), e1);
                    }
                }
                return "";
            }
        } catch (Throwable e) {
            // Only a Throwable that is not an Exception, or one raised inside the inner handler,
            // reaches here; the stream is closed and the throwable rethrown.
            if (findFileInputStream != null) {
                try {
                    findFileInputStream.close();
                } catch (IOException e1) {
                    SecLogger.logError(XorStringDecoder.decodeXor(new byte[]{}, 60), new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 159)).append(e1.getMessage()).toString(), e1);
                }
            }
            throw e;
        }

        try {
            // On success the stream is still open here; a failure to close it is only logged and
            // does not discard the computed hash.
            findFileInputStream.close();
        } catch (IOException e) {
            SecLogger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245), new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 90)).append(e.getMessage()).toString(), e);
        }

        return toHex(findDigest.digest());
    }

    public static String digest(byte[] data) {
        // Stays empty if the algorithm lookup or hashing throws, so callers get an empty string
        // instead of an exception on any failure.
        String actual = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(XorStringDecoder.decodeXor(new byte[]{}, 169));
            messageDigest.update(data);
            byte[] digestData = messageDigest.digest();
            String findData = toHex(digestData);
            actual = findData;
        } catch (NoSuchAlgorithmException e) {
            SecLogger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 250), new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[]{}, 202)).append(e.getMessage()).toString(), e);
        } catch (Exception e) {
            SecLogger.logError(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128), new StringBuilder(XorStringDecoder.decodeXor(new byte[]{}, 114)).append(e.getMessage()).toString(), e);
        }
        return actual;
    }


    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }


    public static boolean isEmptyBytes(byte[] str) {
        return str == null || str.length == 0;
    }
}
