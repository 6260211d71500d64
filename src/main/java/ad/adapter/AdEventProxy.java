/*
 * Wraps a NativeAdData and forwards nearly every call to it, while turning events into listener
 * callbacks. When the delegate is an EventSource, the constructor hands it a ProxyListener through
 * dispatchEvent. Each event reaching that handler goes first to dispatchAdEvent, which calls the
 * AdEventListener stored by setAdEventListener, and then, if unclaimed, to dispatchVideoEvent,
 * which calls the AppChecker captured in bindView. Events that arrive while the matching target is
 * still null are dropped, because both dispatchers return false on a null target.
 */
package ad.adapter;

import container.AdContainer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

import app.config5.PlayerConfig;
import app.event.Event;
import app.event.EventHandler;
import app.event.EventSource;
import ad.util.AdErrorCodes;

public class AdEventProxy implements NativeAdData {
    /**
     * Target of every forwarded call; it must be non-null, since the forwarding methods
     * dereference it without a check.
     */
    public NativeAdData delegate;
    /**
     * Set only by setAdEventListener; while it is null, dispatchAdEvent claims no event.
     */
    public AdEventListener adListener;
    /**
     * Captured in bindView so that video events can reach the checker; while it is null,
     * dispatchVideoEvent claims no event.
     */
    public AppChecker riskManager;

    /**
     * ProxyListener is an inner instance, so it reads adListener and riskManager when each event
     * arrives; setting them after construction still takes effect for later events.
     */
    public AdEventProxy(final NativeAdData delegate) {
        this.delegate = delegate;
        if (delegate instanceof EventSource) {
            final EventSource eventSource = (EventSource) delegate;
            eventSource.dispatchEvent(new ProxyListener());
        }
    }

    @Override
    public void onExposed() {
    }

    @Override
    public void onDestroyView() {
        delegate.onDestroyView();
    }

    @Override
    public void setVisibility(boolean hidden) {
        delegate.setVisibility(hidden);
    }

    @Override
    public List<String> getImageUrls() {
        return delegate.getImageUrls();
    }

    @Override
    public int getAdType() {
        return delegate.getAdType();
    }

    @Override
    public void bindView(AcceleratedFrameLayout loadParams, PlayerConfig config, AppChecker checker) {
        this.riskManager = checker;
        delegate.bindView(loadParams, config, checker);
    }

    @Override
    public void setPriority(int priority) {
        delegate.setPriority(priority);
    }

    @Override
    public void setAdEventListener(final AdEventListener listener) {
        this.adListener = listener;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public String getDesc() {
        return delegate.getDesc();
    }

    @Override
    public String getIconUrl() {
        return delegate.getIconUrl();
    }

    @Override
    public String getImgUrl() {
        return delegate.getImgUrl();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public boolean isValid() {
        return delegate.isValid();
    }

    @Override
    public Map<String, Object> getExtras() {
        return delegate.getExtras();
    }

    @Override
    public void renderAd(Context c, AdContainer container, FrameLayout.LayoutParams params, List<View> clickable) {
        delegate.renderAd(c, container, params, clickable);
    }

    @Override
    public boolean isVideo() {
        return delegate.isVideo();
    }

    @Override
    public int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void resume() {
        delegate.resume();
    }

    @Override
    public int getPatternType() {
        return delegate.getPatternType();
    }

    @Override
    public int getCode() {
        return delegate.getCode();
    }

    public class ProxyListener implements EventHandler {
        /**
         * Tries the dispatchers in a fixed order and stops at the first that claims the event. The
         * ad ids (103, 105, 107, 111) and the video ids (201 to 211) do not overlap, so each event
         * reaches at most one callback.
         */
        @Override
        public void handleEvent(Event event) {
            if (dispatchAdEvent(AdEventProxy.this, event)) {
                return;
            }
            if (dispatchVideoEvent(AdEventProxy.this, event)) {
                return;
            }
            if (handleUnhandledEvent(AdEventProxy.this, event)) {
                return;
            }
        }
    }

    /**
     * Claims nothing, so an event that neither dispatcher recognises ends here with no effect.
     */
    public static boolean handleUnhandledEvent(AdEventProxy adEventProxy, Event event) {
        return false;
    }

    /**
     * Returns true only when a listener is set and the id is 107, 103, 111 or 105; an error event
     * without an Integer argument is still claimed, but no callback runs.
     */
    public static boolean dispatchAdEvent(AdEventProxy adEventProxy, Event event) {
        final AdEventListener listener = adEventProxy.adListener;
        if (listener == null) {
            return false;
        }
        switch (event.getEventId()) {
            case 107: /* error happened */ {
                // The raw integer is converted to an AdError through AdErrorCodes.toError before
                // it reaches the listener.
                final Integer errorCode = event.getFirstArg(Integer.class);
                if (errorCode != null) {
                    listener.onADError(AdErrorCodes.toError(errorCode));
                }
                break;
            }
            case 103: /* ad shown */ {
                listener.onADExposed();
                break;
            }
            case 111: {
                listener.onADStatusChanged();
                break;
            }
            case 105: /* ad clicked */ {
                // A ViewClickAdListener gets the event's first View argument through onViewClicked
                // instead of onADClicked, whose override there is final and empty.
                if (listener instanceof ViewClickAdListener) {
                    final View protection = event.getFirstArg(View.class);
                    ((ViewClickAdListener) adEventProxy.adListener).onViewClicked(protection);
                } else {
                    listener.onADClicked();
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }

    public static boolean dispatchVideoEvent(AdEventProxy adEventProxy, Event event) {
        // Video events go to the AppChecker from bindView, not to adListener, so any that arrive
        // before bindView runs are not delivered.
        if (adEventProxy.riskManager == null) {
            return false;
        }

        switch (event.getEventId()) {
            case 209: {
                adEventProxy.riskManager.onVideoInit();
                break;
            }
            case 211: {
                adEventProxy.riskManager.onVideoLoading();
                break;
            }
            case 210: {
                adEventProxy.riskManager.onVideoReady();
                break;
            }
            // Unlike AdLoader.dispatchVideoEvent, these ids take their payload from the first
            // argument, because no VideoPlayer precedes it; without an Integer the event is
            // claimed but onVideoLoaded is skipped.
            case 201: {
                Integer duration = event.getFirstArg(Integer.class);
                if (duration != null)
                    adEventProxy.riskManager.onVideoLoaded(duration);
                break;
            }
            case 208: {
                adEventProxy.riskManager.onVideoClicked();
                break;
            }
            case 202: {
                adEventProxy.riskManager.onVideoStart();
                break;
            }
            case 204: {
                adEventProxy.riskManager.onVideoPause();
                break;
            }
            case 203: {
                adEventProxy.riskManager.onVideoResume();
                break;
            }
            case 205: {
                adEventProxy.riskManager.onVideoStop();
                break;
            }
            case 206: {
                adEventProxy.riskManager.onVideoCompleted();
                break;
            }
            case 207: {
                // As with 201, the code is the first argument, and a missing code still counts as
                // handled.
                Integer errCode = event.getFirstArg(Integer.class);
                if (errCode != null) {
                    adEventProxy.riskManager.onVideoError(AdErrorCodes.toError(errCode));
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }
}
