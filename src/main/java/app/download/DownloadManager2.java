/*
 * Holds download tasks and per-task callbacks in maps keyed by task ID, plus maps of URLs marked
 * completed or cancelled. Construction registers the instance with the default EventBus, so
 * DownloadEvents posted there reach onMessageEvent. Task creation, callback registration,
 * cancellation and event handling are all native methods. The Java side only provides the state
 * they work on.
 */
package app.download;

import android.content.Context;
import android.support.util.waeI;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps download tasks and their callbacks and receives DownloadEvents through EventBus
 */
public class DownloadManager2 {

    /**
     * This field is static and public, and the constructor does not assign it.
     */
    public static DownloadManager2 instance;

    public Context context;

    // Active tasks by their IDs
    public HashMap<Long, DownloadTask> tasks;

    // Callbacks for task events
    public HashMap<Long, DownloadCallback> callbacks;

    // Completed URLs
    public HashMap<String, Boolean> completedUrls;

    // Cancelled URLs
    public HashMap<String, Boolean> cancelledUrls;

    static {
        waeI.classes2Init0(984);
    }

    /**
     * All four maps exist before the instance registers with EventBus, so an event delivered right
     * after registration never finds a null map.
     */
    public DownloadManager2(Context ctx) {
        context = ctx;
        tasks = new HashMap<>();
        completedUrls = new HashMap<>();
        cancelledUrls = new HashMap<>();
        callbacks = new HashMap<>();

        // Registration inside the constructor publishes this object to the bus before construction
        // returns. EventBus rejects a class with no @Subscribe method, and onMessageEvent is what
        // satisfies that rule.
        EventBus.getDefault().register(this);
    }

    public static native DownloadManager2 oO0O0OO(Context context);

    /**
     * Holds one download's configuration
     */
    public static class DownloadTask {

        // URL to download
        public String url;

        // Optional referer header
        public String referer = "";

        // Number of threads to use
        public int threadCount = 1;

        // Priority
        public int priority = 1;

        // Human-readable description
        public String description = "";

        // Whether to retry on failure
        public boolean retryOnFail;

        // Whether to resume existing partial file
        public boolean resumable;

        // Output file name
        public String fileName;

        static {
            waeI.classes2Init0(781);
        }

        /**
         * Only url is set. The other fields keep their initial values: empty referer and
         * description, one thread, priority 1, both flags false and fileName null.
         */
        public DownloadTask(String u) {
            url = u;
        }

        /**
         * These static getters read the fields directly, so passing a null task throws
         * NullPointerException.
         */
        public static String getDescription(DownloadTask task) {
            return task.description;
        }

        public static boolean isResumable(DownloadTask task) {
            return task.resumable;
        }

        public static int getThreadCount(DownloadTask task) {
            return task.threadCount;
        }

        public static String getReferer(DownloadTask task) {
            return task.referer;
        }

        public static String getFileName(DownloadTask task) {
            return task.fileName;
        }

        public static int getPriority(DownloadTask task) {
            return task.priority;
        }

        public static String getUrl(DownloadTask task) {
            return task.url;
        }

        public static boolean isRetryOnFail(DownloadTask task) {
            return task.retryOnFail;
        }

        /**
         * Each of these native methods takes one value and returns a DownloadTask.
         */
        public native DownloadTask OOOOoo(boolean value);

        public native DownloadTask Ooooo(String value);

        public native DownloadTask o0o0O0o(boolean value);

        public native DownloadTask o0ooo0oo(int value);

        public native DownloadTask ooOOO0o(int value);

        public native DownloadTask ooOOOOO(String value);
    }

    /**
     * Callback interface for receiving status/progress events
     */
    public interface DownloadCallback {

        // Receives a download event
        void onEvent(DownloadEvent event);
    }

    public final native long O0oO0OO(DownloadTask task);

    public final native void OOOooOO(long id);

    public native long o0OooOO(DownloadTask task);

    public final native String o0o0O0(Context context);

    /**
     * With MAIN thread mode, EventBus runs this on the Android main thread. An event posted from a
     * background thread is queued there instead of being handled on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void onMessageEvent(DownloadEvent event);

    /**
     * Its parameters match the key and value types of the callbacks map.
     */
    public native void oo0o0OO(long id, DownloadCallback callback);

    public native void ooO0O0O(String url);
}
