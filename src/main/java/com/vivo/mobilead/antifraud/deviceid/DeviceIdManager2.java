/*
 * Keeps one device identifier in several redundant places, SharedPreferences entries in the app
 * and files under the external storage root, and reads it back from whichever copy holds a value.
 * A lazily created singleton holds six IdSource objects that init builds from a file tag and a
 * seed. storeId writes to two of them, and fillDeviceInfo reads every one into a ReportCallback.
 * Each source extends LockedStore, which guards reads and writes with a fair read-write lock and
 * hands the actual storage to PrefsStore (a preferences name and key) or FileStore (a list of
 * relative paths). Until init has run, every getter here falls back to EMPTY.
 */
package com.vivo.mobilead.antifraud.deviceid;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.encoding.DataEncoder;
import com.vivo.mobilead.antifraud.encoding.EncodingUtils;
import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DeviceIdManager2 {
    private IdSource fileStore;
    private IdSource packageHashSource;
    private IdSource defaultSource;
    private IdSource pathListSource;
    private IdSource packageIdSource;
    private IdSource externalFileSource;
    /**
     * The "no value" result used across the class; some readValue paths return null instead, so
     * callers test with TextUtils.isEmpty, which accepts both.
     */
    private static String EMPTY = "";
    private static DeviceIdManager2 instance = null;

    private DeviceIdManager2() {
    }

    /**
     * The class lock is taken only while instance is still null; later calls return the existing
     * object without locking.
     */
    public static DeviceIdManager2 getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager2.class) {
                if (instance == null) {
                    instance = new DeviceIdManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Each setter gets EMPTY for a source that init never created. A created source can still give
     * EMPTY if its read lock stays busy past 50 ms, or null if its storage name is missing. The
     * last value is computed by readFirstAvailable, which locks this manager.
     */
    public final void fillDeviceInfo(ReportCallback callback) {
        callback.setPackageHash(this.packageHashSource == null ? EMPTY : this.packageHashSource.getId());
        callback.setFileId(this.fileStore == null ? EMPTY : this.fileStore.getId());
        callback.setDefaultId(this.defaultSource == null ? EMPTY : this.defaultSource.getId());
        callback.setPathListId(this.pathListSource == null ? EMPTY : this.pathListSource.getId());
        callback.setPackageId(this.packageIdSource == null ? EMPTY : this.packageIdSource.getId());
        callback.setExternalFileId(this.externalFileSource == null ? EMPTY : this.externalFileSource.getId());
        callback.setFirstAvailable(readFirstAvailable());
    }

    /**
     * The same id goes to the package-hash preferences and to the file store; the other four
     * sources are never written here. FileStoreSource stores a hash, so its files will not hold
     * the same text as the preference entry.
     */
    public final void storeId(String id) {
        if (this.packageHashSource != null) {
            this.packageHashSource.setId(id);
        }
        if (this.fileStore != null) {
            this.fileStore.setId(id);
        }
    }

    /**
     * Every call replaces the sources in this order. If a constructor throws, the exception is
     * swallowed and the sources after it keep what they held before, which is null on a first
     * call.
     */
    public final synchronized void init(String fileTag, String seed) {
        try {
            packageHashSource = new PackageHashSource(seed);
            fileStore = new FileStoreSource(seed, fileTag);
            defaultSource = new DefaultIdSource();
            pathListSource = new PathListSource();
            packageIdSource = new PackageIdSource();
            externalFileSource = new ExternalFileSource(fileTag);
        } catch (Exception unused) {
        }
    }

    /**
     * After storeId this returns the hashed form written by FileStoreSource.setId, not the id that
     * was passed in.
     */
    public final synchronized String readFileId() {
        if (this.fileStore == null) {
            return EMPTY;
        }
        return this.fileStore.getId();
    }

    /**
     * Returns the first non-empty id in list order; a source that throws is skipped so later
     * sources are still tried.
     */
    private static String firstNonEmpty(List<IdSource> list) {
        for (IdSource source : list) {
            try {
                String id = source.getId();
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
            } catch (Throwable unused) {
            }
        }
        return EMPTY;
    }

    /**
     * Priority is package hash, then package id, then default. For example, an empty package-hash
     * entry and a stored package-id entry give the package-id value, passed through SMSDK.xx6 by
     * PackageIdSource.readValue.
     */
    public final synchronized String readFirstAvailable() {
        List arrayList = new ArrayList();
        if (packageHashSource != null) {
            arrayList.add(packageHashSource);
        }
        if (packageIdSource != null) {
            arrayList.add(packageIdSource);
        }
        if (defaultSource != null) {
            arrayList.add(defaultSource);
        }
        for (IdSource source : (List<IdSource>) arrayList) {
            String id = source.getId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        return EMPTY;
    }

    public final synchronized String readPackageId() {
       return this.packageHashSource == null ? EMPTY : this.packageHashSource.getId();
    }

    /**
     * Preferences name and key are constants computed once, when the class loads.
     */
    public static final class ConstantIdSource extends PrefsStore {
        private static final String firstValue = EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 97));

        private static final String secondValue = EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38));

        public ConstantIdSource() {
        }

        @Override
        public final String getPrefsName() {
            return firstValue;
        }

        @Override
        public final String getPrefsKey() {
            return secondValue;
        }
    }

    /**
     * Unlike ConstantIdSource, the name and key are recomputed on every read and write.
     */
    public static final class DefaultIdSource extends PrefsStore {
        private DefaultIdSource() {
        }

        @Override
        public final String getPrefsName() {
            return EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 230));
        }

        @Override
        public final String getPrefsKey() {
            return EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174));
        }
    }

    /**
     * Holds a single relative path, which FileStore resolves under the external storage root.
     */
    public static final class PathListSource extends FileStore {
        private static final String pathValue = EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));

        private List<String> paths = new ArrayList<>();

        public PathListSource() {
            this.paths.add(pathValue);
        }

        @Override
        public final List<String> getFilePaths() {
            return this.paths;
        }
    }

    /**
     * Reads a preference whose file name and key are the same value: a hash of the package name
     * plus a constant suffix.
     */
    public static final class PackageIdSource extends PrefsStore {
        private static final String suffix = EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 29));

        private PackageIdSource() {
        }

        @Override
        public final String getPrefsName() {
            Context context = ContextHolder.context;
            if (context == null) {
                // With no context the name is null, so PrefsStore.readValue returns null and
                // writeValue does nothing.
                return null;
            }
            return DataEncoder.hashString(context.getPackageName() + suffix);
        }

        @Override
        public final String getPrefsKey() {
            return getPrefsName();
        }

        @Override
        public final String readValue() {
            // A missing or empty entry gives EMPTY without calling SMSDK.xx6; otherwise the stored
            // text and the preferences name are passed to it.
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return EMPTY;
            }
            return SMSDK.xx6(value, getPrefsName());
        }
    }

    /**
     * Looks for one file name under five roots, relative to the external storage root, and reads
     * the first that exists.
     */
    public static final class ExternalFileSource extends FileStore {
        private static final String fileNamePrefix = EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 169));

        /**
         * The first root is EMPTY, so the first path is just the separator plus the file name,
         * which puts the file directly in the storage root.
         */
        private static final String[] roots = new String[]{
                EMPTY,
                EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159)),
                EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 107)),
                EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 40)),
                EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 245)),
        };

        private List<String> filePaths;
        private String fileName;

        /**
         * Paths are added in roots order, which is the order FileStore.readValue tries them. For
         * fileTag "x" each path is root + separator + prefix + "x".
         */
        public ExternalFileSource(String fileTag) {
            this.fileName = fileNamePrefix + fileTag;
            this.filePaths = new ArrayList();

            for (String root : roots) {
                this.filePaths.add(root + File.separator + this.fileName);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return this.filePaths;
        }

        @Override
        public final String readValue() {
            // Same shape as PackageIdSource.readValue, but the file name is passed to SMSDK.xx6 as
            // the second argument.
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return EMPTY;
            }
            return SMSDK.xx6(value, this.fileName);
        }

    }

    /**
     * Uses one hash, built from the seed, a constant separator and the package name, as both the
     * preferences name and key.
     */
    public static final class PackageHashSource extends PrefsStore {
        private String hashValue;

        public PackageHashSource(String seed) {
            Context context = ContextHolder.context;
            // Without a context, or if hashing throws, hashValue stays null and PrefsStore skips
            // both reads (null) and writes.
            if (context == null) {
                return;
            }
            try {
                this.hashValue = DataEncoder.hashString(seed + XorStringDecoder.decodeXor(new byte[]{}, 179) + context.getPackageName());
            } catch (Exception unused) {
            }
        }

        @Override
        public final String getPrefsName() {
            return this.hashValue;
        }

        @Override
        public final String getPrefsKey() {
            return this.hashValue;
        }
    }

    /**
     * File store whose paths come from the dirs table plus a constant suffix and the file tag; it
     * writes a hash of each id instead of the id.
     */
    public static final class FileStoreSource extends FileStore {
        private static final String fileSuffix = EncodingUtils.decodeString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210));

        private static final String[] dirs = {};

        private String baseDir;
        private List<String> filePaths;

        public FileStoreSource(String seed, String fileTag) {
            // The seed is not a directory here; it is used only as the first part of the hash
            // input in setId.
            baseDir = seed;
            String fileSuffixStr = fileSuffix + fileTag;

            filePaths = new ArrayList();
            for (int i = 0; i < 4; i++) {
                filePaths.add(dirs[i] + File.separator + fileSuffixStr);
            }
        }

        @Override
        public final List<String> getFilePaths() {
            return this.filePaths;
        }

        // Stores a hash of the seed combined with the value instead of the value itself.
        @Override
        public final void setId(String value) {
            try {
                // Because the hash is computed first, the empty check in LockedStore.setId sees
                // the hash rather than the caller's value. An IOException from hashing means
                // nothing is written.
                super.setId(DataEncoder.hashBytes((baseDir + StringDecryptor.decodeAndDecrypt(new byte[]{}, 237) + value).getBytes()));
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Paths from getFilePaths are relative to the external storage root; reads return the first
     * existing file, and writes go to every path.
     */
    public abstract static class FileStore extends LockedStore {

        private static String getExternalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }


        public abstract List<String> getFilePaths();

        private FileStore() {
        }

        @Override
        public String readValue() {
            String readFile;
            try {
                // Reading stops with null unless DataEncoder.isAllowed accepts this constant
                // argument.
                if (!DataEncoder.isAllowed(XorStringDecoder.decodeXor(new byte[]{
                        -93, -51, -87, -37, -76, -35, -71, -105, -25, -126, -16, -99, -12, -121, -12, -99, -14, -100, -78, -32,
                        -91, -28, -96, -1, -70, -30, -74, -13, -95, -17, -82, -30, -67, -18, -70, -11, -89, -26, -95, -28
                }, 194))) {
                    return null;
                }

                // A matching entry in the option's disabled-feature set turns file reads off; that
                // case gives EMPTY, not null.
                Set disabledFeatures = VivoAntiFraud.option.getDisabledFeatures();
                if (disabledFeatures != null && disabledFeatures.contains(EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 76)))) {
                    return EMPTY;
                }

                List<String> filePaths = getFilePaths();
                // A null or empty path list gives null, which callers treat the same as EMPTY.
                if (filePaths == null || filePaths.size() == 0) {
                    return null;
                }

                String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                Iterator it = filePaths.iterator();
                // Returns the content of the first stored file that exists and can be read.
                while (true) {
                    try {
                        if (!it.hasNext()) {
                            return EMPTY;
                        }
                        // An exception on one path only moves the loop to the next path; when no
                        // file exists the method returns EMPTY.
                        File file = new File(externalRoot + File.separator + ((String) it.next()));
                        if (file.exists()) {
                            readFile = DataEncoder.readFile(file);
                            break;
                        }
                    } catch (Exception ex) {
                    }
                }

                return readFile;
            } catch (Exception ex) {
                return EMPTY;

            }

        }

        @Override
        public final void writeValue(String value) {
            File tempFile;
            try {
                // Writing is gated the same way as reading, with its own constant argument and
                // disabled-feature name.
                if (!DataEncoder.isAllowed(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10))) {
                    return;
                }

                Set disabledFeatures = VivoAntiFraud.option.getDisabledFeatures();
                boolean disabled = false;
                if (disabledFeatures != null && disabledFeatures.contains(EncodingUtils.decodeString(XorStringDecoder.decodeXor(new byte[]{}, 155)))) {
                    disabled = true;
                }
                if (disabled) {
                    return;
                }

                List<String> filePaths = getFilePaths();
                if (filePaths != null && filePaths.size() != 0) {
                    String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

                    // Every listed path gets a copy; a failure on one path is caught inside the
                    // loop so the rest are still written.
                    for (String path : filePaths) {
                        try {
                            File file = new File(externalRoot + File.separator + path);

                            // Existing files are never overwritten; new ones are written to a temp file and renamed.
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                                // The data goes first to a sibling file named after the target
                                // plus a constant suffix, and is renamed into place only after the
                                // writer has closed.
                                tempFile = new File(file.getPath() + StringDecryptor.decodeAndDecrypt(new byte[]{
                                        106, 47, 117, 87, 53, 103, 61, 61, 10
                                }, 161));
                                FileWriter fileWriter = null;
                                // An empty value is turned into an IOException, caught per path,
                                // so no empty files are created.
                                if (EncodingUtils.isNullOrEmpty(value)) {
                                    throw new IOException(XorStringDecoder.decodeXor(new byte[]{
                                            89, 48, 92, 57, 25, 118, 4, 36, 70, 63, 75, 46, 93, 125, 24, 117, 5, 113, 8
                                    }, 63));

                                }

                                try {
                                    fileWriter = new FileWriter(tempFile);
                                    fileWriter.write(value);
                                } finally {
                                    if (fileWriter != null) {
                                        fileWriter.close();
                                    }
                                }

                                // If the rename fails, the target still does not exist, so a later
                                // writeValue tries this path again.
                                tempFile.renameTo(file);
                            }
                        } catch (Exception unused) {
                        }
                    }

                    return;
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Stores the id as one string entry in a SharedPreferences file; subclasses pick the file name
     * and the key.
     */
    public abstract static class PrefsStore extends LockedStore {
        private PrefsStore() {
        }

        public abstract String getPrefsName();

        public abstract String getPrefsKey();

        private static SharedPreferences getPrefs(String name) {
            Context context = ContextHolder.context;
            if (context == null) {
                return null;
            }
            // Opened in MODE_PRIVATE; with no context there are no preferences and both read and
            // write stop early.
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        @Override
        public String readValue() {
            try {
                String prefsName = getPrefsName();
                String prefsKey = getPrefsKey();
                // A missing name or key gives null, a missing entry gives EMPTY, and an exception
                // also gives EMPTY.
                if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(prefsKey)) {
                    SharedPreferences prefs = getPrefs(prefsName);
                    if (prefs == null) {
                        return null;
                    }
                    return prefs.getString(prefsKey, EMPTY);
                }
                return null;
            } catch (Exception unused) {
                return EMPTY;
            }

        }

        @Override
        public final void writeValue(String value) {
            try {
                String prefsName = getPrefsName();
                String prefsKey = getPrefsKey();
                if (!TextUtils.isEmpty(prefsName) && !TextUtils.isEmpty(prefsKey)) {
                    SharedPreferences prefs = getPrefs(prefsName);
                    if (prefs == null) {
                        return;
                    }
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString(prefsKey, value);
                    // apply updates the in-memory preferences at once and saves to disk later, so
                    // the write lock covers only the in-memory change.
                    edit.apply();
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Adds locking around the storage calls of its subclasses; each source instance has its own
     * lock, so different sources never block each other.
     */
    public abstract static class LockedStore implements IdSource {
        /**
         * Fair mode makes a waiting setId block new readers, so writes are not starved by frequent
         * reads.
         */
        private ReadWriteLock lock = new ReentrantReadWriteLock(true);

        public abstract String readValue();

        public abstract void writeValue(String value);

        private LockedStore() {
        }

        // Gives up and returns an empty id if the read lock is not free within 50 ms.
        @Override
        public final String getId() {
            // A timeout, an interrupt or an exception all leave EMPTY; a null from readValue is
            // passed through unchanged.
            String value = EMPTY;
            try {
                if (lock.readLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        value = readValue();
                    } finally {
                        lock.readLock().unlock();
                    }
                }
            } catch (Exception unused) {
            }
            return value;
        }

        @Override
        public void setId(String value) {
            // Null and empty values are ignored, so a store is never cleared through setId.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            try {
                // Unlike getId, this waits for the lock with no time limit.
                lock.writeLock().lock();
                writeValue(value);
            } catch (Exception unused) {
            } finally {
                lock.writeLock().unlock();
            }

        }
    }

    /**
     * The LockedStore versions of getId catch every exception, so callers such as
     * readFirstAvailable need no try of their own.
     */
    public interface IdSource {
        String getId();

        void setId(String value);
    }
}
