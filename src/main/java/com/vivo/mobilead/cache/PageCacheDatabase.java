/*
 * Keeps a cache of ad page records in a SQLite table, reading them on the caller's thread and
 * writing them on a background HandlerThread. init must run first because it creates the database
 * helper and the worker handler. Before that, loadPages returns an empty list, and insertPage,
 * updatePage and deletePage do nothing. Every access pairs openDatabase with closeIfUnused. Their
 * shared counter keeps one writable connection open while any caller or queued task is using it,
 * and closes it when the count returns to zero. Update and delete find rows by the value in an
 * AdInfo's expire time, which insertPage sets to the new row id.
 */
package com.vivo.mobilead.cache;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**************************************************
 * @Description 广告数据库存储工具类
 **************************************************/
public class PageCacheDatabase {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile PageCacheDatabase instance;
    /**
     * Null until init; insertPage, updatePage and deletePage test the handler for null and return
     * when it is.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    private AdDatabaseHelper dbHelper;
    /**
     * Shared connection, non-null only after a successful open and until the count drops back to
     * zero.
     */
    private SQLiteDatabase database;
    /**
     * Counts opens not yet released; it changes only inside the synchronized openDatabase and
     * closeIfUnused.
     */
    private AtomicInteger refCount = new AtomicInteger();

