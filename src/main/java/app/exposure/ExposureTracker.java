package app.exposure;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.payload2.ParamSetHelper;

import ad.model2.AdCallback;
import ad.model2.ExposureInfo;

import ad.viewcapture.ViewHelper;
import ad.viewcapture.ActivityTracker2;
import ad.viewcapture.Logger;
import ad.viewcapture.ExecutorPools;

import app.tracking2.ReportParams;
import app.tracking2.ReportPaths;
import app.tracking2.DefaultProcessor;

import app.menu.model.AdType;
import app.context.AppContext;
import app.resolver.ModelProcessor;
import reward.RangeChecks;

public class ExposureTracker implements BannerAdView{
  public static final String TAG = "";
  public final AdCallback config;
  public final AdSize touchHandler;
  public final AdContainer visibilityHandler;
  public final ReportParams params = new ReportParams();
  public final ReportParams sideParams = new ReportParams();
  public static final boolean skipCheck = false;
  public static final ConcurrentHashMap<Integer, WeakReference<View>> trackedViews = new ConcurrentHashMap<>();
  public static final AtomicBoolean scheduled = new AtomicBoolean(false);
  public ModelProcessor delegate;

  static {
      AppContext.getInstance().getHttpConfig();
  }

  public ExposureTracker(int index, View view, AdCallback adConfig) {
    this.config = adConfig;

      trackedViews.put(index, new WeakReference<>(view));
      scheduleCheck();
      this.touchHandler = new AdSize(view, adConfig, this, 0);
      this.visibilityHandler = new AdContainer(view.getContext(), this);

    this.fillSlotInfo();
  }

    public static void runCheck() {
        isAnyViewVisible();
        scheduled.set(false);
    }
    public static void scheduleCheck() {
        if (!ActivityTracker2.getInstance().isForeground()) {
            return;
        }
        // only one pending visibility check at a time
        if (!scheduled.compareAndSet(false, true)) {
            return;
        }
        ExecutorPools.defaultPool.execute(new Runnable() {
            @Override
            public void run() {
                doCheck();
            }
        });
    }

    public static void doCheck() {
        runCheck();
    }

    // drops released views and reports whether any tracked view is on screen
    public static boolean isAnyViewVisible() {
        Logger.logWarning(TAG, "checking visibility");
        for (Map.Entry<Integer, WeakReference<View>> entry : trackedViews.entrySet()) {
            final Integer alarm = entry.getKey();
            WeakReference<View> viewRef = entry.getValue();
            View adView = viewRef.get();
            if (adView == null) {
                trackedViews.remove(alarm);
                continue;
            }
            boolean isVisible = ViewHelper.handleTouch(adView.getContext(), adView, 1, true);

            if (isVisible && (!skipCheck || !(Boolean) ViewHelper.getViewPair(adView, 100).first)) {
                return true;
            }
        }

        return false;
    }

  public ReportParams getSideParams() {
    return this.sideParams;
  }
  
  public void onTouchEvent(MotionEvent event, boolean containsTouch) {
    dispatchTouch(event, containsTouch, 0, 0);
  }

  public void removeView(int index) {
      trackedViews.remove(index);
  }

  @Override
  public ReportParams buildParams() {
    String key = config.getKey();
    if (!TextUtils.isEmpty(key)) {
        params.reportValue49 = key;
        params.reportValue50 = String.valueOf(config.getSlotId());
        Set<String> set = ParamSetHelper.collectKeys(config);
        boolean isEmpty = set.isEmpty();
        params.reportValue53 = isEmpty ? "0" : "1";
    }

    int code = TextUtils.isEmpty(config.getChannel()) ? 2 : 1;
    this.params.reportValue55 = String.valueOf(code);
    this.params.reportValue64 = String.valueOf(config.isEnabled() ? 1 : 0);

    AdType type = config.getAdType();
    if (type.isExposable() || (type.isClickable() && config.isVisible())) {
        this.params.reportValue65 = "1";
    } else {
        this.params.reportValue65 = "0";
    }

    if (type.isExposable()) {
        ExposureInfo info = config.getExposureInfo();
        if (info != null) {
            int detail = info.getState();
            this.params.reportValue94 = String.valueOf(detail);
            this.params.reportValue93 = !RangeChecks.isInRange(detail)  ? "-1" : "1";
        }
    }

    return this.params;
  }


  public void initDelegate(String pkg){
      try {
          delegate = DefaultProcessor.class.newInstance();
      } catch (Exception e) {
          e.printStackTrace();
      }
      if (delegate != null){
          delegate.collectModels(pkg, this.params, ReportPaths.paths);
      }

  }
  
  public void setStatus(int statusCode) {
      if (statusCode == -999) {
          this.sideParams.reportValue52 = String.valueOf(-999);
      } else if (statusCode > 0) {
          this.sideParams.reportValue52 = String.valueOf(statusCode);
      } else {
          this.sideParams.reportValue52 = "";
      }
  }
  
  public final void fillSlotInfo() {
    ExposureInfo info = config.getExposureInfo();
    if (info != null) {
        this.sideParams.reportValue92 = info.getOffset();
    }
  }

  public void setPosition(int offset) {
      this.sideParams.reportValue58 = String.valueOf(offset);
  }

  public void setIndex(int slot) {
      this.sideParams.reportValue51 = String.valueOf(slot);
  }

  public void dispatchTouch(MotionEvent event,  boolean consumed, int reserved1, int reserved2) {
        this.touchHandler.handleTouch(event, consumed, this.params, reserved1, reserved2);
        this.visibilityHandler.handleTouch(event, consumed, this.params, reserved1, reserved2);
  }

    public AdCallback getConfig() {
        return config;
    }
}
