/*
 * Hands out float-layer ad overlays one at a time from per-type queues of AdRewardItem, driven by
 * a distance value passed to obtainFloatLayer. bind supplies the queues, the view builder, the
 * click callback and the Reporter. Each obtainFloatLayer call either builds a FloatLayerSpeedup
 * layout once the head item's width threshold is reached, or drops the shown item once its height
 * threshold is passed. startSpeedup runs a once-per-second FloatLayerSpeedupTask for the speedup
 * type, reading this view's state through the static accessors. The flags running, hasFloatLayer,
 * disabled and pendingShow are shared between these calls and the speedup listeners.
 */
package com.vivo.mobilead.unified.base.view.floatlayer;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.endingcard.FloatLayerController;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdRewardItem;
import com.vivo.ad.view.AnchorAnimatedView;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.builder.FloatLayerViewBuilder;
import com.vivo.mobilead.util.AdJumpHelper;
import com.vivo.mobilead.util.DensityUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FloatLayerView extends FrameLayout {

    private FloatLayerViewBuilder viewFactory;

    private int type;
    /**
     * The constructor changes this from 2 to 4 for video. Layer types equal to it get the
     * scheduled task, are cleared on focus loss, and have their controller hidden or shown.
     */
    private int speedupType = 2;

    /**
     * Set while a speedup is in progress and cleared when it stops or finishes; while set,
     * obtainFloatLayer only records the anchor and returns null.
     */
    private boolean disabled;
    /**
     * Set when the layer being shown is the last one in its queue; on finish it decides whether
     * the anchor becomes visible again or stays gone.
     */
    private boolean pendingShow;
    private boolean paused;
    private int speedupCount;
    /**
     * One-based index of the layer shown in the current round; reset to 0 when the queue empties,
     * a speedup ends or a new speedup starts.
     */
    private int position;

    private View anchorView;
    private RelativeLayout currentFloatLayer;
    private AdRewardItem floatLayerConfigInfo;
    private FloatLayerController layerController;
    private AdWidgetClickListener adCallback;
    private Reporter reporter;
    private FloatLayerSpeedup speedup;
    private LinkedHashMap<Integer, LinkedList<AdRewardItem>> layersByType;
    private FloatLayerListener speedupListener;
    private ScheduledExecutorService scheduler;
    private Handler mainHandler;
    private AdItem adModel;
    private boolean hasFloatLayer;
    private boolean speedupAllowed;
    /**
     * Set by onSpeedupEnd so that later obtainFloatLayer calls return no layer and shut down the
     * scheduler; cleared when a layer is dropped or finishes and by clearLayerList.
     */
    private boolean running;

    /**
     * Keeps disabled in step with the speedup state before forwarding each event to the external
     * listener.
     */
    private final FloatLayerListener innerListener = new FloatLayerListener() {
        @Override
        public void onSpeedupStart(View v) {
            disabled = true;
            if (speedupListener != null) {
                speedupListener.onSpeedupStart(v);
            }
        }

        @Override
        public void onSpeedupStop(View v) {
            disabled = false;
            if (speedupListener != null) {
                speedupListener.onSpeedupStop(v);
            }
        }

        @Override
        public void onSpeedupFinish() {
            disabled = false;
            if (speedupListener != null) {
                speedupListener.onSpeedupFinish();
            }
            if (anchorView != null) {
                // The anchor comes back only after the last queued layer; after earlier layers it
                // stays gone.
                anchorView.setVisibility(pendingShow ? VISIBLE : GONE);
                if (type == speedupType && layerController != null) {
                    if (pendingShow) {
                        layerController.show();
                    } else {
                        layerController.hide();
                    }
                }
            }
        }
    };

    /**
     * isVideo selects 4 instead of 2 as the type driven by the scheduled speedup task.
     */
    public FloatLayerView(Context context, boolean isVideo) {
        super(context);
        if (isVideo) {
            speedupType = 4;
        }
    }

    public RelativeLayout getCurrentFloatLayer() {
        return currentFloatLayer;
    }

    public AdRewardItem getFloatLayerConfigInfo() {
        return floatLayerConfigInfo;
    }

    /**
     * This and the next two getters return 0.0 whenever no speedup layer is active.
     */
    public double getAngel() {

        if (null != speedup) {
            return speedup.getAngle();
        }

        return 0.0;
    }

    public double getDistance() {

        if (null != speedup) {
            return speedup.getDistance();
        }

        return 0.0;
    }

    public double getSpeed() {

        if (null != speedup) {
            return speedup.getSpeed();
        }

        return 0.0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing focus while the speedup type is showing empties that queue, so pending layers are
        // discarded rather than shown later.
        if (type == speedupType && !hasWindowFocus) {
            clearLayerList();
        }
    }

    /**
     * Clearing floatLayerConfigInfo makes the next obtainFloatLayer call read the new head of the
     * queue; the scheduler is left running.
     */
    private void releaseLayer() {
        if (speedup != null) {
            speedup.destroy();
            speedup = null;
        }
        if (reporter != null) {
            reporter.reportLayerType(type);
        }
        hasFloatLayer = false;
        floatLayerConfigInfo = null;
    }

    private void stopAnchorAnimation() {
        if (anchorView instanceof AnchorAnimatedView) {
            ((AnchorAnimatedView)anchorView).stopAnimation();
        }
    }

    private void shutdownScheduler() {
        if (null != scheduler) {
            // shutdownNow also interrupts a tick in progress; nulling the field makes repeat calls
            // no-ops and lets startSpeedup create a new scheduler.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    public interface Reporter {
        void reportLayerType(int type);
        void reportVisibility(int position, boolean isShow);
        void reportSpeedupInfo(int position, int adType, String channel);
        void reportEventData(String event, String channel);
    }

    /**
     * Empties only the queue for the current type. The event is reported only if a layer was
     * showing, and release runs only if the queue had items.
     */
    public void clearLayerList() {
        running = false;
        if (layersByType != null) {
            LinkedList<AdRewardItem> layers = layersByType.get(type);
            if (layers != null && layers.size() > 0) {
                layers.clear();
                if (hasFloatLayer) {
                    String adChannel = floatLayerConfigInfo != null ? floatLayerConfigInfo.getTitle() : "";
                    reportEvent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 254), adChannel);
                }
                release();
            }
        }
    }

    public void reportExit() {
        if (reporter != null) {
            // Uses the current item's title as the channel, or an empty string when no item is
            // selected.
            String adChannel = floatLayerConfigInfo != null ? floatLayerConfigInfo.getTitle() : "";
            reporter.reportEventData(XorStringDecoder.decode(new byte[]{126}, 79), adChannel);
        }
    }

    private void reportEvent(String event, String data) {
        if (reporter != null) {
            reporter.reportEventData(event, data);
        }
    }

    public void release() {
        releaseLayer();
        shutdownScheduler();
    }

    public void bind(AdItem model, FloatLayerViewBuilder factory,
                     AdWidgetClickListener callback, Reporter report) {
        adModel = model;
        AdConfig config = model.getSpace();
        speedupAllowed = false;
        if (config != null) {
            // Speedup style is allowed only when bit 2 of the space config's bitrate is 1; a
            // missing config leaves it disabled.
            speedupAllowed = AdJumpHelper.getBit(config.getBitrate(), 2) == 1;
        }
        LinkedHashMap<Integer, LinkedList<AdRewardItem>> models = model.getSequenceAds();
        // The map is replaced only when non-empty, so an empty result keeps the earlier queues.
        // The map is stored by reference, so removals here change its lists.
        if (models != null && models.size() > 0) {
            layersByType = models;
        }
        viewFactory = factory;
        adCallback = callback;
        reporter = report;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Marks the round as over. A layer still waiting to restore its anchor makes the anchor
     * visible now before everything is released.
     */
    public void onSpeedupEnd() {
        position = 0;
        running = true;
        if (hasFloatLayer && pendingShow && anchorView != null) {
            anchorView.setVisibility(VISIBLE);
            pendingShow = false;
        }
        reportEvent(XorStringDecoder.decode(new byte[]{-113}, 190), floatLayerConfigInfo != null ? floatLayerConfigInfo.getTitle() : "");
        release();
    }

    /**
     * Width is the show threshold and height the drop threshold. With width 100 and height 300,
     * distance 50 returns null, 120 builds and returns a layout, 200 returns null while it shows,
     * and 310 reports, releases and removes the head so the next call moves on to the next item.
     */
    public View obtainFloatLayer(long distance, int layerType, View anchor, boolean isFloatLayer) {
        // The anchor is stored even when disabled so the finish handler can restore its
        // visibility.
        anchorView = anchor;
        if (disabled) {
            return null;
        }
        if (!running) {
            type = layerType;
            LinkedList<AdRewardItem> layers = layersByType != null ? layersByType.get(type) : null;
            if (layers != null) {
                int size = layers.size();
                // While a layer is showing, this call only checks whether it should be dropped and
                // never returns a new layout.
                if (hasFloatLayer) {
                    if ((null != floatLayerConfigInfo) && (floatLayerConfigInfo.getHeight() < distance)) {
                        String adChannel = floatLayerConfigInfo.getTitle();
                        reportEvent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208), adChannel);
                        releaseLayer();
                        layers.remove(0);
                        running = false;
                    }
                    // An emptied queue ends the round: visibility is reported with the last
                    // position, and the scheduler stops.
                    if (layers.size() == 0) {
                        reporter.reportVisibility(position, pendingShow);
                        shutdownScheduler();
                        position = 0;
                    }
                } else if (size > 0) {
                    // The head item is cached and read again only after releaseLayer or an invalid
                    // item clears the cache.
                    if (null == floatLayerConfigInfo) {
                        floatLayerConfigInfo = layers.get(0);
                        if (null == floatLayerConfigInfo) {
                            return null;
                        }
                    }
                    // An invalid item, or one whose title has no second disk-cache entry, is
                    // removed and this call returns null; the next call tries the following item.
                    if (!floatLayerConfigInfo.isValid()
                            || !DiskCache.getInstance().hasSecondEntry(floatLayerConfigInfo.getTitle())) {
                        layers.remove(0);
                        floatLayerConfigInfo = null;
                        return null;
                    }

                    if (floatLayerConfigInfo.getWidth() <= distance) {
                        // With more items queued, only the anchor's animation is stopped; for the
                        // last item the anchor is marked to be shown again on finish.
                        if (size > 1) {
                            stopAnchorAnimation();
                        } else {
                            pendingShow = true;
                        }
                        // The anchor is hidden only when the caller is not itself a float layer.
                        if (anchor != null && !isFloatLayer) {
                            anchor.setVisibility(GONE);
                            if (type == speedupType && layerController != null) {
                                layerController.hide();
                            }
                        }
                        speedup = new FloatLayerSpeedup(getContext(), adModel, DensityUtils.getOrientation(getContext()),
                                adCallback, floatLayerConfigInfo, viewFactory);
                        speedup.setListener(new FloatLayerListener() {
                            @Override
                            public void onSpeedupStart(View v) {
                                if (innerListener != null) {
                                    innerListener.onSpeedupStart(v);
                                }
                            }

                            @Override
                            public void onSpeedupStop(View v) {
                                if (innerListener != null) {
                                    innerListener.onSpeedupStop(v);
                                }
                            }

                            @Override
                            public void onSpeedupFinish() {
                                // The title is read before releaseLayer nulls
                                // floatLayerConfigInfo.
                                final String adChannel = floatLayerConfigInfo.getTitle();
                                reportEvent(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), adChannel);
                                releaseLayer();
                                // The head is removed only after releasing, and running is cleared
                                // so the next obtainFloatLayer call can serve the next item.
                                if (!layers.isEmpty()) {
                                    layers.remove(0);
                                }
                                running = false;
                                if (innerListener != null) {
                                    innerListener.onSpeedupFinish();
                                }
                            }
                        });
                        // Type 1 uses style 0 only when the space config allows speedup.
                        if (type == 1 && speedupAllowed) {
                            speedup.setStyle(0);
                        }
                        // Incremented before createLayout, so a null layout still advances the
                        // index.
                        position++;
                        RelativeLayout floatLayer = speedup.createLayout();
                        if (floatLayer != null) {
                            hasFloatLayer = true;
                            currentFloatLayer = floatLayer;
                            currentFloatLayer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // The listener removes itself, so speedup info is reported
                                    // once, on the first draw, with the position at that moment.
                                    currentFloatLayer.getViewTreeObserver().removeOnPreDrawListener(this);
                                    if (reporter != null && floatLayerConfigInfo != null) {
                                        reporter.reportSpeedupInfo(position, floatLayerConfigInfo.getAdType(), floatLayerConfigInfo.getTitle());
                                    }
                                    return true;
                                }
                            });
                            return currentFloatLayer;
                        }
                    }
                } else if (type == speedupType) {
                    shutdownScheduler();
                }
            }
        } else {
            shutdownScheduler();
        }
        return null;
    }

    /**
     * Does nothing unless the speedup type has queued items. Otherwise it clears the current
     * type's queue, resets the counters and starts a task with no initial delay and a one-second
     * period.
     */
    public void startSpeedup(final FloatLayerController controller, final boolean isDisplayed, final View dashboard) {
        if (layersByType != null) {
            LinkedList<AdRewardItem> layers = layersByType.get(speedupType);
            if (null != layers && layers.size() > 0) {
                layerController = controller;
                clearLayerList();
                speedupCount = 0;
                position = 0;
                if (null == mainHandler) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                // Ticks once per second while the speedup layers are pending
                shutdownScheduler();
                scheduler = Executors.newScheduledThreadPool(1);
                scheduler.scheduleAtFixedRate(new FloatLayerSpeedupTask(
                        this, dashboard, isDisplayed, controller), 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * Passes the pause state to the active speedup only; the separate paused flag read by isPaused
     * is set through setPaused.
     */
    public void setSpeedupPaused(boolean notifyPaused) {
        if (speedup != null) {
            speedup.setPaused(notifyPaused);
        }
    }

    /**
     * Static accessors let the scheduled task read and update this view. This one uses
     * post-increment: the first call returns 0 and leaves the count at 1.
     */
    public static int incrementSpeedupCount(FloatLayerView view) {
        return view.speedupCount++;
    }

    public static boolean isPaused(FloatLayerView view) {
        return view.paused;
    }

    public static FloatLayerSpeedup getSpeedup(FloatLayerView view) {
        return view.speedup;
    }

    public static Handler getMainHandler(FloatLayerView view) {
        return view.mainHandler;
    }

    public static int getSpeedupType(FloatLayerView view) {
        return view.speedupType;
    }

    public void setOnFloatLayerSpeedupListener(FloatLayerListener listener) {
        speedupListener = listener;
    }
}
