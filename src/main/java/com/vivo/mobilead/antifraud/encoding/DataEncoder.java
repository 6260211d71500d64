/*
 * Collects the anti-fraud module's byte and file helpers: gzip-plus-Base64 packing of request
 * bodies, MD5 hex digests, whole-file reading as UTF-8, permission checks against the stored
 * context, and quiet closing.
 */
package com.vivo.mobilead.antifraud.encoding;

import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/** Encodes anti-fraud payloads (gzip, then Base64), hashes ids and reads stored files. */
public final class DataEncoder {
    private DataEncoder() {
    }

    /** Gzips data and Base64-encodes it without line breaks. */
    public static String encode(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The gzip stream must be closed before toByteArray runs, so that its final block and
        // trailer are written; reading earlier would give a truncated archive.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(data);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static JSONObject toJson(ReportInfo info) throws JSONException {
        return info.toJson();
    }

    /** Whether the app holds the permission. */
    public static boolean isAllowed(String permission) {
        // Answers false until create has stored a context.
        return ContextHolder.context != null
                && ContextHolder.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        // Reads the whole file into memory in 4096-byte chunks and decodes it as UTF-8; a missing
        // file throws FileNotFoundException from the constructor.
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Lower-case hex MD5 of the text. */
    public static String hashString(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Lower-case hex MD5 of the bytes. */
    public static String hashBytes(byte[] data) throws IOException {
        return md5Hex(data);
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking with 0xff turns a negative byte into 0..255, so -1 prints as "ff" and
                // the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so its absence is raised as an unchecked
            // error.
            throw new IllegalStateException(e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // A failing close is ignored, and null is allowed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
