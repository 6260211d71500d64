package ads.intent;

import app.context.AppContext;

/**
 * Retry counter - provides the retry/render count.
 */
public class RetryCounter {

    /**
     * While not set above zero, the count comes from the app's network settings.
     */
    public static int retryCount;
    /** The count while neither this nor the app's network settings set one. */
    public static final int DEFAULT_RETRY_COUNT = 3;
    public static int getRetryCount() {
        if (retryCount <= 0) {
            retryCount = AppContext.getInstance().getHttpConfig().optInt("retryCount", DEFAULT_RETRY_COUNT);
        }
        return retryCount;
    }
}
