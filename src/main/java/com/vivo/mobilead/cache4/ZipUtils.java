/*
 * Extracts a zip stream into a directory and deletes file trees, with helpers that create
 * directories level by level and create files. unzip builds each entry's path by appending the
 * entry name to the target's absolute path plus a fixed suffix, and rejects the archive as soon as
 * any entry name contains a given string. File entries are copied through one buffer, and any
 * exception is logged and reported as false. Entries written before a failure or rejection stay on
 * disk. deleteInBackground runs deleteRecursively on the cached executor, serialised on the
 * ZipUtils class lock.
 */
package com.vivo.mobilead.cache4;

import com.vivo.mobilead.util.AsyncExecutor;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * unzip file in specified dir
     *
     * @return true if unzip success
     */
    public static boolean unzip(String dir, InputStream is) {
        ZipInputStream inZip = null;
        OutputStream outZip = null;

        File fileParent = new File(dir);

        try {
            if (!fileParent.exists()) {
                // The result is ignored; if creation failed, a later file creation throws and the
                // catch below returns false.
                mkdirs(fileParent);
            }

            String parent = fileParent.getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 234);

            // Charset used to decode entry names.
            Charset charset = Charset.forName(XorStringDecoder.decodeXor(new byte[]{}, 67));
            inZip = new ZipInputStream(is, charset);
            ZipEntry zipEntry;
            int len;
            byte[] buffer = new byte[20480];
            String entryName;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                // Entry names are appended directly to the prefix, so nested names map to
                // subdirectories under dir.
                File file = new File(parent + zipEntry.getName());
                entryName = zipEntry.getName();
                if (entryName.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1))) {
                    // Returns before later entries are read, and earlier ones stay extracted; the
                    // finally block still closes both streams.
                    return false;
                }
                if (zipEntry.isDirectory()) {
                    mkdirs(file);
                } else {
                    try {
                        if (file.exists()) {
                            // An existing file is removed so createFile starts from an empty file;
                            // a failed delete is ignored.
                            file.delete();
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                    // createFile builds missing parent directories, so file entries work even
                    // without preceding directory entries.
                    createFile(file);
                    outZip = new FileOutputStream(file);
                    while (true) {
                        // At most 4096 bytes per read, although the buffer holds 20480.
                        len = inZip.read(buffer, 0, 4096);
                        // A zero-byte read is retried once; a second zero raises an IOException,
                        // which the catch below turns into false.
                        if (len == 0) {
                            len = inZip.read(buffer, 0, 4096);
                        }
                        // A negative count marks the end of the current entry, not of the archive.
                        if (len < 0) {
                            break;
                        }
                        if (len == 0) {
                            closeQuietly(outZip);
                            throw new IOException(XorStringDecoder.decodeXor(new byte[]{}, 163));
                        }
                        outZip.write(buffer, 0, len);
                    }
                    closeQuietly(outZip);
                }
            }
            return true;
        } catch (Exception e) {
            // Every failure, including directory or file creation errors, ends here and the method
            // returns false.
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195), e.getMessage());
        } finally {
            if (outZip != null) {
                try {
                    outZip.flush();
                } catch (Exception e) {
                    //ignore
                }
                closeQuietly(outZip);
            }
            if (inZip != null) {
                closeQuietly(inZip);
            }
        }
        return false;
    }

    public static void deleteRecursively(File fileOrDirectory) {
        // Null or missing paths are a no-op.
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            // A null listing skips the children, and the delete below then fails silently on a
            // non-empty directory.
            File[] files = fileOrDirectory.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        // The delete result is ignored, so a partial deletion is not reported.
        fileOrDirectory.delete();
    }


    /**
     * 创建指定的文件夹，会逐级创建
     */
    private static boolean mkdirs(File targetFolder) {
        try {
            boolean result = true;

            // Missing ancestors are pushed from the target upward, so popping creates the
            // outermost first; with /a existing and target /a/b/c, c and b are pushed, then b and
            // c are created.
            Stack<File> mkdirStack = new Stack<>();
            File tmpFolder = targetFolder;

            //创建文件夹
            while ((tmpFolder != null) && (tmpFolder.exists() == false)) {//逐级往上创建，存入堆栈
                mkdirStack.push(tmpFolder);
                tmpFolder = tmpFolder.getParentFile();
            }

            while (mkdirStack.size() > 0) {
                tmpFolder = mkdirStack.pop();
                // After the first failed mkdir the remaining levels are skipped and false is
                // returned.
                if (result == true) {
                    if (tmpFolder.mkdir() == false) {
                        result = false;
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable throwable) {
                // Ignored.
            }
        }
    }

    public static void deleteInBackground(final String filepath) {
        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Null or empty paths are ignored.
                    if (!TextUtils.isEmpty(filepath)) {
                        // The class lock serialises background deletions with each other; unzip
                        // does not take it.
                        synchronized (ZipUtils.class) {
                            deleteRecursively(new File(filepath));
                        }
                    }
                } catch (Throwable e) {
                    Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 241), e.getMessage());
                }
            }
        });
    }

    private static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result is ignored; if the parent is still missing, createNewFile throws an
            // IOException.
            mkdirs(parent);
        }
        boolean created = false;
        try {
            // createNewFile returns false when the file already exists.
            created = file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
        return created;
    }
}
