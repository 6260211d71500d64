/*
 * Runs a page preload with a caller-set timeout and makes sure a timeout or failure reaches the
 * listener as one 402110 error on the main thread. safelyRun submits a PreloadTask that carries a
 * TimedAdRequestCallback wrapping this request, then blocks on its Future. The callbackSent flag
 * is shared with that callback through the static accessors, so whichever side reports first can
 * stop the other from reporting too.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.net.AdLoadListener;
import com.vivo.mobilead.net.PreloadTask;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class TimedAdRequest extends SafeRunnable {
   final AdItem adItem;
   final String url;
   final AdLoadListener listener;
   /**
    * Milliseconds passed to Future.get.
    */
   final long timeout;
   // Ensures the listener gets at most one result.
   private boolean callbackSent = false;

   public TimedAdRequest(AdItem adItem, String url, AdLoadListener listener, long timeout) {
      this.adItem = adItem;
      this.url = url;
      this.listener = listener;
      this.timeout = timeout;
   }

   public static boolean isCallbackSent(TimedAdRequest request) {
      return request.callbackSent;
   }

   public void safelyRun() {
      // An empty id is used when there is no ad item.
      String adId = this.adItem != null?this.adItem.getTargetUrl():"";
      PreloadTask preload = new PreloadTask(adId, this.url, new TimedAdRequestCallback(this));
      Future future = AsyncExecutor.submit(preload);

      try {
         // The returned value is discarded; a result that arrives in time is left to the callback
         // given to PreloadTask.
         future.get(this.timeout, TimeUnit.MILLISECONDS);
      } catch (Exception e) {
         Logger.logVerbose(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208), StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
         // Skips the error if a result was already sent, and sets the flag before posting so only
         // one error is queued.
         if(!this.callbackSent) {
            this.callbackSent = true;
            AsyncExecutor.postToMainThread(new SafeRunnable() {
               public void safelyRun() {
                  String configName = "";
                  String message = "";
                  int[] pageIds = null;
                  if(TimedAdRequest.this.adItem != null) {
                     configName = TimedAdRequest.this.adItem.getConfigName();
                     message = TimedAdRequest.this.adItem.getIconUrl();
                     pageIds = TimedAdRequest.this.adItem.getPageIds();
                  }

                  // The listener is not checked for null here; requestWithTimeout never creates a
                  // request without one.
                  TimedAdRequest.this.listener.onError(new AdError(402110, XorStringDecoder.decodeXor(new byte[]{}, 25), configName, message, pageIds));
               }
            });
         }
      }

   }

   /**
    * Stores the flag and returns the same value it was given.
    */
   public static boolean setCallbackSent(TimedAdRequest request, boolean sent) {
      request.callbackSent = sent;
      return sent;
   }

}
