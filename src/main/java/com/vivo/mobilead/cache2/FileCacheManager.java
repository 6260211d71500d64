/*
 * Keeps an in-memory map from a url hash to a cached download's file name, size, state and last
 * update time, and records every change as a line appended to an index file under the app cache
 * directory. loadCache is meant to run first: it replays the index into the map, creates the cache
 * directory and trims. putCache and trimCache share a static lock and delete files that are older
 * than the expiry time, or files from the front of the map's insertion order while the total size
 * is over the limit. Each removal is logged to the index. checkCache and validateCache compare a
 * requested size against the recorded entry and the file on disk.
 */
package com.vivo.mobilead.cache2;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.HashUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileCacheManager {

    /**
     * Created eagerly when the class loads, so getInstance returns the same object on every call.
     */
    private static FileCacheManager instance = new FileCacheManager();
    /**
     * Zero-length array used only as a monitor; putCache and loadCache hold it, and trimCache is
     * called only from inside those sections.
     */
    private final static byte[] LOCK = new byte[0];

    // 内存缓存数据，key 为 url 的 hash 值
    private final LinkedHashMap<String, CacheEntry> entries;
    /**
     * Bytes: 3000 KB × 1024 = 3072000, the same as the documented default of setMaxSizeKb.
     */
    private long maxSize = 3072000L;
    /**
     * Milliseconds: 3 days × 24 × 3600 × 1000 = 259200000.
     */
    private long expireTime = 259200000L;
    /**
     * Recomputed from zero on each trim pass; not read outside trimCache.
     */
    private long totalSize;

    private FileCacheManager() {
        entries = new LinkedHashMap<>();
        Collections.synchronizedMap(entries);
    }

    public static FileCacheManager getInstance() {
        return instance;
    }

    /**
     * 存vivo文件
     *
     * @param url      文件url
     * @param fileSize 文件大小
     * @return 是否存入成功
     */
    public boolean putCache(Context context, String url, long fileSize) {
        // A null context, an empty url or a non-positive size returns false without touching the
        // map or the index.
        if (context != null && !TextUtils.isEmpty(url) && fileSize > 0) {
            String fileBaseName = DownloadUtils.encodeFileName(url);
            String hash = HashUtils.hash(url);
            // Built before taking the lock and stamped with the current time; it is stored only by
            // the branches below.
            CacheEntry cacheEntry = createEntry(fileBaseName, hash, fileSize);

            synchronized (LOCK) {
                // Trimming before the lookup means that an expired entry whose file was deleted is
                // already gone, so such a url takes the new-entry branch.
                trimCache(context);
                CacheEntry fileCacheEntry = entries.get(hash);
                if (fileCacheEntry != null) {
                    long existSize = fileCacheEntry.fileSize;
                    // Sizes count as equal within the tolerance of isWithin; for example, a
                    // recorded 1000 and a new 1005 match.
                    boolean isSizeEqual = isWithin(existSize, fileSize);
                    if (!isSizeEqual) {
                        // On a size change, the old entry is re-stamped, its file is deleted and
                        // the change is logged first; only then is the backup attempted and the
                        // new entry stored.
                        fileCacheEntry.state = StringDecryptor.decodeAndDecrypt(new byte[]{}, 49);
                        fileCacheEntry.updateTime = System.currentTimeMillis();
                        deleteCacheFile(context, fileBaseName);
                        appendEntry(context, fileCacheEntry);

                        // If the cache-path file is missing or the rename fails, the method
                        // returns false and the new entry is not stored.
                        if (!backupFile(context, url)) {
                            return false;
                        }
                        putEntry(cacheEntry, StringDecryptor.decodeAndDecrypt(new byte[]{}, 107), hash, context);
                    } else {
                        // Putting an existing key into a LinkedHashMap keeps its original
                        // position, so a refreshed entry keeps its place in the eviction order of
                        // trimCache.
                        putEntry(cacheEntry, StringDecryptor.decodeAndDecrypt(new byte[]{}, 233), hash, context);
                    }
                } else {
                    // A url seen for the first time is recorded only after its file exists at the
                    // cache path and was renamed to the temp path.
                    if (!backupFile(context, url)) {
                        return false;
                    }
                    cacheEntry.state = XorStringDecoder.decodeXor(new byte[]{}, 245);
                    entries.put(hash, cacheEntry);
                    appendEntry(context, cacheEntry);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 设置条目状态，放入内存并追加到索引文件
     */
    private void putEntry(CacheEntry entry, String state, String hash, Context context) {
        // The state is set before the put and the append, so the index line carries the new state.
        entry.state = state;
        entries.put(hash, entry);
        appendEntry(context, entry);
    }

    /**
     * 把缓存文件重命名为临时文件路径
     *
     * @param url 文件url
     * @return 文件存在且重命名成功时返回true
     */
    private boolean backupFile(Context context, String url) {
        try {
            File originalFile = new File(getCacheFilePath(context, url));
            File backupFile = new File(getTempFilePath(context, url));

            // A missing original returns false. With an empty url, both paths are "", which does
            // not exist, so the result is false as well.
            if (originalFile.exists()) {
                return originalFile.renameTo(backupFile);
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 取临时文件路径
     */
    private String getTempFilePath(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            // Cache directory, then a decoded middle segment, then the encoded url name;
            // getCacheFilePath builds the same shape with a different middle segment.
            return context.getCacheDir() + XorStringDecoder.decodeXor(new byte[]{}, 147) + DownloadUtils.encodeFileName(text);
        }
        return "";
    }

    /**
     * 取vivo文件路径
     */
    private String getCacheFilePath(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            return context.getCacheDir() + XorStringDecoder.decodeXor(new byte[]{}, 167) + DownloadUtils.encodeFileName(text);
        }
        return "";
    }

    /**
     * 检查缓存并校验
     */
    public boolean checkCache(Context context, String text, long size) {
        // An unknown url returns false; a known one needs both the recorded size within tolerance
        // and DownloadUtils.isFileComplete to agree.
        String hash = HashUtils.hash(text);
        CacheEntry cacheEntry = entries.get(hash);
        if (cacheEntry != null) {
            long fileSize = cacheEntry.fileSize;
            boolean isSizeEqual = isWithin(fileSize, size);
            if (isSizeEqual) {
                return DownloadUtils.isFileComplete(context, text, size);
            }
        }
        return false;
    }

    /**
     * 缓存vivo文件完整性校验，不完整时删除文件
     */
    public boolean validateCache(Context context, String fileBaseName, long fileSize) {
        // Works on the file alone and does not consult or update the in-memory map or the index.
        boolean isFileComplete = DownloadUtils.isFileSizeMatch(context, fileBaseName, fileSize);
        if (!isFileComplete) {
            DownloadUtils.deleteFile(fileBaseName);
            return false;
        }
        return true;
    }

    /**
     * 加载缓存数据
     * 修复缓存数据的同时，覆写索引文件
     */
    public void loadCache(Context context) {
        // Resets the limit to 10 on each load, replacing any value set earlier through
        // setConcurrentDownloads.
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);

        synchronized (LOCK) {
            // The order matters: entries must be loaded before trimCache can expire or evict them.
            loadIndex(context, entries);//读索引数据到内存中, 第一次为空
            createCacheDir(context);//创建缓存目录
            trimCache(context);//校验索引数据
        }
    }

    /**
     * 设置允许的并发下载数，范围1-50
     *
     * @param num
     */
    public void setConcurrentDownloads(int num) {
        // Clamped into 1..50; for example 0 becomes 1 and 80 becomes 50.
        if (num < 1) {
            num = 1;
        } else if (num > 50) {
            num = 50;
        }
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(num);
    }

    /**
     * 设置过期时间，单位：分钟 超过设置时间就把文件清除
     * 默认3天
     */
    public void setExpireMinutes(int expire) {
        // Zero or negative becomes one minute; 30 gives 30 × 60 × 1000 = 1800000 ms. The product
        // expire × 60 is computed in int before the long multiply.
        if (expire <= 0) {//单位分钟
            expireTime = 60000L; //一分钟
        } else {
            expireTime = expire * 60 * 1000L;
        }
    }

    /**
     * 设置缓存文件的总容量上限，单位：KB，超出后删除最早的文件
     * 默认3000KB
     */
    public void setMaxSizeKb(int size) {
        // Negative becomes 1 KB; 500 gives 512000 bytes. Zero gives 0 bytes, so any positive total
        // exceeds the limit.
        if (size < 0) {
            maxSize = 1024L;
        } else {
            maxSize = size * 1024L;
        }
    }

    /**
     * 创建缓存条目
     *
     * @param fileBaseName 由url编码得到的文件名
     * @param hash         url的hash值，作为key
     * @param fileSize     文件大小
     */
    private CacheEntry createEntry(String fileBaseName, String hash, long fileSize) {
        // The state is left unset; each caller assigns it before storing the entry.
        CacheEntry entry = new CacheEntry();
        entry.fileBaseName = fileBaseName;// 文件名
        entry.hash = hash;//url的hash
        entry.fileSize = fileSize; // 文件大小
        entry.updateTime = System.currentTimeMillis(); // 当前时间
        return entry;
    }

    /**
     * 删除过期的缓存文件；总大小超过maxSize时从最早的条目开始删除，
     * 删除的条目同时追加到索引文件中
     */
    private void trimCache(Context context) {

        // An empty map returns at once and leaves totalSize at its previous value.
        if (entries == null || entries.size() == 0) return;

        totalSize = 0;
        // First pass: an expired entry is removed only when its file deletion succeeds. An expired
        // entry whose delete fails stays in the map and is not added to totalSize.
        Iterator<String> keys = entries.keySet().iterator();
        while (keys.hasNext()) {
            String hash = keys.next();
            CacheEntry entry = entries.get(hash);
            if (entry != null) {
                long currentTime = System.currentTimeMillis();
                long lastTime = entry.updateTime;
                //超过过期时间，就删除缓存文件
                if (currentTime - lastTime > expireTime) {
                    if (deleteCacheFile(context, entry.fileBaseName)) {
                        entry.state = StringDecryptor.decodeAndDecrypt(new byte[]{}, 246);
                        entry.updateTime = System.currentTimeMillis();
                        appendEntry(context, entry);
                        keys.remove();
                    }
                } else {
                    totalSize += entry.fileSize;
                }
            }
        }

        int size = entries.size();
        // Second pass, only with more than one entry: walk insertion order, drop entries whose
        // files delete, and stop once total ≤ maxSize or one entry remains. For example, sizes
        // 2000000, 1500000 and 500000 (total 4000000, limit 3072000): the first removal leaves
        // 2000000 and stops.
        if (totalSize > maxSize && size > 1) {
            Iterator<Map.Entry<String, CacheEntry>> it = entries.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, CacheEntry> entry = it.next();
                CacheEntry e = entry.getValue();
                if (e != null) {
                    boolean isvalid = deleteCacheFile(context, e.fileBaseName);
                    if (isvalid) {
                        it.remove();
                        size--;
                        e.updateTime = System.currentTimeMillis();
                        e.state = XorStringDecoder.decodeXor(new byte[]{}, 138);
                        appendEntry(context, e);

                        totalSize -= e.fileSize;
                        if ((totalSize <= maxSize) || size <= 1) {
                            return;//退出
                        }
                    }
                }
            }
        } else {
            // No eviction was needed, so the running sum is cleared.
            totalSize = 0;
        }
    }

    /**
     * 介绍：判断两个文件大小的差值是否在范围内
     *
     * @param action 索引文件大小
     * @param target 需要下载文件大小
     * @return
     */
    private boolean isWithin(long action, long target) {
        long diff = 10L;
        // Strict on both sides: |action − target| < 10, so a target of 100 accepts 91 through 109.
        return (action > target - diff) && (action < target + diff);
    }

    /**
     * 删除缓存文件的过程
     */
    private boolean deleteCacheFile(Context context, String b) {
        // Deletes the file at the path from DownloadUtils.getFilePath; a failed or missing file
        // yields false, and the callers then keep the entry.
        File file = new File(DownloadUtils.getFilePath(context, b));
        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 把缓存条目追加写入索引文件
     */
    private void appendEntry(Context context, CacheEntry entry) {
        if (context == null || entry == null) return;

        File indexFile = new File(getIndexFilePath(context));

        if (ensureIndexFile(context)) {
            // Fields are written as state, file name, hash, size and time, joined by decoded
            // separators, the order that parseEntry reads back.
            String entryStr = "" + entry.state + StringDecryptor.decodeAndDecrypt(new byte[]{}, 11) + entry.fileBaseName + StringDecryptor.decodeAndDecrypt(new byte[]{}, 156) + entry.hash + StringDecryptor.decodeAndDecrypt(new byte[]{}, 130) + entry.fileSize + XorStringDecoder.decodeXor(new byte[]{}, 79) + entry.updateTime;
            FileWriter writer = null;
            try {
                // Append mode keeps earlier records. Write errors are swallowed, so a failed
                // append leaves no line and gives no signal.
                writer = new FileWriter(indexFile, true);
                writer.write(entryStr + StringDecryptor.decodeAndDecrypt(new byte[]{}, 39));
            } catch (Exception e) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 拼接index文件地址
     */
    private String getIndexFilePath(@NonNull Context context) {
        return context.getCacheDir() + XorStringDecoder.decodeXor(new byte[]{}, 250) + StringDecryptor.decodeAndDecrypt(new byte[]{}, 17);
    }

    /**
     * 确保索引文件存在，不存在时创建
     */
    private boolean ensureIndexFile(Context context) {
        if (context == null) {
            return false;
        }

        String filePath = getIndexFilePath(context);
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        try {
            // Returns false if creation fails, and appendEntry then skips writing.
            return file.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 创建缓存目录
     */
    private boolean createCacheDir(Context context) {
        if (context == null) {
            return false;
        }
        String dirPath = context.getCacheDir() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 2);
        if (!TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            try {
                // mkdirs returns false when the directory already exists; loadCache ignores the
                // result.
                return dir.mkdirs();
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 从索引文件加载缓存条目；行数过多时重写索引文件
     *
     * @param entries 读入的缓存条目，key 为 url 的 hash 值
     */
    private void loadIndex(Context context, LinkedHashMap<String, CacheEntry> entries) {
        if (context == null || entries == null) return;

        File idxFile = new File(getIndexFilePath(context));
        if (!idxFile.exists()) {
            ensureIndexFile(context);//创建index文件
            return;
        }

        FileReader reader = null;
        int count = 0;
        CacheEntry e;
        try {
            reader = new FileReader(idxFile);
            BufferedReader br = new BufferedReader(reader);
            String line;
            while (true) {
                line = br.readLine();
                // Reading stops at end of file or at the first empty line, so lines after a blank
                // line are never replayed.
                if (TextUtils.isEmpty(line)) break;
                count++;
                e = parseEntry(line);
                if (isValidEntry(e)) {
                    // Two states drop the hash and any other state replaces it, so for each hash
                    // the last valid line in the file decides.
                    if (XorStringDecoder.decodeXor(new byte[]{}, 221).equals(e.state)) {
                        entries.remove(e.hash);
                    } else if (XorStringDecoder.decodeXor(new byte[]{}, 15).equals(e.state)) {
                        entries.remove(e.hash);
                    } else {
                        entries.put(e.hash, e);
                    }
                }
            }
            // Compaction: after more than 500 lines, counting invalid ones, the index is deleted
            // and rewritten with one line per surviving entry, each with the same state. If the
            // delete fails, the file is left as it is.
            if (count > 500 && entries.size() > 0) {
                boolean isSuccess = idxFile.delete();
                if (isSuccess && ensureIndexFile(context)) {
                    for (String key : entries.keySet()) {
                        e = entries.get(key);
                        if (e != null) {
                            e.state = XorStringDecoder.decodeXor(new byte[]{}, 26);
                            appendEntry(context, e);
                        }
                    }
                }
            }
        } catch (Exception e2) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * 校验条目是否完整
     *
     * @param entry
     * @return
     */
    private boolean isValidEntry(CacheEntry entry) {
        // All five fields must be present and positive; parseEntry leaves missing ones as null or
        // 0, so they fail here.
        if (entry == null) {
            return false;
        }
        return !(TextUtils.isEmpty(entry.state) || TextUtils.isEmpty(entry.fileBaseName) ||
                TextUtils.isEmpty(entry.hash) || entry.fileSize <= 0 || entry.updateTime <= 0);
    }

    /*
     * 解析索引文件中的一行：状态、文件名、hash、文件大小、时间
     */
    private CacheEntry parseEntry(String entryLine) {
        // Fields go by position 0–4; extra fields are ignored, and empty fields are skipped and
        // keep their defaults.
        String[] values = entryLine.split(XorStringDecoder.decodeXor(new byte[]{}, 185));
        CacheEntry r = null;
        if (values != null) {
            r = new CacheEntry();
            for (int i = 0; i < values.length; i++) {
                String v = values[i];
                if (TextUtils.isEmpty(v)) {
                    continue;
                }
                switch (i) {
                    case 0: //状态
                        r.state = v;
                        break;
                    case 1:
                        r.fileBaseName = v; // fileBaseName 文件base名
                        break;
                    case 2:
                        r.hash = v; //hash值
                        break;
                    case 3:
                        // Keeps the default 0 when the text is not a number, so isValidEntry
                        // rejects the line.
                        long fileSize = r.fileSize;
                        try {
                            fileSize = Long.parseLong(v);//转化文件大小
                        } catch (Exception ignored) {
                        }
                        r.fileSize = fileSize;
                        break;
                    case 4:
                        long time = r.updateTime;
                        try {
                            time = Long.parseLong(v);
                        } catch (Exception ignored) {
                        }
                        r.updateTime = time;
                        break;
                    default:
                        break;
                }
            }
        }
        return r;
    }
}