    public static PageCacheDatabase getInstance() {
        if (instance == null) {
            synchronized (PageCacheDatabase.class) {
                if (instance == null) {
                    instance = new PageCacheDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with closeIfUnused so the count and the connection always change together.
     * Returns null without counting when init has not run, so the matching release also leaves the
     * count alone. If getWritableDatabase throws, the count is already raised, and the
     * null-connection branch of closeIfUnused lowers it again.
     */
    private  synchronized SQLiteDatabase openDatabase() {
        if (dbHelper == null) {
            Logger.logError(XorStringDecoder.decode(new byte[]{}, 196), StringDecryptor.decode(new byte[]{}, 225));
            return null;
        }
        // Only the first opener creates the connection; later openers reuse it.
        if (refCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }

        return database;
    }

    public synchronized void init(final Context context) {
        // Uses the application context so the helper holds no shorter-lived context.
        dbHelper = new AdDatabaseHelper(context.getApplicationContext());
        // Tasks posted by the write methods run one at a time, in the order they were posted, on
        // this thread.
        handlerThread = new HandlerThread(StringDecryptor.decode(new byte[]{}, 72));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**************************************************
     * @Description 从数据库中读取出广告列表
     **************************************************/
    public List<AdInfo> loadPages() {
        List<AdInfo> adInfoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Runs synchronously on the caller's thread, still sharing the counted connection with
            // queued writes.
            cursor = queryPages(openDatabase());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 166)));
                    // A negative stored count becomes 5 and is then raised by one below. For
                    // example, a stored -1 loads as 6 and a stored 2 loads as 3.
                    if (retryCount < 0) {
                        retryCount = 5;
                    }
                    long createTime = cursor.getLong(cursor.getColumnIndexOrThrow(XorStringDecoder.decode(new byte[]{}, 13)));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(XorStringDecoder.decode(new byte[]{}, 11)));
                    String source = cursor.getString(cursor.getColumnIndexOrThrow(XorStringDecoder.decode(new byte[]{}, 228)));
                    long expireTime = cursor.getLong(cursor.getColumnIndexOrThrow(XorStringDecoder.decode(new byte[]{}, 123)));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 171)));
                    String deepLink = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 84)));
                    String packageName = cursor.getString(cursor.getColumnIndexOrThrow(XorStringDecoder.decode(new byte[]{}, 80)));
                    String appName = cursor.getString(cursor.getColumnIndexOrThrow(XorStringDecoder.decode(new byte[]{}, 170)));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decode(new byte[]{}, 204)));
                    int state = cursor.getInt(cursor.getColumnIndexOrThrow(XorStringDecoder.decode(new byte[]{}, 22)));
                    AdInfo adInfo = new AdInfo(path, source, expireTime, type, retryCount + 1, createTime);
                    adInfo.setDeepLink(deepLink);
                    adInfo.setPackageName(packageName);
                    adInfo.setAppName(appName);
                    adInfo.setStatus(status);
                    adInfo.setState(state);
                    adInfoList.add(adInfo);
                }
            } else {
                Logger.logWarning(StringDecryptor.decode(new byte[]{}, 101), XorStringDecoder.decode(new byte[]{}, 4));
            }
        } catch (Exception e) {
            // A failure here, including a null connection before init, ends the loop and returns
            // the rows already added.
            Logger.logWarningWithThrowable(StringDecryptor.decode(new byte[]{}, 131), StringDecryptor.decode(new byte[]{}, 38), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger.logWarningWithThrowable(StringDecryptor.decode(new byte[]{}, 10), XorStringDecoder.decode(new byte[]{}, 18), e);
                }
            }
            // Released even after a failure so every open is balanced by one release.
            closeIfUnused();
        }

        Logger.logInfo(StringDecryptor.decode(new byte[]{}, 32), StringDecryptor.decode(new byte[]{}, 251) + adInfoList.size());

        return adInfoList;
    }

    /********************************************************
     * @Description 向数据库中插入一条广告基本信息
     ********************************************************/
    public void insertPage(final AdInfo adInfo) {
        // Before init the write is dropped without any log.
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Logger.logError(XorStringDecoder.decode(new byte[]{}, 214), XorStringDecoder.decode(new byte[]{}, 159) + System.currentTimeMillis());
                if (adInfo == null) {
                    return;
                }
                try {
                    Logger.logError(StringDecryptor.decode(new byte[]{}, 120), StringDecryptor.decode(new byte[]{}, 191) + adInfo.getSource() + StringDecryptor.decode(new byte[]{}, 105) + adInfo.getPath()
                            + StringDecryptor.decode(new byte[]{}, 21) + adInfo.getAppName());
                    // insert returns the new row id, or -1 on failure. That id becomes the expire
                    // time, which updatePage and deletePage use to find the row.
                    long time = getDatabase(PageCacheDatabase.this).insert(StringDecryptor.decode(new byte[]{}, 127),
                            null, buildValues(PageCacheDatabase.this, adInfo));
                    adInfo.setExpireTime(time);
                    Logger.logError(StringDecryptor.decode(new byte[]{}, 230), StringDecryptor.decode(new byte[]{}, 223) + System.currentTimeMillis());
                } catch (Exception e) {
                    Logger.logWarning(XorStringDecoder.decode(new byte[]{}, 167), StringDecryptor.decode(new byte[]{}, 99) + e);
                } finally {
                    // Runs even if getDatabase threw, keeping the counter balanced.
                    releaseDatabase(PageCacheDatabase.this);
                }
            }
        });
    }

    /********************************************************
     * @Description 更新数据库中的一条广告信息
     ********************************************************/
    public void updatePage(final AdInfo adInfo) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (adInfo == null) {
                    return;
                }
                try {
                    Logger.logInfo(XorStringDecoder.decode(new byte[]{}, 158), StringDecryptor.decode(new byte[]{}, 221) + adInfo.getSource() + XorStringDecoder.decode(new byte[]{}, 109) + adInfo.getPath() + StringDecryptor.decode(new byte[]{}, 63)
                            + adInfo.getExpireTime() + StringDecryptor.decode(new byte[]{}, 196) + adInfo.getRetryCount());
                    SQLiteDatabase database = getDatabase(PageCacheDatabase.this);
                    ContentValues cv = new ContentValues();
                    // Only the retry count column is written; other columns keep their stored
                    // values.
                    cv.put(XorStringDecoder.decode(new byte[]{}, 178), adInfo.getRetryCount());
                    // The expire time is appended as text, so a value of 42 ends the clause with
                    // 42; no selection arguments are used.
                    String where = StringDecryptor.decode(new byte[]{}, 246) + adInfo.getExpireTime();
                    // A result of zero means no row matched, which is logged as false.
                    int updatedCount = database.update(XorStringDecoder.decode(new byte[]{}, 205), cv, where, null);
                    Logger.logInfo(XorStringDecoder.decode(new byte[]{}, 148), XorStringDecoder.decode(new byte[]{}, 89) + adInfo.getExpireTime() + StringDecryptor.decode(new byte[]{}, 255) + (updatedCount > 0));
                } catch (Exception e) {
                    Logger.logWarning(XorStringDecoder.decode(new byte[]{}, 96), XorStringDecoder.decode(new byte[]{}, 61) + e);
                } finally {
                    releaseDatabase(PageCacheDatabase.this);
                }
            }
        });
    }

    /********************************************************
     * @Description 从数据库中删除一条广告信息
     ********************************************************/
    public void deletePage(final AdInfo adInfo) {
        if (handler == null) {
            return;
        }

        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (adInfo == null) {
                    return;
                }
                try {
                    Logger.logInfo(StringDecryptor.decode(new byte[]{}, 32), XorStringDecoder.decode(new byte[]{}, 233) + adInfo.getSource() + XorStringDecoder.decode(new byte[]{}, 174) + adInfo.getPath() + StringDecryptor.decode(new byte[]{}, 75) + adInfo.getExpireTime() + StringDecryptor.decode(new byte[]{}, 241) + adInfo.getRetryCount());
                    SQLiteDatabase database = getDatabase(PageCacheDatabase.this);
                    ContentValues cv = new ContentValues();
                    cv.put(XorStringDecoder.decode(new byte[]{}, 147), 2);
                    String where = StringDecryptor.decode(new byte[]{}, 120) + adInfo.getExpireTime();
                    // Removes every row whose key matches the appended expire time; the logged
                    // flag is true when at least one row went.
                    int updatedCount = database.delete(XorStringDecoder.decode(new byte[]{}, 68), where, null);
                    Logger.logInfo(StringDecryptor.decode(new byte[]{}, 54), StringDecryptor.decode(new byte[]{}, 48) + adInfo.getExpireTime() + StringDecryptor.decode(new byte[]{}, 62) + (updatedCount > 0));
                } catch (Exception e) {
                    Logger.logWarning(StringDecryptor.decode(new byte[]{}, 27), XorStringDecoder.decode(new byte[]{}, 127) + e);
                } finally {
                    releaseDatabase(PageCacheDatabase.this);
                }
            }
        });
    }

    /**
     * Maps an AdInfo to column values for insertion; the id-like expire time is not stored by this
     * mapping.
     */
    private ContentValues toContentValues(AdInfo adInfo) {
        ContentValues cv = new ContentValues();
        cv.put(StringDecryptor.decode(new byte[]{}, 83), adInfo.getSource());
        cv.put(StringDecryptor.decode(new byte[]{}, 70), adInfo.getType());
        cv.put(StringDecryptor.decode(new byte[]{}, 28), adInfo.getCreateTime());
        cv.put(XorStringDecoder.decode(new byte[]{}, 169), adInfo.getRetryCount());
        cv.put(XorStringDecoder.decode(new byte[]{}, 243), adInfo.getPath());
        cv.put(XorStringDecoder.decode(new byte[]{}, 165), adInfo.getDeepLink());
        cv.put(StringDecryptor.decode(new byte[]{}, 121), adInfo.getPackageName());
        cv.put(XorStringDecoder.decode(new byte[]{}, 14), adInfo.getStatus());
        cv.put(XorStringDecoder.decode(new byte[]{}, 61), adInfo.getState());
        // An empty or null app name is left out of the values, so that column is not written on
        // insert.
        if (!TextUtils.isEmpty(adInfo.getAppName())) {
            cv.put(XorStringDecoder.decode(new byte[]{}, 84), adInfo.getAppName());
        }
        return cv;
    }

    /**
     * Static bridge that lets the anonymous tasks reach the private mapping.
     */
    public static ContentValues buildValues(PageCacheDatabase pageCacheDatabase, AdInfo adInfo) {
        return pageCacheDatabase.toContentValues(adInfo);
    }

    private Cursor queryPages(SQLiteDatabase database) {
        // Builds the selection from three fixed fragments joined in order.
        StringBuffer where = new StringBuffer();
        where.append(StringDecryptor.decode(new byte[]{}, 176))
                .append(XorStringDecoder.decode(new byte[]{}, 110))
                .append(XorStringDecoder.decode(new byte[]{}, 157));
        // The null projection returns all columns. loadPages finds each one by name with
        // getColumnIndexOrThrow, so a missing column throws and ends loading.
        return database.query(XorStringDecoder.decode(new byte[]{}, 255), null, where.toString(), null, null, null, null);
    }

    /**
     * Each call raises the reference count and must be followed by releaseDatabase.
     */
    public static SQLiteDatabase getDatabase(PageCacheDatabase pageCacheDatabase) {
        return pageCacheDatabase.openDatabase();
    }

    /**
     * Counterpart to getDatabase, called from the tasks' finally blocks.
     */
    public static void releaseDatabase(PageCacheDatabase pageCacheDatabase) {
        pageCacheDatabase.closeIfUnused();
    }

    /**
     * If init never ran, nothing was counted, so nothing is released.
     */
    private synchronized void closeIfUnused() {
        if (dbHelper == null) {
            Logger.logError(XorStringDecoder.decode(new byte[]{}, 252), StringDecryptor.decode(new byte[]{}, 189));
            return;
        }

        // Reached when an open raised the count but produced no connection. The count is still
        // lowered so later opens start from the right value.
        if (database == null) {
            Logger.logError(StringDecryptor.decode(new byte[]{}, 46), XorStringDecoder.decode(new byte[]{}, 194));
            refCount.decrementAndGet();
            return;
        }

        try {
            // Example: a load and a queued insert both open, so the count goes 1 then 2. The first
            // release leaves 1 and the connection stays open; the second leaves 0 and closes it.
            if (refCount.decrementAndGet() == 0) {
                database.close();
                // Cleared so the next first opener creates a fresh connection.
                database = null;
            }
        } catch (Exception e) {
        }
    }
}
