/*
 * Shows an animation ad inside a virtual-view template and turns the user's touches on it into ad
 * click, swipe or shake events. The template engine first passes attributes through the
 * setAttribute overloads, then calls onParseValueFinished, which packs the stored values into an
 * ad item and interaction config, starts a one-time background download of the animation file and
 * creates a shake manager for interactive styles. bindAd must come after that: it loads the
 * animation, attaches the touch and shake handlers and hides views the style does not use. The
 * static accessors let the anonymous listener and task read the view's private state.
 */
package com.vivo.mobilead.unified.base.m.roundview;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdInteractionConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdSizeRatio;
import com.vivo.ad.view.AnchorAnimatedView;
import com.vivo.ad.view.ShakeEventHandler;
import com.vivo.ad.view.ShakeManager;
import com.vivo.advv.TextUtils;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.net.DownloadTask;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.dynamic.TouchHandler;
import com.vivo.mobilead.unified.base.m.vaf.VafUtils;
import com.vivo.mobilead.unified.base.widget.AdActionListener;
import com.vivo.mobilead.util.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Wraps an AnchorAnimatedView as its native view; the ad style stored in adStyle decides which of
 * the shake, swipe and tap paths are active.
 */
public class AnimatedAdView extends NativeViewBase {

    /**
     * Ad style from the ad-type attribute; -1 until an int value arrives, and passed to the
     * AdItem2 type checks that switch features on.
     */
    private int adStyle = -1;
    private String resourcePath;
    /**
     * Default used when no int value is given for the show-delay attribute; onParseValueFinished
     * copies it into the config's timeout.
     */
    private long showDelay = 500;
    private long hideDelay = 500;
    private float topMargin = 10;
    private float horizontalPadding = 15;
    private float bottomMargin = 10;
    private float spacing = 5;
    private float innerSpacing = 5;
    /**
     * Attribute ids looked up once in the constructor; each setAttribute overload compares
     * incoming keys against these fields, so they must be set before parsing starts.
     */
    private int adTypeAttr;
    private int sourceAttr;

    private int showDelayAttr;

    private int hideDelayAttr;

    private int topMarginAttr;

    private int bottomMarginAttr;

    private int paddingAttr;

    private int materialAttr;

    private int spacingAttr;

    private int innerSpacingAttr;

    private AnchorAnimatedView animView;

    private AdItem2 adInfo;

    /**
     * Null unless the material attribute was parsed; when present it is scaled in
     * onParseValueFinished and defines the tap hot area in the touch listener.
     */
    private AdSizeRatio materialConfig;

    /**
     * Guards the background download so it is queued at most once per instance, even if
     * onParseValueFinished runs again.
     */
    private boolean preloadStarted;

    /**
     * Created only for shake-enabled styles, so shakeStart, shakeStop and bindAd check it for
     * null.
     */
    private ShakeManager shakeManager;
    private AdActionListener actionListener;

    /**
     * Set only by bindAd when the style allows touch and a view is supplied; the distance getters
     * return 0 while it is null.
     */
    private TouchHandler touchHandler;

    public AnimatedAdView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        // The animated view becomes the native view the framework measures and lays out.
        animView = new AnchorAnimatedView(context.forViewConstruction());
        __mNative = animView;

