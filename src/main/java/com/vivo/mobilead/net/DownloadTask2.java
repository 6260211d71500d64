/*
 * A request whose parse writes the response body to the file CacheFileUtils names for the key and
 * url. It creates any missing folders first and returns the path. The copy runs in 8 KB chunks. On
 * an I/O error the partial file is deleted and the error becomes a RequestException, and the
 * output stream is always closed in finally.
 */
package com.vivo.mobilead.net;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.util.CacheFileUtils;
import com.vivo.mobilead.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/** Downloads a file (a plain GET) to the path CacheFileUtils names for its key and url; the result is that path. */
public class DownloadTask2 extends ApiRequest<String> {

    private final Context context;
    private final String fileKey;

    public DownloadTask2(Context context, String fileKey, String url, RequestListener listener) {
        super(0, url, listener);
        this.context = context;
        this.fileKey = fileKey;
    }

    @Override
    public String parse(NetworkResponse response) throws RequestException {
        String path = CacheFileUtils.buildCacheFilePath(context, fileKey, getUrl());
        // The path is checked before the response, so no folder or file is created when no path
        // can be named.
        if (TextUtils.isEmpty(path) || response == null || response.inputStream == null) {
            throw new RequestException(402122, "nothing to save for " + fileKey);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If it fails, the FileOutputStream below throws
            // an IOException, which the catch handles.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            InputStream in = response.inputStream;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return path;
        } catch (IOException e) {
            // Deleting the file keeps a half-written copy from sitting at the path as if the
            // download had finished.
            file.delete();
            throw new RequestException(402122, e.getMessage());
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
