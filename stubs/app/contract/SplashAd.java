package app.contract;

/**
 * Stand-in for the outside ad SDK's banner ad delegate.
 */
public interface SplashAd {

    /** The refresh interval in seconds. */
    void setDuration(int interval);

    void show();

    void bindData(Object data);

    void setListener(Object listener);

    void destroy();

    void onWindowFocusChanged(boolean hasFocus);
}