        StringLoader sl = context.getStringLoader();
        adTypeAttr = sl.getStringId(StringDecryptor.decrypt(new byte[]{}, 127), false);
        sourceAttr = sl.getStringId(XorStringDecoder.decode(new byte[]{}, 110), false);
        showDelayAttr = sl.getStringId(StringDecryptor.decrypt(new byte[]{}, 233), false);
        hideDelayAttr = sl.getStringId(StringDecryptor.decrypt(new byte[]{}, 66), false);
        topMarginAttr = sl.getStringId(StringDecryptor.decrypt(new byte[]{}, 159), false);
        bottomMarginAttr = sl.getStringId(StringDecryptor.decrypt(new byte[]{}, 158), false);
        paddingAttr = sl.getStringId(StringDecryptor.decrypt(new byte[]{}, 192), false);
        materialAttr = sl.getStringId(StringDecryptor.decrypt(new byte[]{}, 54), false);
        spacingAttr = sl.getStringId(XorStringDecoder.decode(new byte[]{}, 64), false);
        innerSpacingAttr = sl.getStringId(StringDecryptor.decrypt(new byte[]{}, 98), false);
    }

    /**
     * Static accessors give the anonymous listener and background task below read access to
     * private state of this view.
     */
    public static int getAdTypeOf(AnimatedAdView animatedAdView) {
        return animatedAdView.getAdType();
    }

    public static AdSizeRatio getMaterial(AnimatedAdView animatedAdView) {
        return animatedAdView.materialConfig;
    }

    public static TouchHandler getTouchHandler(AnimatedAdView animatedAdView) {
        return animatedAdView.touchHandler;
    }

    public static AdItem2 getAdInfo(AnimatedAdView animatedAdView) {
        return animatedAdView.adInfo;
    }

    public static AdActionListener getActionListener(AnimatedAdView animatedAdView) {
        return animatedAdView.actionListener;
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);

        // A new item is built on every call from the current field values, replacing any earlier
        // adInfo.
        AdItem2 ealpsItem = new AdItem2();
        ealpsItem.setAdType(adStyle);
        ealpsItem.setTitle(resourcePath);

        if (materialConfig != null) {
            // The current scale factor is stored on the material so the listener can compare touch
            // coordinates in scaled units.
            materialConfig.setScaleX(mScaleFactor);
            ealpsItem.setSecondary(materialConfig);
        }

        AdInteractionConfig config = new AdInteractionConfig();
        config.setScaleRatio(mScaleFactor);
        config.setDragThreshold(horizontalPadding);
        config.setTimeoutMs(showDelay);
        config.setMinSwipeDistance(topMargin);
        config.setIntervalMs(hideDelay);
        config.setMaxSwipeDistance(bottomMargin);
        config.setTapSlop(spacing);
        config.setLongPressSlop(innerSpacing);

        ealpsItem.setExtra(config);
        adInfo = ealpsItem;

        // The flag is set before the task is queued, so a second call made before the task runs
        // does not queue another one.
        if (!preloadStarted) {
            preloadStarted = true;

            // Fetch the animation resource in the background when it is not cached yet
            AsyncExecutor.executeAsync(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // adInfo is read when the task runs rather than captured, so the task sees the
                    // most recent item.
                    AdItem2 adInfo = AnimatedAdView.getAdInfo(AnimatedAdView.this);
                    if (adInfo == null) {
                        return;
                    }

                    String url = adInfo.getTitle();

                    // A download runs only for a non-empty path not already found in the disk
                    // cache.
                    boolean needsDownload = !TextUtils.isEmpty(url) && !DiskCache.getInstance().hasSecondEntry(url);
                    if (needsDownload) {
                        DownloadTask task = new DownloadTask(url, null);
                        HttpRequest httpRequest = new HttpRequest(task);
                        try {
                            // A failed request is ignored; nothing else is done and no retry is
                            // made.
                            httpRequest.execute();
                        } catch (RequestException ignore) {
                        }
                    }
                }
            });
        }

        animView.setType(ealpsItem.getAdType());

        // Each call for a shake-enabled style creates a fresh manager from the config just built
        // and hands it to the animated view.
        if (isShakeEnabled()) {
            shakeManager = new ShakeManager(mContext.forViewConstruction());
            shakeManager.setTimeoutMs(config.getTimeoutMs());
            shakeManager.setIntervalMs(config.getIntervalMs());
            shakeManager.setMinSwipeDistance(config.getMinSwipeDistance());
            shakeManager.setDragThreshold(config.getDragThreshold());
            shakeManager.setTapSlop(config.getTapSlop());
            shakeManager.setLongPressSlop(config.getLongPressSlop());
            animView.setShakeManager(shakeManager);
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // The superclass gets first pick; only keys it does not handle reach the checks below.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (key == adTypeAttr) {
                // Expression values are put in the view cache to be evaluated later; a plain
                // string for this key is still reported as handled but not stored, since the value
                // itself comes through the int overload.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, adTypeAttr, value, 0);
                }
                ret = true;
            } else if (key == sourceAttr) {
                // The source attribute is the only string key whose plain value is kept: it
                // becomes the resource path used for the download and for loading the animation.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, sourceAttr, value, 2);
                } else {
                    resourcePath = value;
                }
                ret = true;
            } else if (key == showDelayAttr) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, showDelayAttr, value, 0);
                }
                ret = true;
            } else if (key == hideDelayAttr) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, hideDelayAttr, value, 0);
                }
                ret = true;
            } else if (key == topMarginAttr) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, topMarginAttr, value, 1);
                }
                ret = true;
            } else if (key == bottomMarginAttr) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, bottomMarginAttr, value, 1);
                }
                ret = true;
            } else if (key == materialAttr) {
                materialConfig = loadMaterial(value);
            } else if (key == spacingAttr) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, spacingAttr, value, 1);
                }
                ret = true;
            } else if (key == innerSpacingAttr) {
                if (Utils.isEL(value)) {
                    mViewCache.put(this, innerSpacingAttr, value, 1);
                }
                ret = true;
            }
        }
        return ret;
    }


    /**
     * Hands the raw attribute string to VafUtils.parseRadii with this view's context and returns
     * what it produces.
     */
    private AdSizeRatio loadMaterial(String imgPth) {
        return VafUtils.parseRadii(mContext, imgPth);
    }

    @Override
    public boolean setAttribute(int key, int value) {
        // Receives plain int values for the style and the two delays; other keys fall through
        // unhandled.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (key == adTypeAttr) {
                adStyle = value;
                ret = true;
            } else if (key == showDelayAttr) {
                showDelay = value;
                ret = true;
            } else if (key == hideDelayAttr) {
                hideDelay = value;
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        // Receives plain float values for the spacing keys; the padding key is converted with
        // Utils.dp2px before it is stored.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            if (key == topMarginAttr) {
                topMargin = value;
                ret = true;
            } else if (key == bottomMarginAttr) {
                horizontalPadding = value;
                ret = true;
            } else if (key == paddingAttr) {
                bottomMargin = Utils.dp2px(value);
                ret = true;
            } else if (key == innerSpacingAttr) {
                innerSpacing = value;
                ret = true;
            } else if (key == spacingAttr) {
                spacing = value;
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setPXAttribute(int key, int value) {
        // The padding value here is already in pixels, so it is stored without conversion.
        boolean ret = super.setPXAttribute(key, value);
        if (!ret) {
            if (key == paddingAttr) {
                bottomMargin = value;
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        // Values for the padding key are converted with rp2px before they are stored; the float
        // overload below does the same for float input.
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            if (key == paddingAttr) {
                bottomMargin = rp2px(value);
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            if (key == paddingAttr) {
                bottomMargin = rp2px(value);
                ret = true;
            }
        }
        return ret;
    }

    private int getAdType() {
        return adStyle;
    }

    /**
     * These three checks drive the touch listener: shake enables the shake manager, touch enables
     * the swipe path and the TouchHandler, and click enables the tap path.
     */
    public boolean isShakeEnabled() {
        return AdItem2.isInteractiveType(adStyle);
    }

    public boolean isTouchEnabled() {
        return AdItem2.isClickableType(adStyle);
    }

    public boolean isClickEnabled() {
        return AdItem2.isSupportedType(adStyle);
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setActionListener(AdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void pause() {
        animView.pauseAnimation();
    }

    public void cancelAnimation() {
        animView.stopAnimation();
    }

    public void resume() {
        animView.resumeAnimation();
    }

    /**
     * Always returns 0; the call does nothing when no shake manager was created.
     */
    public int shakeStart() {
        if (shakeManager != null) {
            shakeManager.start();
        }
        return 0;
    }

    public int shakeStop() {
        if (shakeManager != null) {
            shakeManager.stop();
        }
        return 0;
    }

    public double getTouchDistance() {
        if (touchHandler != null) {
            return touchHandler.getDistance();
        }

        return 0;
    }

    public double getMaxDistX() {
        return touchHandler != null ? touchHandler.getMaxDistX() : 0;
    }

    public double getMaxDistY() {
        return touchHandler != null ? touchHandler.getMaxDistY() : 0;
    }

    /**
     * Must run after onParseValueFinished, since it reads adInfo, shakeManager and the parsed
     * resource path; a null item leaves the view untouched.
     */
    public void bindAd(final AdItem ealpsItem, ViewBase viewBase) {
        if (ealpsItem == null) {
            return;
        }

        try {
            String url = resourcePath;
            // The cache path is looked up even if the download has not finished; the resource path
            // is passed as well, and loadAnimation decides which one to use.
            String cachePath = DiskCache.getInstance().getSecondCachePath(mContext.forViewConstruction(), url);
            animView.loadAnimation(cachePath, resourcePath);

            // Style 7 plays once; every other style, and a missing adInfo, loops.
            if (adInfo != null && adInfo.getAdType() == 7) {
                animView.loop(false);
            } else {
                animView.loop(true);
            }

            // The shake handler gets this view and the current listener, so setActionListener
            // should be called before bindAd for shake events to be reported.
            if (shakeManager != null) {
                shakeManager.setEventHandler(new ShakeEventHandler(mContext.forViewConstruction(), shakeManager, animView, null, this, actionListener, false));
            }

            TextDelegate textDelegate = new TextDelegate(animView);
            animView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);

            animView.setOnTouchListener(new View.OnTouchListener() {
                // Raw screen coordinates of the last ACTION_DOWN, kept across calls so ACTION_UP
                // can measure the gesture.
                private float downX, downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // For style 3 with a source type other than 2, and for style 5, the event is
                    // not consumed, so other listeners can handle it.
                    if (getAdTypeOf(AnimatedAdView.this) == 3 && ealpsItem.getSourceType() != 2 || getAdTypeOf(AnimatedAdView.this) == 5) {
                        return false;
                    }

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        if (getTouchHandler(AnimatedAdView.this) != null) {
                            // Each new press clears the previous path in the handler before
                            // recording the first point.
                            getTouchHandler(AnimatedAdView.this).reset();
                            getTouchHandler(AnimatedAdView.this).addPoint(new Pair<Float, Float>(downX, downY));
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upX, upY;
                        upX = event.getRawX();
                        upY = event.getRawY();

                        if (getTouchHandler(AnimatedAdView.this) != null) {
                            getTouchHandler(AnimatedAdView.this).addPoint(new Pair<Float, Float>(upX, upY));
                        }

                        // Straight-line distance between press and release, for example down at
                        // (100,100) and up at (120,115) gives sqrt(400+225)=25, which exceeds 24
                        // and takes the swipe branch.
                        double distance = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));
                        if (distance > 24) {
                            // A swipe on a style that does not allow touch is consumed with no
                            // event reported.
                            if (!isTouchEnabled()) {
                                return true;
                            }

                            if (getTouchHandler(AnimatedAdView.this) != null) {
                                double displacement = getTouchHandler(AnimatedAdView.this).getDistance();
                                // Only a path the handler judges long enough becomes a swipe
                                // click; a shorter one falls through and the event is still
                                // consumed below.
                                if (getTouchHandler(AnimatedAdView.this).isOverThreshold(displacement)) {
                                    // Direction is 1 for styles 1 and 2 and -1 for all others, and
                                    // is passed to the listener with the measured displacement.
                                    int direction = getAdTypeOf(AnimatedAdView.this) == 1
                                            || getAdTypeOf(AnimatedAdView.this) == 2 ? 1 : -1;
                                    if (getActionListener(AnimatedAdView.this) != null) {
                                        getActionListener(AnimatedAdView.this).onAdClickWithRate(AnimatedAdView.this, isAutoDL(),
                                                VafUtils.getActionValue(AnimatedAdView.this), direction, displacement,
                                                (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(),
                                                (int) event.getY());
                                    }
                                    return true;
                                }
                            }
                        } else {
                            // A tap on a style that does not allow clicks is consumed silently.
                            if (!isClickEnabled()) {
                                return true;
                            }

                            // Ignore taps outside the material's hot area
                            if (getMaterial(AnimatedAdView.this) != null) {
                                float x = event.getX();
                                float y = event.getY();
                                // The empty branch is the inside case and falls through to the
                                // click below; a tap whose local coordinates lie above or left of
                                // the scaled base offset, beyond base plus max size, or outside
                                // the measured size is consumed without a click.
                                if (!(y < getMaterial(AnimatedAdView.this).getScaledBaseHeight() ||
                                        y > getComMeasuredHeight() ||
                                        y > getMaterial(AnimatedAdView.this).getScaledMaxHeight() + getMaterial(AnimatedAdView.this).getScaledBaseHeight() ||
                                        x < getMaterial(AnimatedAdView.this).getScaledBaseWidth() ||
                                        x > getComMeasuredWidth() ||
                                        x > getMaterial(AnimatedAdView.this).getScaledMaxWidth() + getMaterial(AnimatedAdView.this).getScaledBaseWidth())) {
                                } else {
                                    return true;
                                }
                            }
                            if (getActionListener(AnimatedAdView.this) != null) {
                                getActionListener(AnimatedAdView.this).onAdClick(AnimatedAdView.this,
                                        isAutoDL(),
                                        VafUtils.getActionValue(AnimatedAdView.this),
                                        (int) event.getRawX(),
                                        (int) event.getRawY(),
                                        (int) event.getX(),
                                        (int) event.getY());
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float moveX, moveY;
                        moveX = event.getRawX();
                        moveY = event.getRawY();

                        // Each move adds a raw point so the handler can measure the whole path and
                        // not just the end points.
                        if (getTouchHandler(AnimatedAdView.this) != null) {
                            getTouchHandler(AnimatedAdView.this).addPoint(new Pair<Float, Float>(moveX, moveY));
                        }
                    }
                    return true;
                }
            });

            // The TouchHandler is attached to the given view's native view, not to the animated
            // view, and is kept so the distance getters can read it.
            if (isTouchEnabled()) {
                if (viewBase != null) {
                    View nativeView = viewBase.getNativeView();

                    TouchHandler touchHandler = new TouchHandler(this, nativeView, ealpsItem);
                    touchHandler.setAutoDownload(isAutoDL());
                    touchHandler.setActionValue(VafUtils.getActionValue(this));
                    touchHandler.setAdStyle(adStyle);

                    if (adInfo != null) {
                        AdInteractionConfig config = adInfo.getExtra();
                        if (config != null) {
                            // The slide threshold is the config's max swipe distance times the
                            // current scale factor, for example 10 at scale 3 gives 30.
                            touchHandler.setSlideThreshold(config.getMaxSwipeDistance() * mScaleFactor);
                        }
                    }
                    if (nativeView != null) {
                        nativeView.setOnTouchListener(touchHandler);
                    }

                    touchHandler.setActionListener(actionListener);

                    this.touchHandler = touchHandler;
                } else {
                    // With touch enabled but no view to receive touches, this view hides itself.
                    setVisibility(2);
                }
            }

            if (!isTouchEnabled() && viewBase != null) {
                // Styles without touch hide the given view, since it gets no handler.
                viewBase.setVisibility(2);
            }

            // Marked reported only when every step above succeeded; an exception skips this and
            // hides both views instead.
            ealpsItem.setReported(true);
        } catch (Exception e) {
            if (viewBase != null) {
                viewBase.setVisibility(2);
            }
            setVisibility(2);
        }
    }

    /**
     * Creates an instance for the given context and cache each time the framework builds this view
     * type.
     */
    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AnimatedAdView(context, viewCache);
        }
    }
}
