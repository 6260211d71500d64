package app.contract;

import java.util.List;

/**
 * Stand-in for the outside ad SDK's native self-render ad delegate.
 */
public interface AdTracker {

    /** Loads that many ads. */
    void setMaxSize(int count);

    void setRetryCount(int count);

    void setTimeout(int timeout);

    void setUserAgent(String userAgent);

    void setTrackingUrls(List<String> urls);
}
