package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for androidx.work.ListenableWorker (see Data): a unit of background work and its result. */
public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters workerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return workerParams.getInputData();
    }

    public abstract ListenableFuture<Result> startWork();

    public void onStopped() {
    }

    /** How the work ended. */
    public abstract static class Result {
        /**
         * These results carry no output Data, unlike WorkManager's, where success() and failure()
         * hold an empty Data and overloads take one.
         */
        public static Result success() {
            return new Success();
        }

        public static Result failure() {
            return new Failure();
        }

        public static Result retry() {
            return new Retry();
        }

        public static final class Success extends Result {
        }

        public static final class Failure extends Result {
        }

        public static final class Retry extends Result {
        }
    }
}
