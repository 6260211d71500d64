package ads.intent;

import app.context.AppContext;

/**
 * Retry counter - provides the retry/render count.
 */
public class RetryCounter {

    /**
     * Must be set above zero before any AdSession is built, or getRetryCount throws.
     */
    public static int retryCount;
    public static int getRetryCount() {
        if (retryCount <= 0) {
            AppContext.getInstance().getHttpConfig();
            // an unset count ends in a NullPointerException
            throw null;
        }
        return retryCount;
    }
}
