/*
 * Maps files under the app's cache and files folders to content URIs whose first path segment
 * names the folder, and serves them back read-only. getUriForFile builds the URI, while openFile,
 * query and getType resolve it through fileOf, which rebuilds the path under the named folder and
 * refuses anything outside it. insert, delete and update always throw.
 */
package com.vivo.ad.file;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shares the app's cache and files folders by content URI (content://authority/cache/... or
 * /files/...), so that the installer can read a downloaded package.
 */
public class FileUriUtils extends ContentProvider {
    private static final String CACHE = "cache";
    private static final String FILES = "files";

    /** The content URI of file, which must lie in the app's cache or files folder. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        // The file and both folders are compared as canonical paths, so links and .. segments are
        // resolved before the prefix test.
        String path = canonical(file);
        String[][] roots = {{CACHE, canonical(context.getCacheDir())}, {FILES, canonical(context.getFilesDir())}};
        for (String[] root : roots) {
            if (path.startsWith(root[1] + File.separator)) {
                return new Uri.Builder().scheme("content").authority(authority)
                        .encodedPath(Uri.encode(root[0]) + "/" + Uri.encode(path.substring(root[1].length() + 1), "/"))
                        .build();
            }
        }
        throw new IllegalArgumentException("not in a shared folder: " + path);
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            // When the canonical path can't be resolved, the absolute path is used, and it keeps
            // any .. segments as written.
            return file.getAbsolutePath();
        }
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        java.util.List<String> segments = uri.getPathSegments();
        // A folder segment and at least one name segment are required.
        if (segments.size() < 2) {
            throw new FileNotFoundException(uri.toString());
        }
        File root = CACHE.equals(segments.get(0)) ? getContext().getCacheDir()
                : FILES.equals(segments.get(0)) ? getContext().getFilesDir() : null;
        if (root == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // The folder segment and the two slashes around it are cut from the decoded path, so
        // /cache/apk/a.apk leaves apk/a.apk.
        File file = new File(root, uri.getPath().substring(segments.get(0).length() + 2));
        // A path that resolves outside the folder through .. or a link is refused as not found.
        if (!canonical(file).startsWith(canonical(root) + File.separator)) {
            throw new FileNotFoundException(uri.toString());
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored, and the file always opens read-only.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            File file = fileOf(uri);
            // The projection is ignored: the cursor always has the display name and size columns,
            // and an unknown URI returns null instead of a cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // The type comes from the text after the last dot; a name with no dot or with an unknown
        // extension gives application/octet-stream.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
