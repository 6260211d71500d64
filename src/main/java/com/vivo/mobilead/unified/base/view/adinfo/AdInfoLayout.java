/*
 * Builds a vertical, horizontally centred ad panel that stacks an icon, a one-line title and an
 * action button, and routes clicks from the panel or any child to one listener with this panel's
 * widget type attached. Touch events on the panel record coordinates and a touch flag in a
 * TouchInfo, which the getters report. The panel's own click handler reads the same coordinates to
 * build its request. bindAdInfo fills the icon, title and button text from an AdItem after
 * construction. Each handler checks the listener for null, so clicks before
 * setOnADWidgetItemClickListener do nothing.
 */
package com.vivo.mobilead.unified.base.view.adinfo;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.endingcard.DrawableUtils;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.widget.AdClickFrameView;
import com.vivo.mobilead.unified.base.view.widget.ForwardClickView;
import com.vivo.mobilead.util.AdInfoUtils;
import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.MobileAdUtils;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.imageloader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

public class AdInfoLayout extends LinearLayout implements S8View, ClickStatusCallback {
  /**
   * Created in the three-argument constructor before initViews runs; every constructor path
   * reaches it, so the field is never null when touch callbacks arrive.
   */
  private final TouchInfo touchInfo;

  private AdWidgetClickListener itemClickListener;
  private String firstPresetText = XorStringDecoder.decodeXor(new byte[]{}, 246);
  private AdClickFrameView adIconView;
  private TextView titleView;
  private ForwardClickView actionButton;
  private String secondPresetText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 126);
  private String thirdPresetText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 124);
  private int widgetType;
  /**
   * Position of the last ACTION_UP, both view-local and screen-absolute, read later by the panel
   * click handler; all four stay 0 until the first up event.
   */
  private float upX;
  private float upY;
  private float rawUpX;
  private float rawUpY;

  /**
   * Computed once in initViews; it picks the icon size and button margin and is not recomputed if
   * orientation changes later.
   */
  private boolean isPortrait;
  @Override public long getTouchTime() {
    return touchInfo.getTouchTime();
  }

  @Override
  public boolean isClicked() {
    return touchInfo.isClick();
  }

  @Override
  public boolean isTouchable() {
    return touchInfo.isTouch();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        touchInfo.setStartCoordinate(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_UP:
        upX = event.getX();
        upY = event.getY();
        rawUpX = event.getRawX();
        rawUpY = event.getRawY();
        touchInfo.setEndCoordinate(event.getX(), event.getY());
        // UP and CANCEL both mark the panel as touched with the current time, but only UP records
        // an end coordinate.
        touchInfo.setTouch(true, System.currentTimeMillis());
        break;
      case MotionEvent.ACTION_CANCEL:
        touchInfo.setTouch(true, System.currentTimeMillis());
        break;
    }
    // Returning the superclass result keeps the normal click detection, so the OnClickListener set
    // in initViews still fires after ACTION_UP.
    return super.onTouchEvent(event);
  }

  public void setOnADWidgetItemClickListener(AdWidgetClickListener itemClickedListener) {
    this.itemClickListener = itemClickedListener;
  }

  /**
   * Views are built by the delegated constructor before widgetType is assigned; the listeners read
   * widgetType at click time, so they still see this value.
   */
  public AdInfoLayout(Context context, int widgetType) {
    this(context, null);
    this.widgetType = widgetType;
  }

  private void initViews(Context context) {
    isPortrait = DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT;

    // 添加点击事件
    setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (itemClickListener != null) {
          AdRequestInfo adRequestInfo = new AdRequestInfo();
          try {
            // Float coordinates are truncated by the casts, e.g. 120.7 becomes 120. If anything
            // here throws, the empty AdRequestInfo from above is still passed on, so the listener
            // never receives null.
            adRequestInfo = AdRequestInfo.create((int) rawUpX, (int) rawUpY, (int) upX, (int) upY, false, AdConstants.AdClickType.CLICK).setWidgetType(widgetType)
                .setHandlerJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
            MobileAdUtils.fillClickStatus(v, adRequestInfo);
          } catch (Throwable e) {}
          itemClickListener.onWidgetClick(v, adRequestInfo);
        }
      }
    });

    adIconView = new AdClickFrameView(context, DensityUtils.dip2px(context, 13f));
    adIconView.setScaleType(ImageView.ScaleType.FIT_XY);
    // On a density-3 screen this gives about 175 px in portrait (58.3 × 3) and about 146 px in
    // landscape (48.6 × 3).
    int iconSize = (isPortrait ? DensityUtils.dip2px(context, 58.3f) : DensityUtils.dip2px(context, 48.6f));

    LayoutParams iconViewParam = new LayoutParams(iconSize ,iconSize);

    adIconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
      @Override public void onWidgetClick(View widgetView, AdRequestInfo requestInfo) {
        if (itemClickListener != null) {
          // The icon's request has its widget type overwritten so upstream sees this panel's type,
          // not the child's.
          requestInfo.setWidgetType(widgetType);
          itemClickListener.onWidgetClick(widgetView, requestInfo);
        }
      }
    });
    titleView = new TextView(context);
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 12 dp; with max 5 ems and one line,
    // longer names end in an ellipsis.
    titleView.setTextSize(1, 12f);
    titleView.setMaxEms(5);
    titleView.setMaxLines(1);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 216)));
    LayoutParams titleViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    titleViewParam.topMargin = DensityUtils.dip2px(context, 6f);

    actionButton = new ForwardClickView(context);
    actionButton.setBackground(
        DrawableUtils.createRoundRectDrawable(context, 12f, XorStringDecoder.decodeXor(new byte[]{}, 231)));
    actionButton.setTextSize(1, 13f);
    actionButton.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37)));
    actionButton.setGravity(Gravity.CENTER);
    actionButton.setIncludeFontPadding(false);
    LayoutParams actionButtonParam = new LayoutParams(DensityUtils.dip2px(context, 67f), DensityUtils.dip2px(context, 24f));
    actionButtonParam.topMargin = DensityUtils.dip2px(context, 6f);
    // Portrait gets an 8 dp gap above the button, landscape 6 dp.
    if (isPortrait) {
      actionButtonParam.topMargin = DensityUtils.dip2px(context, 8f);
    } else {
      actionButtonParam.topMargin = DensityUtils.dip2px(context, 6f);
    }
    actionButton.setOnADWidgetClickListener(new AdWidgetClickListener() {
      @Override public void onWidgetClick(View widgetView, AdRequestInfo requestInfo) {
        if (itemClickListener != null && requestInfo != null) {
          requestInfo.setWidgetType(widgetType);
          itemClickListener.onWidgetClick(widgetView, requestInfo);
        }
      }
    });
    // Insertion order sets the vertical stacking: icon on top, then title, then button.
    addView(adIconView, iconViewParam);
    addView(titleView, titleViewParam);
    addView(actionButton, actionButtonParam);
  }

  public AdInfoLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }
  public AdInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.touchInfo = new TouchInfo();
    // Orientation and gravity are set before initViews adds the children, which are laid out top
    // to bottom and centred.
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
    initViews(context);
  }

  public void bindAdInfo(AdItem adItem) {
    // A null item leaves whatever was bound before untouched.
    if (adItem == null) {
      return;
    }
    final String realSrc = AdInfoUtils.getAdIconUrl(adItem);
    final String appName = AdInfoUtils.getAdAppName(adItem);
    String promptWord = AdInfoUtils.getButtonTextByState(getContext(), adItem);
    // Icons whose source has this suffix go through the image loader instead of the bitmap cache
    boolean needsAsyncLoad = (!TextUtils.isEmpty(realSrc) && realSrc.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209)));

    if (!needsAsyncLoad) {
      // Synchronous lookup on the calling thread; on a cache miss a bundled asset bitmap is shown
      // instead of leaving the icon blank.
      Bitmap iconBitmap = DiskCache.getInstance().decodeBitmap(realSrc);
      if (iconBitmap == null) {
        adIconView.setImageBitmap(AssetBitmapUtil.loadBitmap(getContext(), XorStringDecoder.decodeXor(new byte[]{}, 71)));
      } else {
        adIconView.setImageBitmap(iconBitmap);
      }
    } else {
      AdImageLoader.getInstance().loadImageWithListener(realSrc, new ImageLoadCallback() {
        @Override public void onLoaded(final String url, final Bitmap bitmap) {
          // Loader callbacks are posted to the view's queue so the icon is updated on the UI
          // thread.
          post(new SafeRunnable() {
            @Override public void safelyRun() {
              adIconView.setImageBitmap(bitmap);
            }
          });
        }

        @Override public void onFileLoaded(final String url, final byte[] bytes, final File file) {
          post(new SafeRunnable() {
            @Override public void safelyRun() {
              // File results pass the raw bytes and file to the icon view rather than a decoded
              // bitmap.
              adIconView.setImageData(bytes, file);
            }
          });
        }

        @Override public void onFailed(VivoAdError reason) {
          post(new SafeRunnable() {
            @Override public void safelyRun() {
              // A failed load falls back to a bundled asset image.
              adIconView.setImageBitmap(AssetBitmapUtil.loadBitmap(getContext(), XorStringDecoder.decodeXor(new byte[]{}, 220)));
            }
          });
        }
      });
    }
    // Title and button text are set at once on both paths, so in the async case they can appear
    // before the icon arrives.
    titleView.setText(appName);
    actionButton.setText(promptWord);
  }
}
