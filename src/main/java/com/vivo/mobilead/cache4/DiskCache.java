/*
 * Stores downloaded content in four places under the app's cache directory and reads it back,
 * keyed by a hex digest of the URL. initCaches must run before any other call. It opens three
 * DiskLruCache stores with different size limits, plus a plain directory of unzipped entries whose
 * paths sit in an in-memory LruCache. The put methods stream an InputStream into one store. The
 * lookup, read and decode methods hash the URL the same way, open a snapshot on value 0 and close
 * it in finally. Image helpers work only on the main store, and the two async methods pass work to
 * a background executor.
 */
package com.vivo.mobilead.cache4;

import com.vivo.mobilead.util.AsyncExecutor;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.ResultCallback;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.FetchRunnable;
import com.vivo.mobilead.util.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * 磁盘缓存类，用DiskLruCache管理三个缓存目录，
 * <br>另有一个目录按key的摘要保存文件，并在内存中记录其路径。
 */

public class DiskCache {

    /**
     * Shared log tag for every warning in this class, also returned by getTag for the anonymous
     * LruCache below.
     */
    private static final String TAG = XorStringDecoder.decode(new byte[]{}, 144);
    /** 主缓存 */
    private DiskLruCache mainCache;
    /** 二级缓存 */
    private DiskLruCache secondCache;
    /** 第三缓存 */
    private DiskLruCache thirdCache;
    /** 第四层的路径索引，key的摘要对应文件路径 */
    private LruCache<String, String> pathIndex;
    /** 第四层的缓存目录，目录下的文件为key摘要后的名称 */
    private File cacheDir;

    /**
     * Holder idiom: InstanceHolder is initialized only on the first getInstance call, and class
     * initialization runs once, so concurrent first callers get the same object.
     */
    public static class InstanceHolder {
        private static final DiskCache INSTANCE = new DiskCache();

        public static DiskCache getInstance() {
            return INSTANCE;
        }
    }

    public static DiskCache getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Private so the holder's INSTANCE is the only instance; nothing is opened until initCaches is
     * called.
     */
    private DiskCache() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Opens types 1 to 4 in order: 20971520 bytes (20 MB) for the main store and 10485760 bytes
     * (10 MB) each for the second and third. For type 4 the 50 is an LruCache entry limit, not
     * bytes. Calling this again opens new instances and replaces the fields.
     */
    public void initCaches(Context context) {
        openCache(1, context, StringDecryptor.decode(new byte[]{}, 114), 1, 1, 20971520L);
        openCache(2, context, StringDecryptor.decode(new byte[]{}, 35), 1, 1, 10485760L);
        openCache(3, context, XorStringDecoder.decode(new byte[]{}, 174), 1, 1, 10485760L);
        openCache(4, context, XorStringDecoder.decode(new byte[]{}, 248), 1, 1, 50L);
    }

    /**
     * 打开cache
     *
     * @param cacheType 1为mainCache，2为secondCache，3为thirdCache，4为cacheDir即Zip的存储路径
     * @param cacheDirName 缓存的目录
     * @param appVersion 应用的版本号
     * @param valueCount 每个key可对应的数据
     * @param maxSize 缓存的上限
     */

