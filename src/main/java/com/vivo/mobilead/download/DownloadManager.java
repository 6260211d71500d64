/*
 * Keeps tasks in a concurrent map keyed by package name; click and install calls create or refresh
 * the package's task from the AdItem, while status queries only look it up and never create one.
 */
package com.vivo.mobilead.download;

import android.text.TextUtils;

import com.vivo.ad.model.AdItem;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad SDK's APK downloads, one {@link DownloadTask} per app package: starts them from a click,
 * installs a cached package, and answers their state.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the item or its download info is missing, which makes callers skip it.
     */
    private static String packageOf(AdItem adItem) {
        return adItem == null || adItem.getDownloadInfo() == null ? null : adItem.getDownloadInfo().getPackageName();
    }

    /** The package's task, made for adItem when there is none. */
    private DownloadTask taskFor(AdItem adItem) {
        String packageName = packageOf(adItem);
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // An existing task gets the newest AdItem through setModel.
        DownloadTask task = tasks.get(packageName);
        if (task == null) {
            DownloadTask made = new DownloadTask(adItem);
            // putIfAbsent settles a race: when another thread stored a task first, that one is
            // returned as it is and made is dropped.
            task = tasks.putIfAbsent(packageName, made);
            if (task == null) {
                task = made;
            }
        } else {
            task.setModel(adItem);
        }
        return task;
    }

    public DownloadTask getTask(String packageName) {
        // Empty or null names answer null without touching the map.
        return TextUtils.isEmpty(packageName) ? null : tasks.get(packageName);
    }

    public boolean hasTask(String packageName) {
        return getTask(packageName) != null;
    }

    /** Whether the package has a task that is not idle. */
    public boolean isDownloading(String packageName) {
        DownloadTask task = getTask(packageName);
        // A task that exists but is idle counts as not downloading.
        return task != null && !task.isIdle();
    }

    /** Starts (or pauses, resumes) the ad's download as a click of type eventType does. */
    public void startDownload(AdItem adItem, int eventType, int sourceType) {
        DownloadTask task = taskFor(adItem);
        if (task != null) {
            task.onEvent(eventType, sourceType);
        }
    }

    /** Installs the ad's package from the cache. */
    public void enqueue(AdItem adItem) {
        DownloadTask task = taskFor(adItem);
        if (task != null) {
            task.startInstall();
        }
    }

    /** The package's download state as its task computes it; 1 (none) without a task. */
    public int getState(String packageName) {
        DownloadTask task = getTask(packageName);
        // Creates no task; an unknown or removed package answers 1.
        return task == null ? 1 : task.computeState();
    }

    /**
     * Removes only the map entry; the task itself gets no call.
     */
    public void removeTask(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            tasks.remove(packageName);
        }
    }
}
