/*
 * Keeps process-wide cached identifier strings that are filled by queries to a ProviderClient, and
 * counts how often those values were present or absent. A fetch method first returns the cached
 * value when it has one. Otherwise it calls sendAndWait, which posts a what == 11 message to a
 * dedicated worker HandlerThread and blocks on a shared lock for up to two seconds. The worker
 * queries the store, writes the result into a static field, counts the outcome and notifies the
 * lock. After a first miss, a SettingsObserver is registered so later changes trigger the same
 * query. A fixed-delay task writes the formatted counters to the store every 600 seconds and
 * resets them; getInstance (or getIfAvailable) must run first, because the constructor creates the
 * worker, the store and that task.
 */
package com.vivo.mobilead.cache3;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StatsManager {
    /**
     * Hit and miss counters per event type: countEvent adds one to the hit field when the value it
     * gets is non-null and to the miss field otherwise. Types 0 and 1 are counted by the fetch
     * methods on callers' threads, and types 8 to 10 by the worker after each query; the report
     * task reads and resets them.
     */
    private static int type0Hits;
    private static int type0Misses;
    private static int type1Hits;
    private static int type1Misses;
    private static int type2Hits;
    private static int type2Misses;
    private static int type8Hits;
    private static int type8Misses;
    private static int type9Hits;
    private static int type9Misses;
    private static int type10Hits;
    private static int type10Misses;
    /**
     * Created lazily with double-checked locking in getInstance; volatile so other threads see a
     * fully constructed object.
     */
    private static volatile StatsManager instance;
    /**
     * Assigned in the constructor before any message can be posted, because sendMessage is an
     * instance method; the worker and the report task read it through getStore.
     */
    private static volatile ProviderClient store;
    /**
     * Captured by the first getInstance call that has a non-null context; later contexts are
     * ignored.
     */
    private static Context appContext;
    /**
     * Values written by the worker for query types 0, 1, 2 and 4; the fetch methods read them
     * after their wait ends, whether or not the worker has answered.
     */
    private static String cachedToken;
    private static String cachedOaid;
    private static String cachedVaid;
    private static String cachedAaid;
    /**
     * Created by startWorker in the constructor; sendMessage posts every request through it.
     */
    private static Handler workHandler;
    private static HandlerThread workerThread;
    /**
     * Monitor shared by sendAndWait, which waits on it, and the worker, which notifies it after
     * each what == 11 message.
     */
    private static Object lock = new Object();
    /**
     * One observer per registration type, each created at most once by registerObserver; a
     * non-null field means that URI is already watched.
     */
    private static SettingsObserver globalObserver;
    private static SettingsObserver keyObserver;
    private static SettingsObserver packageObserver;
    /**
     * Only a true result is kept: while this stays false, every isAvailable call runs
     * checkAvailable again.
     */
    private static boolean available;

    public static int getType0Hits() {
        return type0Hits;
    }

    public static int getType0Misses() {
        return type0Misses;
    }

    public static int getType10Misses() {
        return type10Misses;
    }

    public static int getType8Misses() {
        return type8Misses;
    }

    public static ProviderClient getStore() {
        return store;
    }

    public static String getCachedToken() {
        return cachedToken;
    }

    public static String getCachedOaid() {
        return cachedOaid;
    }

    public static String getCachedVaid() {
        return cachedVaid;
    }

    public static int getType8Hits() {
        return type8Hits;
    }

    public static Object getLock() {
        return lock;
    }

    public static int getType9Misses() {
        return type9Misses;
    }

    public static int getType1Hits() {
        return type1Hits;
    }

    public static int getType1Misses() {
        return type1Misses;
    }

    public static int getType9Hits() {
        return type9Hits;
    }

    public static int getType2Hits() {
        return type2Hits;
    }

    public static int getType2Misses() {
        return type2Misses;
    }

    public static int getType10Hits() {
        return type10Hits;
    }

    /**
     * Reads a first value through callReflective and accepts when it equals an expected string;
     * otherwise it reads a second value and accepts only when that equals another string. Because
     * callReflective returns its second argument on failure, a failed lookup is compared just like
     * a real value.
     */
    private static void checkAvailable() {
        boolean supported = true;
        String value = callReflective(
                XorStringDecoder.decode(new byte[]{}, 99),
                XorStringDecoder.decode(new byte[]{}, 149));
        if (!XorStringDecoder.decode(new byte[]{}, 88)
                .equals(value)) {
            value = callReflective(
                    StringDecryptor.decryptString(new byte[]{}, 88),
                    StringDecryptor.decryptString(new byte[]{}, 53));
            supported = StringDecryptor.decryptString(new byte[]{}, 253)
                    .equals(value);
        }
        available = supported;
    }

    private static void startWorker() {
        // One looper thread means requests, from fetch methods and observers alike, are handled
        // one at a time in posting order.
        workerThread = new HandlerThread(XorStringDecoder.decode(new byte[]{}, 157));
        workerThread.start();
        workHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message aMsg) {
                // Only what == 11 is a query; any other code is logged and does not notify the
                // lock.
                if (aMsg.what == 11) {
                    int aType = aMsg.getData().getInt(
                            StringDecryptor.decryptString(new byte[]{}, 152));
                    String aKey = aMsg.getData().getString(
                            XorStringDecoder.decode(new byte[]{}, 149));
                    try {
                        // The provider query runs here on the worker, so a slow query delays later
                        // requests, while a waiting caller gives up after two seconds.
                        String str = StatsManager.getStore().queryString(aType, aKey);
                        // Types 0 and 4 store the result even when it is null, clearing an earlier
                        // value; types 1 and 2 keep the earlier value and only log. The
                        // recordEvent calls count whatever is cached afterwards under type 8, 9 or
                        // 10, e.g. a null type 1 result with no earlier value adds one to
                        // type9Misses.
                        switch(aType) {
                            case 0:
                                StatsManager.setCachedToken(str);
                                StatsManager.recordEvent(8, StatsManager.getCachedToken());
                                break;
                            case 1:
                                if (str != null) {
                                    StatsManager.setCachedOaid(str);
                                } else {
                                    Logger.logError(
                                            StringDecryptor.decryptString(new byte[]{}, 219),
                                            StringDecryptor.decryptString(new byte[]{}, 254));
                                }
                                StatsManager.recordEvent(9, StatsManager.getCachedOaid());
                                break;
                            case 2:
                                if (str != null) {
                                    StatsManager.setCachedVaid(str);
                                } else {
                                    Logger.logError(
                                            StringDecryptor.decryptString(new byte[]{}, 141),
                                            StringDecryptor.decryptString(new byte[]{}, 82));
                                }
                                StatsManager.recordEvent(10, StatsManager.getCachedVaid());
                                break;
                            // Types 3 and 5 pass the result to normalizeValue or normalizeKey,
                            // which return it unchanged, and the result is discarded, so nothing
                            // is cached for them.
                            case 3:
                                if (str != null) {
                                    StatsManager.normalizeValue(str);
                                } else {
                                    Logger.logError(
                                            StringDecryptor.decryptString(new byte[]{}, 217),
                                            XorStringDecoder.decode(new byte[]{}, 155));
                                }
                                break;
                            case 4:
                                StatsManager.setCachedAaid(str);
                                break;
                            case 5:
                                if (str != null) {
                                    StatsManager.normalizeKey(str);
                                } else {
                                    Logger.logError(
                                            StringDecryptor.decryptString(new byte[]{}, 155),
                                            StringDecryptor.decryptString(new byte[]{}, 15));
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // A query exception is logged and swallowed, so the notify below still
                        // runs and the caller is released before its timeout.
                        String aErr = XorStringDecoder.decode(new byte[]{}, 166)
                                + e.toString();
                        Logger.logError(XorStringDecoder.decode(new byte[]{}, 150), aErr);
                    }
                    // sendAndWait holds this lock from posting until its wait releases it, so this
                    // block cannot run before that caller is waiting. notify wakes one waiting
                    // thread.
                    synchronized (StatsManager.getLock()) {
                        StatsManager.getLock().notify();
                    }
                } else {
                    Logger.logError(StringDecryptor.decryptString(new byte[]{}, 176),
                            XorStringDecoder.decode(new byte[]{}, 202));
                }
            }
        };
    }

    public static boolean isAvailable() {
        // Once a check succeeds, the flag stays true for the rest of the process.
        if (!available) {
            checkAvailable();
        }
        return available;
    }

    private void scheduleReport() {
        // Runs on its own single-thread scheduler with a first delay of 600 seconds and 600
        // seconds between runs. Nothing here shuts it down, so it relies on getInstance starting
        // it only once.
        Executors.newScheduledThreadPool(1)
                .scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        // The write is skipped when the counters summed here add up to zero.
                        if (StatsManager.getType0Hits() + StatsManager.getType0Misses()
                                + StatsManager.getType8Hits() + StatsManager
                                .getType9Misses() + (StatsManager.getType1Hits() + StatsManager
                                .getType1Misses() + StatsManager.getType9Hits() + StatsManager
                                .getType9Misses()) + (StatsManager.getType2Hits() + StatsManager
                                .getType2Misses() + StatsManager.getType10Hits() + StatsManager
                                .getType10Misses()) > 0) {
                            ContentValues[] values = new ContentValues[1];
                            ContentValues aPolicyContent = new ContentValues();
                            // Each string pairs the callers' hits and misses with the worker's
                            // matching hits and misses: the first uses types 0 and 8, the second 1
                            // and 9, the third 2 and 10.
                            String policyToken = StatsManager.formatStats(StatsManager.this,
                                    StatsManager.getType0Hits(), StatsManager.getType0Misses(),
                                    StatsManager.getType8Hits(), StatsManager
                                            .getType8Misses());
                            aPolicyContent.put(
                                    XorStringDecoder.decode(new byte[]{}, 217), policyToken);
                            String policyOaid = StatsManager.formatStats(StatsManager.this,
                                    StatsManager.getType1Hits(), StatsManager.getType1Misses(),
                                    StatsManager.getType9Hits(), StatsManager
                                            .getType9Misses());
                            aPolicyContent.put(
                                    XorStringDecoder.decode(new byte[]{}, 142), policyOaid);
                            String policyVaid = StatsManager.formatStats(StatsManager.this,
                                    StatsManager.getType2Hits(), StatsManager.getType2Misses(),
                                    StatsManager.getType10Hits(), StatsManager
                                            .getType10Misses());
                            aPolicyContent.put(
                                    StringDecryptor.decryptString(new byte[]{}, 71), policyVaid);
                            // All three strings go into one ContentValues row, which is inserted
                            // through bulkInsert2 with type 7.
                            values[0] = aPolicyContent;
                            StatsManager.getStore().bulkInsert2(7,
                                    StringDecryptor.decryptString(new byte[]{}, 216),
                                    values);
                            // Each setter returns its argument, so the innermost 0 passes outward
                            // through the chain and every counter ends at zero.
                            StatsManager.setType0Hits(StatsManager.setType0Misses(StatsManager
                                    .setType1Hits(StatsManager.setType1Misses(StatsManager
                                            .setType2Hits(StatsManager.setType2Misses(0))))));
                            StatsManager.setType8Hits(StatsManager.setType8Misses(StatsManager
                                    .setType9Hits(StatsManager.setType9Misses(StatsManager
                                            .setType10Hits(StatsManager.setType10Misses(0))))));
                        }
                    }
                }, 600L, 600L, TimeUnit.SECONDS);
    }

    public String fetchToken() {
        // On a hit, the token is returned at once and counted as a type 0 hit, with no query.
        String token = StatsManager.cachedToken;
        if (token != null) {
            countEvent(0, token);
            return StatsManager.cachedToken;
        }
        // On a miss, it queries through the worker and waits up to two seconds. Example: the first
        // call with no cache and a null result counts one type8Miss in the worker and one
        // type0Miss here, then returns null.
        sendAndWait(0, null);
        // The observer is registered only after the first miss, since a hit returns earlier; later
        // changes then refresh cachedToken.
        if (globalObserver == null) {
            registerObserver(appContext, 0, null);
        }
        countEvent(0, StatsManager.cachedToken);
        return StatsManager.cachedToken;
    }

    /**
     * Always queries, with no cache check, observer or counting; it returns whatever cachedAaid
     * holds when the wait ends. That may be null, because the worker also stores null results, or
     * an earlier value if the wait timed out.
     */
    public String fetchAaid() {
        sendAndWait(4, null);
        return StatsManager.cachedAaid;
    }

    public String fetchOaid() {
        // Same flow as fetchToken for type 1, except that both the query and the observer carry a
        // key string, and the observer's URI is a fixed prefix plus that key.
        String oaid = StatsManager.cachedOaid;
        if (oaid != null) {
            countEvent(1, oaid);
            return StatsManager.cachedOaid;
        }
        sendAndWait(1, XorStringDecoder.decode(new byte[]{}, 230));
        if (keyObserver == null) {
            registerObserver(appContext, 1, StringDecryptor.decryptString(new byte[]{}, 172));
        }
        countEvent(1, StatsManager.cachedOaid);
        return StatsManager.cachedOaid;
    }

    /**
     * The counter setters return the value they store, so calls can be chained, as the reset in
     * scheduleReport does.
     */
    public static int setType0Hits(int type) {
        StatsManager.type0Hits = type;
        return type;
    }

    public static int setType10Misses(int misses) {
        StatsManager.type10Misses = misses;
        return misses;
    }

    public static int setType0Misses(int misses) {
        StatsManager.type0Misses = misses;
        return misses;
    }

    public static int setType8Misses(int misses) {
        StatsManager.type8Misses = misses;
        return misses;
    }

    /**
     * The cache setters return the stored value; the worker thread calls them.
     */
    public static String setCachedAaid(String aaid) {
        return StatsManager.cachedAaid = aaid;
    }

    public static int setType9Misses(int misses) {
        StatsManager.type9Misses = misses;
        return misses;
    }

    public static int setType1Hits(int hits) {
        StatsManager.type1Hits = hits;
        return hits;
    }

    public static int setType1Misses(int misses) {
        StatsManager.type1Misses = misses;
        return misses;
    }

    public static int setType9Hits(int type) {
        StatsManager.type9Hits = type;
        return type;
    }

    public static int setType2Hits(int type) {
        StatsManager.type2Hits = type;
        return type;
    }

    public static int setType2Misses(int misses) {
        StatsManager.type2Misses = misses;
        return misses;
    }

    public static int setType10Hits(int type) {
        StatsManager.type10Hits = type;
        return type;
    }

    /**
     * Static bridge that the anonymous report task uses to reach formatCounts on the given
     * instance.
     */
    public static String formatStats(StatsManager manager, int type0Hits, int type0Misses,
            int type1Hits, int type1Misses) {
        return manager.formatCounts(type0Hits, type0Misses, type1Hits, type1Misses);
    }

    public static String setCachedOaid(String id) {
        return StatsManager.cachedOaid = id;
    }

    public static String setCachedVaid(String id) {
        return StatsManager.cachedVaid = id;
    }

    /**
     * Each case reads a counter, adds one and writes it back through its setter and the field. Any
     * type other than 0, 1, 2, 8, 9 or 10 falls through the switch and is not counted.
     */
    private static void countEvent(int e, String aReason) {
        switch (e) {
            case 0:
                if (aReason != null) {
                    StatsManager.type0Hits = StatsManager.setType0Hits(
                            StatsManager.getType0Hits() + 1);
                    break;
                } else {
                    StatsManager.type0Misses = StatsManager.setType0Misses(
                            StatsManager.getType0Misses() + 1);
                    break;
                }
            case 1:
                if (aReason != null) {
                    StatsManager.type1Hits = StatsManager.setType1Hits(
                            StatsManager.getType1Hits() + 1);
                    break;
                } else {
                    StatsManager.type1Misses = StatsManager.setType1Misses(
                            StatsManager.getType1Misses() + 1);
                    break;
                }
            case 2:
                if (aReason != null) {
                    StatsManager.type2Hits = StatsManager.setType2Hits(
                            StatsManager.getType2Hits() + 1);
                    break;
                } else {
                    StatsManager.type2Misses = StatsManager.setType2Misses(
                            StatsManager.getType2Misses() + 1);
                    break;
                }
            case 8:
                if (aReason != null) {
                    StatsManager.type8Hits = StatsManager.setType8Hits(
                            StatsManager.getType8Hits() + 1);
                    break;
                } else {
                    StatsManager.type8Misses = StatsManager.setType8Misses(
                            StatsManager.getType8Misses() + 1);
                    break;
                }
            case 9:
                if (aReason != null) {
                    StatsManager.type9Hits = StatsManager.setType9Hits(
                            StatsManager.getType9Hits() + 1);
                    break;
                } else {
                    StatsManager.type9Misses = StatsManager.setType9Misses(
                            StatsManager.getType9Misses() + 1);
                    break;
                }
            case 10:
                if (aReason != null) {
                    StatsManager.type10Hits = StatsManager.setType10Hits(
                            StatsManager.getType10Hits() + 1);
                    break;
                } else {
                    StatsManager.type10Misses = StatsManager.setType10Misses(
                            StatsManager.getType10Misses() + 1);
                    break;
                }
        }
    }

    public static int setType8Hits(int type) {
        StatsManager.type8Hits = type;
        return type;
    }

    public static String setCachedToken(String token) {
        return StatsManager.cachedToken = token;
    }

    /**
     * Returns null only when no context was ever captured and the argument is null. appContext is
     * set before construction because the constructor uses it, and the application context is
     * preferred when it exists.
     */
    public static StatsManager getInstance(Context aContext) {
        if (StatsManager.appContext == null) {
            if (aContext == null) {
                return null;
            }
            Context aCtx = aContext.getApplicationContext();
            StatsManager.appContext = aCtx != null ? aCtx : aContext;
        }
        if (StatsManager.instance == null) {
            synchronized (StatsManager.class) {
                if (StatsManager.instance == null) {
                    StatsManager.instance = new StatsManager();
                    // Runs inside the class lock right after construction, so the report task is
                    // scheduled once, together with the single instance.
                    StatsManager.instance.scheduleReport();
                }
            }
        }
        return StatsManager.instance;
    }

    /**
     * Looks up a fixed package's versionCode. If the package is not found, it prints the stack
     * trace and returns 0.
     */
    private static int getVersionCode(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo pi = pm
                    .getPackageInfo(StringDecryptor.decryptString(new byte[]{}, 116), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Public entry to countEvent, which the worker uses to count query outcomes under types 8, 9
     * and 10.
     */
    public static void recordEvent(int type, String policy) {
        countEvent(type, policy);
    }

    /**
     * Joins hits, misses, h and m in that order with three separator strings; e.g. 3, 1, 2, 0
     * gives 3, the first separator, 1, the second, 2, the third, then 0.
     */
    private String formatCounts(int hits, int misses, int h, int m) {
        return new StringBuffer().append(hits)
                .append(XorStringDecoder.decode(new byte[]{}, 115)).append(misses)
                .append(StringDecryptor.decryptString(new byte[]{}, 238)).append(h)
                .append(XorStringDecoder.decode(new byte[]{}, 12)).append(m).toString();
    }

    /**
     * Unlike getInstance, this returns null when the availability check fails, and then creates
     * neither the singleton nor its worker thread.
     */
    public static StatsManager getIfAvailable(Context aContext) {
        if (isAvailable()) {
            return getInstance(aContext);
        }
        return null;
    }

    /**
     * Posts without waiting. The type always goes into the Bundle, and the key string only for
     * types 1, 2 and 6. sendAndWait and SettingsObserver.onChange both call it.
     */
    public void sendMessage(int type, String token) {
        Message aMsg = workHandler.obtainMessage();
        aMsg.what = 11;
        Bundle aData = new Bundle();
        aData.putInt(StringDecryptor.decryptString(new byte[]{}, 56), type);
        if (type == 1 || type == 2 || type == 6) {
            aData.putString(StringDecryptor.decryptString(new byte[]{}, 154), token);
        }
        aMsg.setData(aData);
        workHandler.sendMessage(aMsg);
    }

    // Calls a static (String, String) method found by reflection; falls back to dPkg on failure.
    private static String callReflective(String aPkg, String dPkg) {
        // The reflective call passes aPkg and a fixed string, never dPkg, so dPkg only matters
        // when the lookup or invocation throws. Any Throwable, including a missing class or
        // method, yields dPkg.
        try {
            Class clazz = Class.forName(StringDecryptor.decryptString(new byte[]{}, 59));
            Method m = clazz.getMethod(StringDecryptor.decryptString(new byte[]{}, 219),
                    String.class, String.class);
            return (String) m.invoke(clazz, aPkg, XorStringDecoder.decode(new byte[]{}, 239));
        } catch (Throwable thr) {
            String aThr = StringDecryptor.decryptString(new byte[]{}, 108);
            // Logging has its own catch, so a failing logger cannot stop the fallback return.
            try {
                Logger.logError(aThr,
                        XorStringDecoder.decode(new byte[]{}, 38) + thr.getMessage());
            } catch (Throwable t) {
            }
            return dPkg;
        }
    }

    /**
     * Synchronized on the class, so two first fetches on different threads cannot both register
     * the same observer type. Type 0 watches its URI and all descendants; types 1 and 2 watch
     * exact URIs, built from aPkg and from this app's package name. Nothing here unregisters them.
     */
    private static synchronized void registerObserver(Context aContext, int type, String aPkg) {
        switch (type) {
            case 0:
                if (globalObserver == null) {
                    globalObserver = new SettingsObserver(instance, 0, null);
                    aContext.getContentResolver().registerContentObserver(
                            Uri.parse(StringDecryptor.decryptString(new byte[]{}, 57)),
                            true, globalObserver);
                }
                break;
            case 1:
                if (keyObserver == null) {
                    keyObserver = new SettingsObserver(instance, 1, aPkg);
                    aContext.getContentResolver().registerContentObserver(Uri.parse(
                            StringDecryptor.decryptString(new byte[]{}, 29) + aPkg), false,
                            keyObserver);
                }
                break;
            case 2:
                if (packageObserver == null) {
                    packageObserver = new SettingsObserver(instance, 2, aPkg);
                    aContext.getContentResolver().registerContentObserver(
                            Uri.parse(XorStringDecoder.decode(new byte[]{}, 91)
                                    + aContext.getPackageName())
                            , false, packageObserver);
                }
                break;
        }
    }

    // Posts the request to the worker thread and blocks up to two seconds for its answer.
    private void sendAndWait(int aType, String aPkg) {
        // The lock is held across posting and waiting, so the worker's notify cannot run before
        // this thread is waiting.
        synchronized (lock) {
            sendMessage(aType, aPkg);
            long tTime = SystemClock.uptimeMillis();
            try {
                // wait returns on a notify, after 2000 ms, or on interruption; the
                // InterruptedException is logged, and throwing it has already cleared the thread's
                // interrupted status.
                lock.wait(2000L);
            } catch (InterruptedException e) {
                Logger.logError(StringDecryptor.decryptString(new byte[]{}, 145),
                        StringDecryptor.decryptString(new byte[]{}, 144));
            }
            long dTime = SystemClock.uptimeMillis();
            // An elapsed time of at least 2000 ms means the wait timed out, e.g. start 10000 and
            // end 12003 give 2003, which is logged at debug level. The caller still goes on and
            // reads the cached field.
            if (dTime - tTime >= 2000L) {
                Logger.logDebug(XorStringDecoder.decode(new byte[]{}, 44),
                        StringDecryptor.decryptString(new byte[]{}, 23));
            }
        }
    }

    /**
     * Private, so getInstance is the only creator. appContext must already be set, because
     * ProviderClient and getVersionCode both use it, and startWorker runs before anything can post
     * a message.
     */
    private StatsManager() {
        startWorker();
        store = new ProviderClient(appContext);
        getVersionCode(appContext);
    }

    /**
     * Returns its argument unchanged; the worker calls it for type 3 results and ignores the
     * return value.
     */
    public static String normalizeValue(String v) {
        return v;
    }

    /**
     * Returns its argument unchanged; the worker calls it for type 5 results and ignores the
     * return value.
     */
    public static String normalizeKey(String k) {
        return k;
    }
}