    private void openCache(int cacheType, Context context, String cacheDirName, int appVersion, int valueCount, long maxSize) {
        // No separator is inserted here, so the name is appended directly to the cache directory's
        // absolute path.
        String path = context.getCacheDir().getAbsolutePath() + cacheDirName;
        File file = new File(path);
        // mkdir creates only the last path level; if it fails, the second exists check returns
        // early and leaves the field for this type null.
        if (!file.exists()) {
            file.mkdir();
        }
        if (!file.exists()) {
            return;
        }
        try {
            if (cacheType == 1) {
                mainCache = DiskLruCache.open(file, appVersion, valueCount, maxSize);
            } else if (cacheType == 2) {
                secondCache = DiskLruCache.open(file, appVersion, valueCount, maxSize);
            } else if (cacheType == 3) {
                thirdCache = DiskLruCache.open(file, appVersion, valueCount, maxSize);
            } else if (cacheType == 4) {
                cacheDir = file;
                // With the default sizeOf each entry counts as 1, so the 50 from initCaches caps
                // the index at 50 paths. entryRemoved runs on every removal but deletes the
                // directory only when evicted is true. Replacing a key through put passes evicted
                // as false, so the old path is kept on disk.
                pathIndex = new LruCache<String, String>((int) maxSize) {
                    @Override
                    public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                        Logger.logWarning(DiskCache.getTag(), key + XorStringDecoder.decode(new byte[]{}, 73) + oldValue
                                + StringDecryptor.decode(new byte[]{}, 232) + newValue);
                        if(evicted) {
                            ZipUtils.deleteInBackground(oldValue);
                        }
                    }
                };
                // Rebuilds the index from the directory names already on disk, which are the
                // digests putToPathCache writes, so hashKey lookups hit after a restart. Past 50
                // entries, the earliest-inserted names are evicted and their directories are
                // deleted in the background.
                for (File subFile : file.listFiles()) {
                    pathIndex.put(subFile.getName(), subFile.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 184) + e.getMessage());
        } catch (Exception e) {
            Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 31) + e.getMessage());
        }
    }

    /**
     * The three put methods differ only in the target store; each returns writeEntry's result.
     */
    public boolean putToMainCache(String url, InputStream inputStream) {
        return writeEntry(mainCache, url, inputStream);
    }

    public boolean putToSecondCache(String url, InputStream inputStream) {
        return writeEntry(secondCache, url, inputStream);
    }

    public boolean putToThirdCache(String url, InputStream inputStream) {
        return writeEntry(thirdCache, url, inputStream);
    }

    /** 解压到第四层的缓存目录，并记录其路径 */
    public boolean putToPathCache(String url, InputStream inputStream) {
        // Any exception, including an unopened path store with a null pathIndex or cacheDir, ends
        // with false.
        try {
            String key  = hashKey(url);
            String cached = pathIndex.get(key);
            // An entry that is already indexed returns true at once without reading inputStream,
            // so the caller still owns that stream.
            if(!TextUtils.isEmpty(cached)){
                return true;
            }
            String path = cacheDir.getAbsolutePath().concat(File.separator).concat(key);
            // The key is recorded only after a successful unzip, so a failed or partial extraction
            // is never returned by getCachedPath(String) through the index.
            boolean result = ZipUtils.unzip(path, inputStream);
            if(result){
                pathIndex.put(key, path);
                return true;
            }
        }catch (Exception ignored){
        }
        return false;
    }

    /**
     * Writes the whole stream into value 0 of the digest's entry, since each store is opened with
     * valueCount 1. Returns true only after commit. It returns false when the store is null, the
     * entry is already being edited, or I/O fails.
     */
    public boolean writeEntry(DiskLruCache cache, String url, InputStream inputStream) {
        if (cache == null) {
            Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 118));
            return false;
        }
        String key = hashKey(url);
        OutputStream outputStream = null;
        InputStream urlConnStream = null;

        boolean success = false;
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(key);

            //the entry is editing when editor is null
            if (editor != null) {
                // Both streams get 8192-byte buffers, so the byte-at-a-time loop below reads and
                // writes from memory rather than making a system call per byte.
                outputStream = new BufferedOutputStream(editor.newOutputStream(0), 8192);
                urlConnStream = new BufferedInputStream(inputStream, 8192);
                int val;
                while ((val = urlConnStream.read()) != -1) {
                    outputStream.write(val);
                }
                editor.commit();
                success = true;
            }
            // Flushes the store's journal on both paths, including when edit returned null and
            // nothing was written.
            cache.flush();

        } catch (IOException e) {
            Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 19) + e.getMessage());
            // Aborting on an I/O failure discards the partly written value and releases the edit
            // lock, so a later writeEntry for the same key can get a new editor.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception ex) {
                    Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 58) + e.getMessage());
                }
            }

        } catch (Exception e) {
            Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 20) + e.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(outputStream);
                // Closing the BufferedInputStream also closes the caller's inputStream. When edit
                // returned null, urlConnStream was never created and the caller's stream stays
                // open.
                IoUtils.closeQuietly(urlConnStream);
            } catch (Exception e) {
                Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 36) + e.getMessage());
            }
        }
        return success;
    }

    /**
     * 判断是否缓存过
     */
    public boolean hasEntry(DiskLruCache cache, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (cache == null) {
            Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 54));
            return false;
        }
        String key = hashKey(url);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(key);
            if (snapshot != null) {
                return true;
            }
        } catch (IOException e) {
            Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 76) + e.getMessage());
        } catch (Exception e) {
            Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 34) + e.getMessage());
        } finally {
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 122) + e.getMessage());
                }
            }
        }//~finally

        return false;
    }

    /** 只解码边界，返回主缓存中图片的宽和高 */
    public int[] readDimensions(String url){
        InputStream inputStream = null;
        DiskLruCache.Snapshot snapshot = null;
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            if (mainCache == null) {
                Logger.logWarning(TAG, XorStringDecoder.decode(new byte[]{}, 112));
                return null;
            }

            String key = hashKey(url);
            snapshot = mainCache.get(key);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);

                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                return new int[]{options.outWidth, options.outHeight};
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, StringDecryptor.decode(new byte[]{}, 176) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    Logger.logWarning(TAG, XorStringDecoder.decode(new byte[]{}, 17) + ex.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception ex) {
                    Logger.logWarning(TAG, StringDecryptor.decode(new byte[]{}, 70) + ex.getMessage());
                }
            }
        }// ~finally
        return null;
    }

    /**
     *
     * 返回bitmap
     *
     * @param url 地址
     * @return bitmap
     */
    public Bitmap decodeBitmap(String url){
        Bitmap bitmap=null;
        if (TextUtils.isEmpty(url)) {
            return bitmap;
        }

        if (mainCache == null) {
            Logger.logWarning(TAG, XorStringDecoder.decode(new byte[]{}, 127));
            return bitmap;
        }

        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;

        try {
            String key = hashKey(url);
            snapshot = mainCache.get(key);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, StringDecryptor.decode(new byte[]{}, 31) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.logWarning(TAG, XorStringDecoder.decode(new byte[]{}, 185) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    Logger.logWarning(TAG, XorStringDecoder.decode(new byte[]{}, 229) + e.getMessage());
                }
            }
        }// ~finally

        return bitmap;
    }

    /**
     * 返回经过缩放的bitmap
     *
     * @param url           地址
     * @param sampleSize    缩小比例
     * @return bitmap
     */
    public Bitmap decodeSampledBitmap(String url, int sampleSize){
        Bitmap bitmap=null;
        if (TextUtils.isEmpty(url)) {
            return bitmap;
        }
        if (mainCache == null) {
            Logger.logWarning(TAG, XorStringDecoder.decode(new byte[]{}, 179));
            return bitmap;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            String key = hashKey(url);
            snapshot = mainCache.get(key);
            if (snapshot != null) {
                // A sampleSize of 1 or less decodes at full size. Larger values shrink each side
                // by about that factor, and the platform decoder may round the value down to a
                // power of two, so 3 acts like 2.
                if (sampleSize > 1) {
                    inputStream = snapshot.getInputStream(0);
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                } else {
                    inputStream = snapshot.getInputStream(0);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Exception e) {
            Logger.logWarning(TAG, StringDecryptor.decode(new byte[]{}, 175) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.logWarning(TAG, XorStringDecoder.decode(new byte[]{}, 102) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    Logger.logWarning(TAG, StringDecryptor.decode(new byte[]{}, 189) + e.getMessage());
                }
            }
        }// ~finally

        return bitmap;
    }

    /** 计算缩放到目标尺寸的采样率，最小为1 */
    public int computeSampleSize(String url, float width, float height){
        int sampleSize = 1;
        if (TextUtils.isEmpty(url)) {
            return sampleSize;
        }
        // Both targets zero means no target, so 1 is returned without opening the store.
        if (width == 0 && height == 0) {
            return sampleSize;
        }
        if (mainCache == null) {
            Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 176));
            return sampleSize;
        }

        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;

        try {
            String key = hashKey(url);
            snapshot = mainCache.get(key);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                // A zero target counts as ratio 1, so min() is at most 1 and sampling is skipped
                // when only one side is given. Example: a 1080x1920 image with target 300x500
                // gives heightRatio floor(3.84)=3 and widthRatio floor(3.6)=3, so 3 is returned. A
                // target larger than the image gives ratio 0, and failed bounds (-1) give a
                // negative ratio; both keep 1.
                final int heightRatio = (int) Math.floor(height == 0 ? 1 : (options.outHeight / height));
                final int widthRatio = (int) Math.floor(width == 0 ? 1 : (options.outWidth / width));
                int ratio = Math.min(widthRatio, heightRatio);
                if (ratio > 1) {
                    sampleSize = ratio;
                }
            }
        } catch (Exception e) {
            Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 94) + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 208) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 96) + e.getMessage());
                }
            }
        }// ~finally

        return sampleSize;
    }

    /**
     * 获取缓存的文件大小
     *
     * @param url 图片地址
     * @return 文件大小
     */
    public int getEntrySize(final String url){
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        try {
            if (mainCache == null) {
                return -1;
            }
            String key = hashKey(url);
            snapshot = mainCache.get(key);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                if (inputStream != null) {
                    return inputStream.available();
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, XorStringDecoder.decode(new byte[]{}, 23) + e.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(inputStream, snapshot);
            } catch (Exception ex) {
                Logger.logError(TAG, StringDecryptor.decode(new byte[]{}, 205) + ex.getMessage());
            }
        }
        return -1;
    }

    /** 返回主缓存中对应的文件 */
    public File getCacheFile(String url){
        DiskLruCache.Snapshot snapshot = null;
        try{
            String key = hashKey(url);
            File file = mainCache.getFile(key, 0);
            return file;
        }catch (Exception e){
            Logger.logWarning(TAG, StringDecryptor.decode(new byte[]{}, 198) + e.getMessage());
        }finally {
            DiskLruCache.closeSnapshot(snapshot);
        }
        return null;
    }

    /** 返回第四层缓存中对应的文件路径，没有则返回空串 */
    public String getCachedPath(String url){
        String key = hashKey(url);
        final String cached = pathIndex.get(key);
        if(!TextUtils.isEmpty(cached)){
            return cached;
        }
        final String path = cacheDir.getAbsolutePath().concat(File.separator).concat(key);
        File file = new File(path);
        if(file.exists()){
            String absolutePath = file.getAbsolutePath();
            pathIndex.put(key, absolutePath);
            return absolutePath;
        }
        return "";
    }

    /**
     * The three has*Entry wrappers differ only in the store they check.
     */
    public boolean hasSecondEntry(String url) {
        return hasEntry(secondCache, url);
    }

    public boolean hasMainEntry(String url) {
        return hasEntry(mainCache, url);
    }

    public boolean hasThirdEntry(String url) {
        return hasEntry(thirdCache, url);
    }

    /**
     * Returns all bytes of the main store's value 0. A missing entry or an unopened store raises
     * an exception inside the try, so the method returns null.
     */
    public byte[] readBytes(String url) {
        String key = hashKey(url);
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputIs = null;
        ByteArrayOutputStream baos = null;
        try {
            snapshot = mainCache.get(key);
            inputIs = snapshot.getInputStream(0);
            if (inputIs != null) {
                baos = new ByteArrayOutputStream();
                // The chunk size equals the entry's length, so a 5000-byte entry is usually read
                // in one pass followed by -1. Math.max keeps it at least 1 so an empty entry still
                // gets a valid buffer.
                int length = Math.max((int) snapshot.getLength(0), 1);
                byte[] temp = new byte[length];
                inputIs.mark(length);
                int val;
                while ((val = inputIs.read(temp, 0, length)) != -1) {
                    baos.write(temp, 0, val);
                }
                baos.flush();
                return baos.toByteArray();
            }
        } catch (Exception e) {
            Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 100) + e.getMessage());
        } finally {
            DiskLruCache.closeSnapshot(snapshot);
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 163) + e.getMessage());
                }
            }
            if (inputIs != null) {
                try {
                    inputIs.close();
                } catch (Exception e) {
                    Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 90) + e.getMessage());
                }
            }
        }// ~finally

        return null;
    }

    /**
     * Returns an empty string unless the second store has the entry. The path is built by string
     * concatenation from the cache directory, fixed segments and the digest, not queried from the
     * store.
     */
    public String getSecondCachePath(Context context, String url) {
        String path = "";
        if (hasSecondEntry(url)) {
            try {
                path = context.getCacheDir().getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 255)
                        + StringDecryptor.decode(new byte[]{}, 94) + hashKey(url)
                        + XorStringDecoder.decode(new byte[]{}, 50);
            } catch (Exception e) {
                Logger.logWarning(DiskCache.getTag(), XorStringDecoder.decode(new byte[]{}, 216) + e.getMessage());
            }
        }
        return path;
    }

    /**
     * Same as getSecondCachePath but for the third store; empty when no entry exists.
     */
    public String getCachedPath(Context context, String url) {
        String path = "";
        if (hasThirdEntry(url)) {
            try {
                path = context.getCacheDir().getAbsolutePath() + StringDecryptor.decode(new byte[]{}, 215)
                        + StringDecryptor.decode(new byte[]{}, 28) + hashKey(url) + StringDecryptor.decode(new byte[]{}, 47);
            } catch (Exception e) {
                Logger.logWarning(DiskCache.getTag(), StringDecryptor.decode(new byte[]{}, 253) + e.getMessage());
            }
        }
        return path;
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Otherwise returns the URLs with
     * no main-store entry, in input order with duplicates kept. Empty URLs always count as missing
     * because hasEntry returns false for them.
     */
    public ArrayList<String> filterMissing(ArrayList<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return null;
        }

        ArrayList<String> missingUrls = new ArrayList<>();
        for (String url : urls) {
            if (!hasMainEntry(url)) {
                missingUrls.add(url);
            }
        }

        return missingUrls;
    }

    /**
     * 将key转为十六进制的摘要，失败时用hashCode
     *
     * @param key 原始字符串
     */
    public String hashKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String cacheKey;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decode(new byte[]{}, 230));
            messageDigest.update(key.getBytes());
            cacheKey = toHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * Masks each byte to 0..255 and pads it to two digits, so 0x0A becomes "0a" and 0xFF becomes
     * "ff". The result is twice as long as the input, and null gives an empty string.
     */
    private String toHex(byte[] bytes) {
        if(bytes == null) {
            return "";
        } else{
            final StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bytes.length; ++i) {
                final String hex = Integer.toHexString(0xFF & bytes[i]);
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        }
    }

    /**
     *  异步获取缓存文件
     */
    public void fetchAsync(String url, int cacheType, ResultCallback resultCallback) {
        // && binds tighter than ||, so the task is scheduled when the URL is non-empty and the
        // main store is open, or whenever the callback is null. Otherwise the callback gets a null
        // result on the calling thread.
        if (!TextUtils.isEmpty(url) && (mainCache != null) || resultCallback == null) {
            AsyncExecutor.executeAsync(new FetchRunnable(url, cacheType, resultCallback));
        } else {
            resultCallback.onResult(url, null);
        }
    }


    /**
     *  异步获取缓存文件
     */
    public void dispatchAsync(String url, int cacheType, ResultCallback resultCallback) {
        // Answers null right away only when a callback exists and the URL is empty or the main
        // store is unopened. Every other case, including a null callback, is scheduled on the
        // background executor.
        if ((TextUtils.isEmpty(url) || (mainCache == null)) && (resultCallback != null)) {
            resultCallback.onResult(url, null);
            return;
        }
        AsyncExecutor.executeAsync(new FetchRunnable(url, cacheType, resultCallback));
    }
}// ~DiskCache
