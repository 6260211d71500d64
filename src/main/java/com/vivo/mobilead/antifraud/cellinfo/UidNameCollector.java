/*
 * Finds the app's uid, turns it into a name, and passes that name to a ReportCallback. The uid is
 * first parsed from a shell command's output, and the app's own ApplicationInfo uid is used when
 * that fails. getUidName runs execCommand, which reads the output with readStream, checks it with
 * isNumeric and hands the uid to getNameByUid. Reporting also needs a second command to produce
 * non-empty output. Every step swallows exceptions and gives back null or reports nothing.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.mobilead.antifraud.deviceid.ReportCallback;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

// 按 uid 取名称并上报
public final class UidNameCollector {
    private static String getUidName() {
        int uid = 0;
        try {
            // execCommand returns null on any failure, and TextUtils.isEmpty treats null as empty.
            String ret = execCommand(StringDecryptor.decodeAndDecrypt(new byte[]{
                    72, 110, 56, 76, 75, 119, 82, 48, 66, 109,
                    107, 75, 74, 86, 89, 122, 88, 122, 107, 87,
                    100, 82, 74, 103, 68, 51, 111, 75, 10,
            }, 125));
            if (!TextUtils.isEmpty(ret)) {
                // Both markers are searched from the end. The uid text starts 4 characters after
                // the start marker and runs up to the end marker. For example, a start at 10 and
                // an end at 20 take characters 14 to 19.
                int startIndex = ret.lastIndexOf(
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 20));
                int endIndex = ret.lastIndexOf(
                        XorStringDecoder.decodeXor(new byte[]{}, 168));
                if (startIndex >= 0) {
                    // An end marker at 0 or missing means the text runs to the end of the output.
                    // A start+4 beyond the end index throws, which leaves uid at 0.
                    String uidText = ret.substring(startIndex + 4, endIndex <= 0 ? ret.length() : endIndex)
                            .replaceAll(
                                    XorStringDecoder.decodeXor(new byte[]{}, 142)
                                    , "");
                    if (isNumeric(uidText)) {
                        // isNumeric rules out signs and letters, but a digit string too large for
                        // int still throws here and is caught.
                        uid = Integer.valueOf(uidText);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // A uid of 0 counts as not found. If both sources give 0, the method returns null.
        if (uid == 0) {
            try {
                Context mContext = ContextHolder.context;
                if (mContext != null) {
                    uid = mContext.getApplicationInfo().uid;
                }
            } catch (Exception ignored) {
            }
        }
        if (uid == 0) return null;
        return getNameByUid(uid);
    }

    private static String getNameByUid(int uid) {
        String name;
        // For example, uid 10057 gives userId 57.
        int userId = uid - 10000;
        // SDK_INT above 27 means API 28 or later.
        if (Build.VERSION.SDK_INT > 27) {// API 28 及以上
            name = String.format(Locale.CHINA,
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 176), userId);
        } else {
            try {
                Field field = Class.forName(StringDecryptor
                        .decodeAndDecrypt(new byte[]{}, 129))
                        .getDeclaredField(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151));
                if (!field.isAccessible()) field.setAccessible(true);
                // get(null) reads the field as static. Any exception in this reflective path falls
                // through to the formatted name in the catch.
                Object instance = field.get(null);
                if (instance != null) {
                    Method method = instance.getClass().getMethod(
                            XorStringDecoder.decodeXor(new byte[]{}, 51), int.class);
                    if (method != null) {
                        if (!method.isAccessible()) method.setAccessible(true);
                        Object entry = method.invoke(instance, uid);
                        if (entry != null) {
                            field = entry.getClass()
                                    .getDeclaredField(
                                            XorStringDecoder.decodeXor(new byte[]{}, 177)
                                    );
                            if (!field.isAccessible())
                                field.setAccessible(true);
                            // A null at any earlier step returns null instead. Only an exception
                            // leads to the formatted fallback name.
                            return (String) field.get(entry);
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            } catch (Exception e) {
                name = String.format(Locale.CHINA,
                        XorStringDecoder.decodeXor(new byte[]{}, 1), userId);
            }
        }
        return name;
    }

    /**
     * Reads in 512-byte chunks and decodes each one with the platform default charset. A read of
     * -1 at end of stream also stops the loop.
     */
    private static String readStream(BufferedInputStream in) {
        int readSize;
        byte[] buffer = new byte[512];
        StringBuilder output = new StringBuilder();
        try {
            do {
                readSize = in.read(buffer);
                if (readSize > 0) {
                    output.append(new String(buffer, 0, readSize));
                }
                // 数据不够一个缓冲区的大小, 就不用再调用read读了
                if (readSize < 512) {
                    break;
                }
            } while (true);
        } catch (Exception ignored) {
        }
        return output.toString();
    }

    private static String execCommand(String command) {
        Process process = null;
        BufferedInputStream in = null;
        try {
            process = Runtime.getRuntime().exec(command);
            in = new BufferedInputStream(process.getInputStream());
            // The output is read only after the process has exited.
            process.waitFor();
            return readStream(in);
        } catch (Exception ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {

                }
            }
            // The process is destroyed in every case, including after a successful return.
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * The split pieces are not passed on; they only gate the report. The output must be non-empty,
     * and splitting must leave at least one piece, which fails when the output is made up only of
     * separators.
     */
    public static void reportUidName(ReportCallback callback) {
        try {
            String name = getUidName();
            if (TextUtils.isEmpty(name)) return;

            String commandOutput = execCommand(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 90));
            if (TextUtils.isEmpty(commandOutput)) {
                return;
            }
            String[] arr = commandOutput.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145));
            if (arr.length <= 0) return;

            callback.report(name);
        } catch (Exception ignore) {
        }
    }

    /**
     * Works like reportUidName, but with a different command and separator.
     */
    private static void reportUidNameFallback(ReportCallback callback) {
        try {
            String name = getUidName();
            if (TextUtils.isEmpty(name)) return;

            String commandOutput = execCommand(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 89));
            if (TextUtils.isEmpty(commandOutput)) return;
            String[] arr = commandOutput.split(
                    XorStringDecoder.decodeXor(new byte[]{}, 135));
            if (arr.length <= 0) return;
            callback.report(name);
        } catch (Exception ignore) {
        }
    }

    /**
     * Character.isDigit accepts any Unicode decimal digit, not just ASCII. Null or empty input
     * returns false.
     */
    private static boolean isNumeric(String s) {
        if (s != null && s.length() != 0) {
            for (int i = 0; i < s.length(); i++) {
                if (!Character.isDigit(s.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
