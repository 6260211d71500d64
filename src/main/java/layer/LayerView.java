/*
 * Starts the ad SDK. init stores context and app id through SdkManager2, then runs each part's
 * setup on a background thread and records success or the exception. The outcome stays in static
 * volatile fields, so a listener set before or after setup finishes is still told, on the main
 * thread. The instance methods read package info, match the app id and set up the downloader
 * again, all through the context SdkManager2 keeps.
 */
package layer;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.cache.PageCacheDatabase;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.util.AntiFraudManager;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.DeviceIdCollector;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.NetworkTypeUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * The ad SDK's start: keeps the context and app id, then brings up its parts (anti-fraud, device
 * info, the report store, the disk caches, the network watch, the downloader and the report sender)
 * off the main thread and tells the start listener how it went.
 */
public class LayerView {

    private static final String TAG = "LayerView";

    private static final LayerView instance = new LayerView();
    private static volatile StartListener startListener;
    private static volatile Boolean started;
    private static volatile Exception failure;

    /** Told once the SDK's parts are up, or why they could not be brought up. */
    public interface StartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static LayerView getInstance() {
        return instance;
    }

    public static void init(final Context context, String appId) {
        SdkManager2.getInstance().init(context, appId);
        // Uses the context SdkManager2 stored rather than the argument, so the background steps
        // all work with that one context.
        final Context appContext = SdkManager2.getInstance().getContext();
        // Clears the previous outcome so a repeated init reports nothing until the new setup ends.
        started = null;
        failure = null;
        AsyncExecutor.executeCached(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Anti-fraud setup and activity tracking need an Application; with any other
                    // context they are skipped and the remaining steps still run.
                    if (appContext instanceof Application) {
                        AntiFraudManager.getInstance().initAntiFraud((Application) appContext);
                        ActivityTracker.getInstance().registerCallbacks((Application) appContext);
                    }
                    // The steps run in this fixed order and the first exception skips the rest, so
                    // the later parts stay unset and the listener receives that exception.
                    DeviceInfo2.init(appContext);
                    DeviceIdCollector.getInstance().init(appContext);
                    PageCacheDatabase.getInstance().init(appContext);
                    DiskCache.getInstance().initCaches(appContext);
                    NetworkTypeUtil.getNetworkType2(appContext);
                    DownloadUtils.initDownloader(appContext);
                    ReportManager.getInstance().start();
                    finish(null);
                } catch (Exception e) {
                    Logger.logWarningWithThrowable(TAG, "start failed", e);
                    finish(e);
                }
            }
        });
    }

    /**
     * Writes failure before started: notifyListener waits for a non-null started, so by then the
     * failure it passes on has been set.
     */
    private static void finish(Exception e) {
        failure = e;
        // True on success, false on failure; null means setup is still running or init was never
        // called.
        started = e == null;
        notifyListener();
    }

    /**
     * Stores the listener and, if setup has already ended, reports the outcome straight away;
     * passing null stops later reports.
     */
    public static void setStartListener(StartListener listener) {
        startListener = listener;
        notifyListener();
    }

    private static void notifyListener() {
        // Copies listener and result into locals so the null check and the branch taken on the
        // main thread use the same values.
        final StartListener listener = startListener;
        final Boolean result = started;
        if (listener == null || result == null) {
            return;
        }
        // The callback is posted rather than called directly, so it does not run on the setup
        // thread.
        AsyncExecutor.postToMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (result) {
                    listener.onStartSuccess();
                } else {
                    listener.onStartFailed(failure);
                }
            }
        });
    }

    /** The host app's package and version, or those of the named package. */
    public String query(String packageName) throws Exception {
        // Needs init to have stored a context; without one it throws instead of reading package
        // data.
        Context context = SdkManager2.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("ad SDK not started");
        }
        // A null name means the host app itself; for a host at version 2.1 the result is its
        // package name followed by ":2.1".
        String name = packageName == null ? context.getPackageName() : packageName;
        // An uninstalled package makes getPackageInfo throw NameNotFoundException, which reaches
        // the caller through the throws clause.
        PackageInfo info = context.getPackageManager().getPackageInfo(name, 0);
        return info.packageName + ":" + info.versionName;
    }

    /** The app id the SDK was started with, if it is the one asked about. */
    public String queryForApp(String appId) {
        String current = SdkManager2.getInstance().getAppId();
        // Returns an empty string, not null, when no app id is set or it differs from the one
        // asked about.
        return current != null && current.equals(appId) ? current : "";
    }

    /** Makes sure the downloader is up. */
    public void open() {
        Context context = SdkManager2.getInstance().getContext();
        // Does nothing before init has stored a context.
        if (context != null) {
            DownloadUtils.initDownloader(context);
        }
    }
}
