/*
 * Tracks one app-download advertisement through download, install and reporting. It keeps a
 * numeric status: download-manager codes, plus 1 for idle and 200 once installation starts or
 * completes. Label changes go to every registered InstallTextView on the main thread. Clicks enter
 * through onEvent, which resumes, pauses, shows an error label or runs startDownloadFlow,
 * depending on status. Download callbacks arrive through updateStatus, onStatusChanged,
 * onProgress, beginDownload and checkAndStart. After checkAndStart validates and caches the
 * package, startInstall opens the installer and schedules weakly held poll and timeout checks. The
 * retry-exhausted, installed and not-installed-at-timeout paths clear the listeners and remove the
 * task from the package-keyed registry in this package's DownloadManager.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.ad.file.FileUriUtils;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.FileCacheManager;
import com.vivo.mobilead.manager.ActivityStateManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.unified.base.view.InstallTextView;
import com.vivo.mobilead.util.AdJumpHelper;
import com.vivo.mobilead.util.AdReportUtil3;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.HashUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    /**
     * Copy-on-write so main-thread loops can iterate while other threads add or remove buttons.
     * Paths that clear the list right after posting a label update first copy it into an array,
     * because the posted runnable runs only after the clear.
     */
    private final CopyOnWriteArrayList<InstallTextView> listeners = new CopyOnWriteArrayList<>();
    private AdItem adModel;
    /**
     * Counts runs of retryTask. Only cancelDownload resets it to zero.
     */
    private final AtomicInteger retryCounter = new AtomicInteger(0);
    private long downloadId;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String appTitle;
    /**
     * 1 means idle or not started (see isIdle, isFinished, resetState). 200 is set when
     * installation starts or is confirmed. Other values come from the download manager.
     */
    private int status = 1;
    private final AtomicBoolean isDownloadActive = new AtomicBoolean(false);
    /**
     * The three request flags block repeated clicks from issuing the same action twice. Only
     * onStatusChanged clears them, which re-enables clicks.
     */
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean startRequested = new AtomicBoolean(false);
    /**
     * 0 means no install attempt, 1 means the installer was launched, 2 means installation was
     * confirmed. computeState maps these to states 4, 6 and 7.
     */
    private int installMode = 0;
    /**
     * Set by onEvent from the click type. Sent by reportStart and by every resumeDownload.
     */
    private int eventCode = 9;
    private int sourceType = 1;
    /**
     * Volatile because these flags are read and set from both background and main-thread paths.
     * Nothing in this class clears them, so each fires its report once per task.
     */
    private volatile boolean startReported = false;
    private volatile boolean errorReported = false;
    private volatile boolean cancelReported = false;
    /**
     * Generated once per task and attached to start, event and result reports so they can be
     * correlated.
     */
    private String sessionId;
    /**
     * True when a valid cached package already existed at construction, or after startInstall
     * finishes its steps. checkInstall uses it to avoid opening the installer automatically again.
     */
    private boolean installStarted = false;
    /**
     * Set by startInstall. It is cleared by the first of checkInstall, the 3-second poll check or
     * clearInstallPending. Only the latter two report, with code 0 and 1 respectively.
     */
    private boolean installPending = false;

    /**
     * Reset to false only when startDownloadFlow begins a brand-new download.
     */
    private boolean installReported = false;  // 防止重复上报 state=1

    // 重试机制
    private SafeRunnable retryTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // Runs one to four restart the download through scheduleRetry. On the fifth run the
            // counter becomes 5, which exceeds 4, so the task is abandoned.
            if (getRetryCounter(DownloadTask.this).incrementAndGet()
                    <= 4) {
                scheduleRetry();
            } else {
                // The snapshot is taken before the list is cleared below, so the posted update
                // still reaches the buttons.
                final InstallTextView[] buttons = getListeners(DownloadTask.this).toArray(new InstallTextView[0]);
                AsyncExecutor.postToMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (InstallTextView listener :
                                buttons) {
                            listener.setInstallText(app.codec.XorStringDecoder.decodeXor(new byte[]{},
                                     217));
                        }
                        showTip(DownloadTask.getAppTitle(DownloadTask.this));
                    }
                });
                // Abandoning returns the task to idle, cancels the download entry and
                // notification, and drops it from the registry. A later click therefore starts
                // fresh.
                setStatus(DownloadTask.this, 1);
                cancelDownload();
                getListeners(DownloadTask.this).clear();
                com.vivo.mobilead.download.DownloadManager.getInstance().removeTask(getPackageName(DownloadTask.this));
            }
        }
    };

    /**
     * A null model returns immediately, leaving every field at its default, including a null
     * sessionId.
     */
    public DownloadTask(AdItem model) {
        if (model == null) return;
        adModel = model;
        AppAdInfo appInfo = model.getDownloadInfo();
        if (appInfo != null) {
            downloadUrl = appInfo.getDownloadUrl();
            appName = appInfo.getAppName();
            appTitle = appInfo.getTitle();
            packageName = appInfo.getPackageName();
            long cacheSize = appInfo.getApkSize();
            // If a package for this name and size is already cached, installStarted is set so
            // checkInstall will not open the installer on its own.
            if (FileCacheManager.getInstance().checkCache(
                    SdkManager2.getInstance().getContext(), packageName,
                    cacheSize)) {
                installStarted = true;
            }
        }
        sessionId = HashUtils.generateId();
    }

    /**
     * 弱引用持有任务，超时后检查安装结果
     */
    public static class TimeoutCheckTask extends SafeRunnable {
        /**
         * Weak so a pending delayed post does not keep the task alive; if the task was collected,
         * the check does nothing.
         */
        private WeakReference<DownloadTask> ref;

        public TimeoutCheckTask(DownloadTask task) {
            ref = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            DownloadTask task = ref.get();
            if (task != null) completeTask(task, this);
        }
    }

    /**
     * Runs 3 seconds after the installer opens and holds the task weakly. If an install is still
     * pending, it reports code 0 through cancelCheckTask.
     */
    public static class PollCheckTask extends SafeRunnable {
        private WeakReference<DownloadTask> ref;

        public PollCheckTask(DownloadTask task) {
            ref = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            DownloadTask task = ref.get();
            if (task != null) removeCheckTask(task, this);
        }
    }

    /**
     * Passes the runnable along so refreshStatus can remove any still-queued copy of it.
     */
    public static void completeTask(DownloadTask instance,
                                    Runnable taskRef) {
        instance.refreshStatus(taskRef);
    }

    public static void removeCheckTask(DownloadTask instance,
                                       PollCheckTask sender) {
        instance.cancelCheckTask(sender);
    }

    /**
     * Poll check after 3,000 ms; install-result check after 600,000 ms, which is 10 minutes. Both
     * runnables are fields built at construction, so they exist before any call.
     */
    private void scheduleTimeouts() {
        AsyncExecutor.postDelayed(pollTask, 3000L);
        AsyncExecutor.postDelayed(timeoutTask, 600000L);
    }

    /**
     * Null and already-registered buttons are ignored, so each button receives each label update
     * once.
     */
    public void addListener(InstallTextView callback) {
        if (callback == null) return;
        if (!listeners.contains(callback)) {  // 检查是否已添加
            this.listeners.add(callback);
        }
    }

    public static int getStatus(DownloadTask task) {
        return task.status;
    }

    /**
     * While paused, incoming statuses are dropped so a late progress status cannot hide the pause.
     * Only onStatusChanged, beginDownload, setStatus and the other direct writes leave that state.
     * An event is reported on every accepted update.
     */
    public void updateStatus(int dmStatus) {
        // 如果已经暂停，忽略状态更新，防止覆盖暂停状态
        if (Downloads.Impl.isStatusPause(status)) {
            return;
        }
        this.status = dmStatus;
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallTextView listener :
                        getListeners(DownloadTask.this)) {
                    listener.setInstallText(app.codec.XorStringDecoder.decodeXor(new byte[]{}, 30));
                }
            }
        });
        AdReportUtil3.reportAdEvent(
                adModel, sessionId);
    }

    /**
     * 检查缓存的安装包是否有效且下载已成功
     */
    public boolean isAppInstalled(int status) {
        // Despite its name, this does not query installed packages. It is true only when the
        // cached package passes checkCache for the expected size and the passed status, not the
        // field, counts as success.
        boolean fileReady = false;
        if (adModel != null && adModel.getDownloadInfo() != null) {
            fileReady =
                    FileCacheManager.getInstance().checkCache(
                            SdkManager2.getInstance().getContext(),
                            packageName,
                            adModel.getDownloadInfo().getApkSize());
        }
        return fileReady && Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * Returns the value written so it can be used inline.
     */
    public static boolean setInstallReported(DownloadTask instance, boolean sender) {
        instance.installReported = sender;
        return sender;
    }

    /**
     * Used when the install is still absent at the 10-minute check. It sets installMode back to 0,
     * updates the labels, reports status 0, then releases the buttons and the registry entry.
     */
    private void resetState() {
        this.installMode = 0;
        final InstallTextView[] buttons = listeners.toArray(new InstallTextView[0]);
        AsyncExecutor.postToMainThread(
                new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (InstallTextView callback :
                                buttons) {
                            callback.setInstallText(app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{},
                                     87));
                        }
                    }
                });
        AdReportUtil3.reportAdStatus(
                adModel, 0);
        this.listeners.clear();
        com.vivo.mobilead.download.DownloadManager.getInstance().removeTask(this.packageName);
    }

    /**
     * Null models and models without download info are ignored. The package name is not updated,
     * so the task stays keyed by its original package in the registry.
     */
    public void setModel(AdItem model) {
        if (model == null || model.getDownloadInfo() == null) return;
        this.adModel = model;
        AppAdInfo appInfo = model.getDownloadInfo();
        downloadUrl = appInfo.getDownloadUrl();
        appName = appInfo.getAppName();
        appTitle = appInfo.getTitle();
    }

    /**
     * Clears all three request flags first, so the next click is handled again.
     */
    public void onStatusChanged(int eventStatus) {
        startRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        status = eventStatus;
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Compares the captured argument: 192 is what startDownloadFlow passes after
                // resuming. The pause branch reads the field when the runnable runs, so a newer
                // status may be seen there.
                if (eventStatus == 192) {
                    for (InstallTextView listener :
                            getListeners(DownloadTask.this)) {
                        listener.setInstallText(app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{},
                                 13));
                    }
                } else if (Downloads.Impl.isStatusPause(getStatus(DownloadTask.this))) {
                    for (InstallTextView listener :
                            getListeners(DownloadTask.this)) {
                        listener.setInstallText(app.codec.XorStringDecoder.decodeXor(new byte[]{},
                                 48));
                    }
                }
            }
        });
    }

    /**
     * Confirms installation: updates labels, reports status 1 only once until installReported is
     * reset, then releases the buttons and the registry entry.
     */
    private void onInstallComplete() {
        final InstallTextView[] buttons = listeners.toArray(new InstallTextView[0]);
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallTextView callbackx :
                        buttons) {
                    callbackx.setInstallText(
                            app.codec.StringDecryptor.decodeAndDecrypt(
                                    new byte[]{},
                                     242));
                }
            }
        });
        if (!installReported) {
            setInstallReported(DownloadTask.this, true);
            AdReportUtil3.reportAdStatus(adModel, 1);
        }
        // Mode 2 makes computeState return 7 from now on.
        installMode = 2;
        listeners.clear();
        com.vivo.mobilead.download.DownloadManager.getInstance().removeTask(this.packageName);
    }

    /**
     * Shows a short toast of a decoded prefix followed by the given text. Nothing is shown for
     * empty text or a missing context.
     */
    public void showWarning(java.lang.String item) {
        android.content.Context ctx = SdkManager2.getInstance().getContext();
        if (!android.text.TextUtils.isEmpty(item) && ctx != null) {
            android.widget.Toast.makeText(ctx, app.codec.StringDecryptor.decodeAndDecrypt(
                    new byte[]{},  253) + item, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the passed runnable first so a still-queued copy cannot repeat the check. If the
     * package is installed, status becomes 200 and installation completes; otherwise status
     * returns to 1 and the task is reset.
     */
    private void refreshStatus(Runnable sender) {
        AsyncExecutor.removeCallbacks(sender);
        if (AdJumpHelper.isPackageInstalled(SdkManager2.getInstance().getContext(), packageName)) {
            status = 200;  // 更新状态
            onInstallComplete();
        } else {
            status = 1;  // 更新状态
            resetState();
        }
    }

    /**
     * Removes the poll runnable. Code 0 is reported only if no other path has already cleared
     * installPending.
     */
    private void cancelCheckTask(PollCheckTask arg) {
        Runnable runnable = arg;
        AsyncExecutor.removeCallbacks(runnable);
        if (!installPending) return;
        installPending = false;
        AdReportUtil3.reportAdCode(adModel, 0);
    }

    /**
     * Static accessors and setters let the anonymous runnables and nested check tasks reach
     * private fields.
     */
    public static CopyOnWriteArrayList<InstallTextView> getListeners(DownloadTask instance) {
        return instance.listeners;
    }

    public static long getDownloadId(DownloadTask instance) {
        return instance.downloadId;
    }

    public static java.lang.String getPackageName(DownloadTask instance) {
        return instance.packageName;
    }

    /**
     * Static wrapper used by scheduleRetry and startDownloadFlow to create a new download entry.
     */
    public static void triggerStart(DownloadTask instance) {
        instance.startDownloadTask();
    }

    /**
     * Called with 495 when checkAndStart rejects a package. It stores the status, updates the
     * labels, removes the progress notification, calls DownloadUtils.cancelByHint with the package
     * name, and arms retryTask for 15 seconds later.
     */
    public void beginDownload(int statusValue) {
        status = statusValue;
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallTextView callback :
                        getListeners(DownloadTask.this)) {
                    callback.setInstallText(
                            app.codec.XorStringDecoder.decodeXor(new byte[]{}, 226));
                }
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
        DownloadUtils.cancelByHint(packageName);
        AsyncExecutor.postDelayed(retryTask, 15000L);
    }

    public static java.lang.String getDownloadUrl(DownloadTask instance) {
        return instance.downloadUrl;
    }

    /**
     * Does nothing once a valid cached package exists for a success status.
     */
    public void pauseDownload() {
        if (isAppInstalled(status)) {
            return;
        }
        AsyncExecutor.executeAsync(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Ids of 1 or less are treated as unknown and looked up again by URL and package
                // before pausing.
                if (downloadId <= 1) {
                    downloadId =
                            DownloadUtils.findDownloadId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * 根据当前下载状态处理点击事件
     */
    public void onEvent(int eventType, int sourceType) {
        // Checks run in order: paused, then downloading, then error, then anything else. A paused
        // status is never treated as downloading.
        if (Downloads.Impl.isStatusPause(status) /* 下载暂停 */) {
            if (!resumeRequested.get()) {
                resumeRequested.set(true);
                this.eventCode = eventType;
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(
                status) /* 下载中 */) {
            // Event type 14 never pauses a running download; other clicks pause it once until the
            // status changes.
            if (eventType != 14 && !pauseRequested.get()) {
                pauseRequested.set(true);
                pauseDownload();
            }
        } else if (Downloads.Impl.isStatusError(
                status) /* 下载失败 */) {
            // For a failed download this only changes the labels; no restart is attempted here.
            AsyncExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    for (InstallTextView callback :
                            listeners) {
                        callback.setInstallText(app.codec.XorStringDecoder.decodeXor(new byte[]{}, 182));
                    }
                }
            });
        } else if (!startRequested.get()) {
            // Status is forced to idle before the asynchronous flow runs, so computeState and
            // isIdle report idle until a real status arrives.
            status = 1;
            startRequested.set(true);
            this.eventCode = eventType;
            startDownloadFlow();
            // Stored for reportStart, which sends it together with eventCode.
            this.sourceType = sourceType;
        }
    }

    /**
     * 校验下载完成的安装包，通过后尝试安装
     */
    public boolean checkAndStart(int status, String hash) {
        // The cache must pass validateCache for this hash and expected size, and then putCache
        // under the package name. If either fails, the download restarts with status 495 and false
        // is returned. Without a model or download info, validation is skipped.
        if (adModel != null && adModel.getDownloadInfo() != null) {
            AppAdInfo appInfo = adModel.getDownloadInfo();
            long cacheSize = appInfo.getApkSize();
            if (!FileCacheManager.getInstance().validateCache(
                    SdkManager2.getInstance().getContext(), hash,
                    cacheSize)
                    || !FileCacheManager.getInstance().putCache(
                    SdkManager2.getInstance().getContext(), packageName,
                    cacheSize)) {
                // 缓存校验失败，重新下载 (495)
                beginDownload(495);
                return false;
            }
        }
        this.status = status;

        // The installer opens only when the app is in the foreground. Otherwise checkInstall can
        // open it later, because installStarted is still false.
        if (ActivityStateManager.getInstance().isForeground()) {
            startInstall();
        }
        // After a good package is kept, the download entry and notification are removed and the
        // retry counter is reset.
        cancelDownload();
        return true;
    }

    /**
     * Shows a short toast of the given text followed by a decoded suffix. Nothing is shown for
     * empty text or a missing context.
     */
    public void showTip(java.lang.String item) {
        android.content.Context ctx = SdkManager2.getInstance().getContext();
        if (!android.text.TextUtils.isEmpty(item) && ctx != null) {
            android.widget.Toast.makeText(ctx, item + app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{}, 185), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True for idle, paused or successful statuses; error and in-progress statuses return false.
     */
    public boolean isFinished() {
        return status == 1 || Downloads.Impl.isStatusPause(status) || Downloads.Impl.isStatusSuccess(status);
    }

    public void removeListener(InstallTextView callback) {
        if (callback == null) return;
        listeners.remove(callback);
    }

    public static AtomicInteger getRetryCounter(DownloadTask instance) {
        return instance.retryCounter;
    }

    // 取消下载并清除通知
    public void cancelDownload() {
        // Resetting the counter gives a later beginDownload a full set of retries. The cancel call
        // runs off the main thread, and the notification is removed on it.
        retryCounter.set(0);
        AsyncExecutor.executeAsync(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(getDownloadId(DownloadTask.this));
            }
        });
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
    }

    /**
     * Reports a failure with result 0 and the given code, once per task.
     */
    public void reportError(int errorCode) {
        if (errorReported) {
            return;
        }
        errorReported = true;
        AdReportUtil3.reportAdResult(adModel, 0,
                                     errorCode, sessionId);
    }

    /**
     * Reports a cancellation with result 1 and code -1, once per task.
     */
    public void reportCancel() {
        if (cancelReported) {
            return;
        }
        cancelReported = true;
        AdReportUtil3.reportAdResult(adModel, 1, -1, sessionId);
    }

    public static String getAppName(DownloadTask instance) {
        return instance.appName;
    }

    /**
     * Builds the request from decoded column keys: the URL, a fixed decoded value, an encoded file
     * name from the package, the integer 3, and the package name. The returned id is stored. Any
     * exception is swallowed, leaving downloadId unchanged.
     */
    private void startDownloadTask() {
        try {
            ContentValues task = new ContentValues();
            task.put(app.codec.XorStringDecoder.decodeXor(new byte[]{},  187), downloadUrl);
            task.put(app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{}, 79),
                    app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{},  250));
            task.put(app.codec.XorStringDecoder.decodeXor(new byte[]{}, 50),
                    DownloadUtils.encodeFileName(this.packageName));
            task.put(app.codec.XorStringDecoder.decodeXor(new byte[]{},  224),
                    3);
            task.put(app.codec.XorStringDecoder.decodeXor(new byte[]{}, 246), this.packageName);
            downloadId = DownloadManager.getInstance().start(task);
        } catch (Exception e) {
            return;
        }
    }

    public void checkInstall() {
        // Clears the pending flag without reporting, so the poll check and clearInstallPending
        // will no longer report for this attempt.
        installPending = false;
        if (AdJumpHelper.isPackageInstalled(
                SdkManager2.getInstance().getContext(), packageName)) {
            onInstallComplete();
            return;
        }
        if (adModel != null && adModel.getDownloadInfo() != null) {
            long cacheSize = adModel.getDownloadInfo().getApkSize();
            // Opens the installer only for a valid cached package that no earlier path has started
            // installing.
            if (FileCacheManager.getInstance().checkCache(
                    SdkManager2.getInstance().getContext(), packageName,
                    cacheSize)
                    && !installStarted) {
                startInstall();
            }
        }
    }

    /**
     * 重新开始下载，用于重试
     */
    public void scheduleRetry() {
        // Runs on a background executor because creating the download entry goes through the
        // download manager.
        AsyncExecutor.executeAsync(new SafeRunnable() {
            @Override
            public void safelyRun() {
                triggerStart(DownloadTask.this);
            }
        });
    }

    /**
     * Reports eventCode and sourceType with the session id, once per task.
     */
    public void reportStart() {
        if (startReported) {
            return;
        }
        this.startReported = true;
        AdReportUtil3.reportAdStatus(adModel, eventCode,
                                   sourceType, sessionId);
    }

    /**
     * Same guard and id lookup as pauseDownload. Unlike pause, each call also reports eventCode.
     */
    public void resumeDownload() {
        if (isAppInstalled(status)) {
            return;
        }
        AsyncExecutor.executeAsync(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId =
                            DownloadUtils.findDownloadId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        AdReportUtil3.reportAdModel(adModel, eventCode,
                                    sessionId);
    }

    /**
     * Wraps the file in a content URI whose authority is the host package name plus a decoded
     * suffix. Read permission is granted so the installer can open it, and a new task is required
     * because the context may not be an activity.
     */
    public void installApk(Context context, String apkPath) {
        Uri uri = FileUriUtils.getUriForFile(context, context.getPackageName()
                        + app.codec.XorStringDecoder.decodeXor(new byte[]{}, 53),
                new File(apkPath));
        Intent intent = new Intent(app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{}, 208));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 添加授权读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, app.codec.XorStringDecoder.decodeXor(
                new byte[]{},  62));
        context.startActivity(intent);
    }

    private void launchIntent(Context context, String path) {
        // Builds the data URI by appending the raw path to a decoded prefix rather than going
        // through FileUriUtils.
        Intent intent = new Intent(app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{}, 79));
        intent.setDataAndType(Uri.parse(app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{}, 88) + path),
                app.codec.StringDecryptor.decodeAndDecrypt(new byte[]{}, 178));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 开始安装已下载的安装包
     */
    public void startInstall() {
        // Status, labels, report, installMode 1 and installPending are all set before the
        // installer opens. If installApk throws, the timeouts and installStarted are skipped, but
        // those earlier changes remain.
        try {
            status = 200;
            String filePath = DownloadUtils.getFilePath(
                    SdkManager2.getInstance().getContext(), packageName);
            AsyncExecutor.postToMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (InstallTextView callback :
                            getListeners(DownloadTask.this)) {
                        callback.setInstallText(
                                app.codec.XorStringDecoder.decodeXor(new byte[]{}, 215));
                    }
                }
            });
            AdReportUtil3.reportAdEvent(adModel);
            installMode = 1;
            installPending = true;
            installApk(SdkManager2.getInstance().getContext(), filePath);
            // 增加超时检查
            scheduleTimeouts();
            installStarted = true;
        } catch (Exception ignored) {}
    }

    /**
     * Refreshes status from DownloadUtils.queryStatus, then maps it to a view state. A cached
     * package comes first: 7 if installed, 6 if the installer was opened, otherwise 4. Next, a
     * success status gives the same mapping, then error gives 5, pause gives 2, and 190 gives 8.
     * 190 is tested before isDownloading, so it never yields 3. Any other status returns 1, as
     * does success with an installMode outside 0 to 2.
     */
    public int computeState() {
        status = DownloadUtils.queryStatus(this.packageName);
        if (adModel != null && adModel.getDownloadInfo() != null) {
            AppAdInfo appInfo = adModel.getDownloadInfo();
            long cacheSize = appInfo.getApkSize();
            if (FileCacheManager.getInstance().checkCache(
                    SdkManager2.getInstance().getContext(), packageName,
                    cacheSize)) {
                if (installMode == 2) {
                    return 7;
                }
                if (installMode == 1) {
                    return 6;
                }
                return 4;
            }
        }
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (installMode == 2) {
                return 7;
            }
            if (installMode == 1) {
                return 6;
            }
            if (installMode == 0) {
                return 4;
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    /**
     * 查询已有下载任务，存在则恢复，否则新建下载
     */
    public void startDownloadFlow() {
        AsyncExecutor.executeAsync(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The lookup matches by URL and package; -1 means no existing entry, so a new one
                // is created.
                downloadId =
                        DownloadUtils.findDownloadId(downloadUrl, packageName);
                if (downloadId != -1) {
                    resumeDownload();
                    // 192 makes onStatusChanged show the in-progress label and clear the request
                    // flags.
                    onStatusChanged(192);
                } else {
                    // A brand-new download may report installation again when it finishes.
                    setInstallReported(DownloadTask.this, false);
                    triggerStart(DownloadTask.this);
                    AsyncExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showWarning(
                                    getAppTitle(DownloadTask.this));
                        }
                    });
                }
            }
        });
    }

    public boolean isIdle() {
        return status == 1;
    }

    /**
     * Only the first call per install attempt reports code 1, and it stops the poll check so code
     * 0 is not also reported.
     */
    public void clearInstallPending() {
        if (!installPending) {
            return;
        }
        installPending = false;
        AsyncExecutor.removeCallbacks(pollTask);
        AdReportUtil3.reportAdCode(adModel, 1);
    }

    public static java.lang.String getAppTitle(DownloadTask instance) {
        return instance.appTitle;
    }

    /**
     * Writes the status directly, bypassing updateStatus's pause guard and posting no label
     * update.
     */
    public static int setStatus(DownloadTask instance, int arg) {
        instance.status = arg;
        return arg;
    }

    public static long setDownloadId(DownloadTask instance, long arg) {
        instance.downloadId = arg;
        return arg;
    }


    /**
     * Holds the task weakly; refreshStatus runs 10 minutes after the installer opens.
     */
    private final Runnable timeoutTask =
            new TimeoutCheckTask(
                    this);

    /**
     * Every button not already showing one decoded label is switched to another. The notification
     * is skipped when the total is zero or negative, which avoids dividing by zero.
     */
    public void onProgress(long downloadedBytes, long totalBytes) {
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallTextView listener :
                        listeners) {
                    String currentText = listener.getText().toString();
                    if (!app.codec.XorStringDecoder.decodeXor(
                            new byte[]{},  11).equals(currentText)) {
                        listener.setInstallText(app.codec.XorStringDecoder.decodeXor(
                                new byte[]{},  205));
                    }
                }
                if (totalBytes <= 0) {
                    return;
                }
                // Integer percentage: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000
                // = 25.
                long progress = (downloadedBytes * 100) / totalBytes;
                DownloadNotifier.getInstance().showProgress(
                        progress, getAppName(DownloadTask.this),
                        getPackageName(DownloadTask.this));
            }
        });
    }

    /**
     * Shares the weak-reference pattern of timeoutTask; clearInstallPending removes it before it
     * fires.
     */
    private final Runnable pollTask = new PollCheckTask(this);

}
