/*
 * Static helpers for ad views that fall into three groups. The first measures how much of a view
 * is on screen and reads the ad data or container tagged on it. The second builds rounded
 * backgrounds and the web and animated component views. The third preloads ad pages and media on
 * background threads through AsyncExecutor. The preload helpers wait a bounded time on a submitted
 * PreloadTask or DownloadTask and only log failures. The exception is loadAdWithCallback, which
 * always posts its result or its 402122 error to the main thread.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdDescriptor;
import com.vivo.ad.model.AdDetailInfo;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobad.R;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.net.AdLoadListener;
import com.vivo.mobilead.net.DownloadTask;
import com.vivo.mobilead.net.HttpRequest;
import com.vivo.mobilead.net.PreloadTask;
import com.vivo.mobilead.net.RequestException;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.LightComponentListener;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.unified.base.view.appinfo.LightComponentView;
import com.vivo.mobilead.unified.base.view.overlay2.AdWebView;
import com.vivo.mobilead.util.imageloader.AdImageLoader;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AdViewUtils {
   private static final AtomicInteger idSequence = new AtomicInteger(1);

   /**
    * Delegates to View.generateViewId, which hands out ids that do not clash with ids generated
    * for resources.
    */
   public static int newViewId() {
      return View.generateViewId();
   }

   /**
    * The instanceof check also covers a missing tag, so null comes back for a null view, an absent
    * tag or a tag of another type.
    */
   public static ViewGroup getRegisteredContainer(View view) {
      if(view == null) {
         return null;
      } else {
         Object val = view.getTag(R.id.view_tag_register_view);
         return val instanceof VivoNativeAdContainer?(VivoNativeAdContainer)val:null;
      }
   }

   /**
    * Gives the lesser of the visible width and height percentages. For a 200x100 view showing
    * 150x100, that is min(75, 100) = 75. It returns 0 when the view is detached, hidden, fully
    * clipped or has a zero width or height.
    */
   public static int getLocalVisiblePercent(View view) {
      if(view != null && view.isAttachedToWindow() && view.isShown()) {
         Rect rect = new Rect();
         if(!view.getLocalVisibleRect(rect)) {
            return 0;
         } else {
            int visibleWidth = rect.width();
            int visibleHeight = rect.height();
            float width = (float)view.getWidth();
            float height = (float)view.getHeight();
            return width != 0.0F && height != 0.0F?Math.min(Math.round((float)visibleWidth / width * 100.0F), Math.round((float)visibleHeight / height * 100.0F)):0;
         }
      } else {
         return 0;
      }
   }

   /**
    * Divides visible area by measured area, giving a fraction rather than a percent. For example,
    * 100x100 visible of a 200x100 view gives 10000 / 20000 = 0.5. It uses measured sizes, whereas
    * getLocalVisiblePercent uses laid-out width and height.
    */
   public static float getGlobalVisibleRatio(View view) {
      float percent = 0.0F;
      if(view != null && view.isAttachedToWindow() && view.isShown()) {
         Rect rect = new Rect();
         if(!view.getGlobalVisibleRect(rect)) {
            return 0.0F;
         } else {
            int visibleArea = rect.width() * rect.height();
            int totalArea = view.getMeasuredWidth() * view.getMeasuredHeight();
            percent = (float)visibleArea / (float)totalArea;
            return percent;
         }
      } else {
         return 0.0F;
      }
   }

   /**
    * Fills left, top, right, bottom in window coordinates, or four -999 values for a null view.
    * The result of getGlobalVisibleRect is not checked, so bounds are filled even when the view is
    * not visible.
    */
   public static int[] getGlobalVisibleBounds(View view) {
      int[] bounds = new int[4];
      Rect rect = new Rect();
      if(view == null) {
         bounds[0] = -999;
         bounds[1] = -999;
         bounds[2] = -999;
         bounds[3] = -999;
         return bounds;
      } else {
         view.getGlobalVisibleRect(rect);
         bounds[0] = rect.left;
         bounds[1] = rect.top;
         bounds[2] = rect.right;
         bounds[3] = rect.bottom;
         return bounds;
      }
   }

   /**
    * Looks the name up in the SDK context's package. It gives 0 when there is no context or no
    * resources, and getIdentifier also gives 0 when no such resource exists.
    */
   public static int getResourceId(String resourceName) {
      if(SdkManager2.getInstance().getContext() != null && SdkManager2.getInstance().getContext().getResources() != null) {
         Resources resources = SdkManager2.getInstance().getContext().getResources();
         String packageName = SdkManager2.getInstance().getContext().getPackageName();
         return resources.getIdentifier(resourceName, StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), packageName);
      } else {
         return 0;
      }
   }

   /**
    * A resource id of 0 means the lookup failed, so the tag is read only for a real id. Null comes
    * back unless that tag holds an AdItem.
    */
   public static AdItem getAdModelTag(View view) {
      if(view == null) {
         return null;
      } else {
         int adtag = getResourceId(XorStringDecoder.decodeXor(new byte[]{}, 117));
         if(adtag != 0) {
            Object obj = view.getTag(adtag);
            if(obj instanceof AdItem) {
               return (AdItem)obj;
            }
         }

         return null;
      }
   }

   /**
    * Background with a 12dp corner radius. Color.parseColor throws IllegalArgumentException if the
    * decoded text is not a color it recognises.
    */
   public static Drawable createRoundedDrawable(Context context) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setCornerRadius((float)DensityUtils.dip2px(context, 12.0F));
      drawable.setColor(Color.parseColor(XorStringDecoder.decodeXor(new byte[]{}, 215)));
      return drawable;
   }

   /**
    * Preloads up to five URLs: content id, download detail, SDK config detail, share URL and page
    * URL. Each empty or absent one is skipped. Equal URLs are not deduplicated, so each is
    * preloaded again. The item must be non-null.
    */
   public static void preloadAdAssets(AdItem item) {
      if(!TextUtils.isEmpty(item.getContentId())) {
         preloadAsset(item.getContentId(), item);
      }

      AdDescriptor desc = item.getDownloadInfo();
      if(desc != null && !TextUtils.isEmpty(desc.getDetailUrl())) {
         preloadAsset(desc.getDetailUrl(), item);
      }

      // Reuses the same descriptor variable for the second AdDescriptor.
      desc = item.getSdkConfig();
      if(desc != null && !TextUtils.isEmpty(desc.getDetailUrl())) {
         preloadAsset(desc.getDetailUrl(), item);
      }

      AdDetailInfo detail = item.getExtInfo();
      if(detail != null && !TextUtils.isEmpty(detail.getShareUrl())) {
         preloadAsset(detail.getShareUrl(), item);
      }

      if(!TextUtils.isEmpty(item.getPageUrl())) {
         preloadAsset(item.getPageUrl(), item);
      }

   }

   /**
    * Both axes must reach minPercent. For a 300x200 measured view showing 300x150, the percentages
    * are 100 and 75, so 50 passes and 80 fails. The result of getLocalVisibleRect is not checked.
    */
   public static boolean isViewVisibleAtLeast(View view, int minPercent) {
      if(view != null && view.isAttachedToWindow() && view.isShown()) {
         Rect rect = new Rect();
         view.getLocalVisibleRect(rect);
         int visibleWidth = rect.width();
         int visibleHeight = rect.height();
         float viewWidth = (float)view.getMeasuredWidth();
         float viewHeight = (float)view.getMeasuredHeight();
         int widthPercentage = Math.round((float)visibleWidth / viewWidth * 100.0F);
         int heightPercentage = Math.round((float)visibleHeight / viewHeight * 100.0F);
         return widthPercentage >= minPercent && heightPercentage >= minPercent;
      } else {
         return false;
      }
   }

   /**
    * Color -1 is 0xFFFFFFFF, opaque white, with a 16dp corner radius.
    */
   public static Drawable createWhiteRoundedDrawable(Context context) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setCornerRadius((float)DensityUtils.dip2px(context, 16.0F));
      drawable.setColor(-1);
      return drawable;
   }

   /**
    * Runs the whole list in one background task and downloads items one after another, not in
    * parallel.
    */
   public static void preloadVideoList(final List<AdItem> list) {
      if(list != null && !list.isEmpty()) {
         AsyncExecutor.executeAsync(new Runnable() {
            public void run() {
               Iterator adIterator = list.iterator();

               // The nested loops just walk the iterator until it is exhausted, skipping null
               // items.
               while(true) {
                  while(true) {
                     AdItem adItem;
                     do {
                        if(!adIterator.hasNext()) {
                           return;
                        }

                        adItem = (AdItem)adIterator.next();
                     } while(adItem == null);

                     AdItem2 mainAd = adItem.getMainAd();
                     // Downloads only a renderable main ad whose title is not already a second
                     // entry in the disk cache, so cached media is not fetched again.
                     if(mainAd != null && mainAd.canRender() && !DiskCache.getInstance().hasSecondEntry(mainAd.getTitle())) {
                        DownloadTask downloadTask = new DownloadTask(mainAd.getTitle(), null);
                        HttpRequest request = new HttpRequest(downloadTask);

                        try {
                           // Runs synchronously on this worker; a failure is logged and the loop
                           // moves on to the next item.
                           request.execute();
                        } catch (RequestException e) {
                           Logger.logException(e);
                        }
                     }
                  }
               }
            }
         });
      }
   }

   /**
    * Preloads only the download detail URL, one of the targets that preloadAdAssets covers.
    */
   public static void preloadEndCard(AdItem item) {
      AdDescriptor desc = item.getDownloadInfo();
      if(desc != null && !TextUtils.isEmpty(desc.getDetailUrl())) {
         preloadAsset(desc.getDetailUrl(), item);
      }

   }

   /**
    * When the item has the manager enabled, the URL goes to the image loader. Otherwise a worker
    * submits a PreloadTask to another thread and waits up to 800 ms. Timeouts, interruptions and
    * task failures all reach the catch and are only logged. Future.get with a timeout does not
    * cancel the task, so the preload may keep running after the wait ends.
    */
   private static void preloadAsset(final String url, AdItem item) {
      if(item.isManagerEnabled()) {
         AdImageLoader.getInstance().loadImage(url);
      } else {
         AsyncExecutor.executeAsync(new SafeRunnable() {
            public void safelyRun() {
               PreloadTask preload = new PreloadTask(XorStringDecoder.decodeXor(new byte[]{}, 75), url, null);
               Future future = AsyncExecutor.submit(preload);

               int resultCode;
               try {
                  // Unboxing a null result would throw, which also lands in the catch.
                  resultCode = ((Integer)future.get(800L, TimeUnit.MILLISECONDS)).intValue();
                  Logger.logVerbose(XorStringDecoder.decodeXor(new byte[]{}, 142), StringDecryptor.decodeAndDecrypt(new byte[]{}, 5) + resultCode);
                  if(resultCode == 0) {
                     Logger.logVerbose(XorStringDecoder.decodeXor(new byte[]{}, 187), XorStringDecoder.decodeXor(new byte[]{}, 117));
                  } else {
                     Logger.logVerbose(XorStringDecoder.decodeXor(new byte[]{}, 160), StringDecryptor.decodeAndDecrypt(new byte[]{}, 40));
                  }
               } catch (Exception e) {
                  Logger.logVerbose(XorStringDecoder.decodeXor(new byte[]{}, 37), StringDecryptor.decodeAndDecrypt(new byte[]{}, 35));
               }

            }
         });
      }

   }

   /**
    * Does nothing for an empty URL or a null listener, which lets TimedAdRequest call the listener
    * without a null check. The timeout is in milliseconds.
    */
   public static void requestWithTimeout(AdItem item, String url, long timeout, AdLoadListener listener) {
      if(!TextUtils.isEmpty(url) && listener != null) {
         AsyncExecutor.executeAsync(new TimedAdRequest(item, url, listener, timeout));
      }

   }

   /**
    * Every failure uses code 402122. That covers a missing item or page URL, a nonzero result, a
    * timeout and an exception. Every listener call, success or error, is posted to the main
    * thread.
    */
   public static void loadAdWithCallback(final AdItem adItem, final AdLoadListener listener) {
      if(adItem != null && !TextUtils.isEmpty(adItem.getPageUrl())) {
         AsyncExecutor.executeAsync(new SafeRunnable() {
            public void safelyRun() {
               PreloadTask preload = new PreloadTask(adItem.getTargetUrl(), adItem.getPageUrl(), null);
               Future future = AsyncExecutor.submit(preload);

               try {
                  // Waits a fixed 800 ms, unlike requestWithTimeout, which takes the limit from
                  // the caller. A result of 0 counts as loaded.
                  int resultCode = ((Integer)future.get(800L, TimeUnit.MILLISECONDS)).intValue();
                  Logger.logVerbose(XorStringDecoder.decodeXor(new byte[]{}, 91), StringDecryptor.decodeAndDecrypt(new byte[]{}, 199) + resultCode);
                  if(listener != null) {
                     if(resultCode == 0) {
                        AsyncExecutor.postToMainThread(new SafeRunnable() {
                           public void safelyRun() {
                              listener.onLoaded();
                           }
                        });
                     } else {
                        AsyncExecutor.postToMainThread(new SafeRunnable() {
                           public void safelyRun() {
                              String iconUrl = adItem.getIconUrl();
                              int[] pageId = adItem.getPageIds();
                              String message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 75);
                              AdError error = new AdError(402122, message, iconUrl, pageId);
                              error.setADID(adItem.getTargetUrl());
                              listener.onError(error);
                           }
                        });
                     }
                  }
               } catch (Exception e) {
                  // The error is built on the worker thread and only its delivery is posted.
                  // Without a listener the failure is only logged as a warning.
                  if(listener != null) {
                     String iconUrl = adItem.getIconUrl();
                     int[] pageIds = adItem.getPageIds();
                     String message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 181);
                     final AdError error = new AdError(402122, message, iconUrl, pageIds);
                     error.setADID(adItem.getTargetUrl());
                     AsyncExecutor.postToMainThread(new SafeRunnable() {
                        public void safelyRun() {
                           listener.onError(error);
                        }
                     });
                  } else {
                     Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 81), StringDecryptor.decodeAndDecrypt(new byte[]{}, 107) + e.getMessage());
                  }
               }

            }
         });
      } else if(listener != null) {
         AsyncExecutor.postToMainThread(new SafeRunnable() {
            public void safelyRun() {
               listener.onError(new AdError(402122, StringDecryptor.decodeAndDecrypt(new byte[]{}, 251), (String)null, (int[])null));
            }
         });
      }

   }

   @SuppressLint({"JavascriptInterface"})
   public static CommonWebView createLightWebView(Context context, AdItem adItem, String url, String stagingId, LightComponentListener lightComponentListener) {
      // The ad and staging id are bound before the URL starts loading.
      AdWebView mAdWebView = new AdWebView(context);
      mAdWebView.loadAd(adItem, stagingId);
      mAdWebView.loadUrl(url);
      mAdWebView.setLightComponentsListener(lightComponentListener);
      return mAdWebView;
   }

   /**
    * Binds the ad, then animates the property named by the decoded string from -80dp to 51dp over
    * 1200 ms. At density 2 that is -160 px to 102 px. The animation starts at once, before the
    * caller attaches the view.
    */
   public static LightComponentView createAnimatedComponent(AdItem item, Context context, AdWidgetClickListener listener, int widgetId) {
      LightComponentView mLightComponentView = LightComponentView.create(context);
      mLightComponentView.setScene(widgetId);
      mLightComponentView.bindAd(item);
      float[] offsets = new float[]{(float)(-DensityUtils.dip2px(context, 80.0F)), (float)DensityUtils.dip2px(context, 51.0F)};
      ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mLightComponentView, XorStringDecoder.decodeXor(new byte[]{}, 83), offsets);
      objectAnimator.setDuration(1200L);
      objectAnimator.start();
      mLightComponentView.setBtnClick(listener);
      return mLightComponentView;
   }

   /**
    * findViewWithTag returns the first match in the hierarchy. Nothing happens when the container
    * is null or no view carries the tag.
    */
   public static void removeTaggedView(ViewGroup container) {
      if(container != null) {
         String tag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 36);
         View taggedView = container.findViewWithTag(tag);
         if(taggedView != null) {
            container.removeView(taggedView);
         }
      }

   }
}
