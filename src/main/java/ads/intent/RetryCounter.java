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
    public static int getRetryCount() {
        if (retryCount <= 0) {
            retryCount = AppContext.getInstance().getHttpConfig().getRetryCount();
        }
        return retryCount;
    }
}
