package app.contract;

import android.view.ViewGroup;

import app.event.EventHandler;

/**
 * Stand-in for the outside ad SDK's splash ad delegate.
 */
public interface BannerAd {

    void setRefreshInterval(int interval);

    void renderBytes(byte[] data);

    void setHeight(int flags);

    /** The handler the delegate sends its events to. */
    void setAdapter(EventHandler handler);

    void setListener(Object listener);

    void attachTo(ViewGroup container);

    void attachFooter(ViewGroup container);

    void detachFrom(ViewGroup container);

    void addToContainer(ViewGroup container);

    void hide();

    void load();

    void destroy();
}
