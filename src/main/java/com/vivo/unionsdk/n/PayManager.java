/*
 * Runs one payment at a time. pay or payWithMode clears the previous run, stores the order and
 * callback, builds a query map from the order, the account fields and the client version, and
 * opens the resulting address through LoginManager. While that page is open, setPayResult records
 * an outcome; finishPay then hands it to the callback, reports it and clears the run. reopenPayUrl
 * opens the same address again and raises a counter, so that many later finishPay calls are
 * swallowed before one delivers. All state sits in one lazily created shared instance, and only
 * getInstance is synchronized.
 */
package com.vivo.unionsdk.n;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.net.CookieHelper;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

public class PayManager {
   // Number of times the pay page was reopened; each pending close is skipped before delivering a result.
   private int pendingCount;
   /**
    * Picks one of two values for the pay-mode parameter in both pay methods. reset does not touch
    * it, so it stays in force until setUseSdkPay changes it.
    */
   private boolean useSdkPay;
   /**
    * Kept so reopenPayUrl can open exactly the address the last pay call built.
    */
   private String payUrl;
   /**
    * Filled by setPayResult and consumed by finishPay; null means no outcome has arrived yet.
    */
   private OrderResultInfo payResult;
   private static PayManager instance = null;
   /**
    * Supplies the account fields added to every address. It survives reset and is dropped only by
    * release or replaced by the two setters.
    */
   private PayAccountInfo payConfig;
   /**
    * reset leaves this in place, so the last callback stays referenced after a run ends.
    */
   private VivoPayCallback payCallback;
   private VivoPayInfo payInfo;
   private boolean paying;

   /**
    * Synchronized so two threads that both see null on first use still share one instance.
    */
   public synchronized static PayManager getInstance() {
      if (instance == null) {
         instance = new PayManager();
      }

      return instance;
   }

   /**
    * Clears only the per-run fields; payConfig, payCallback and useSdkPay carry over to the next
    * run.
    */
   private void reset() {
      this.paying = false;
      this.payResult = null;
      this.payUrl = null;
      this.payInfo = null;
      this.pendingCount = 0;
   }

   public boolean isPaying() {
      return this.paying;
   }

   /**
    * After this, pays send no account fields until setConfig or setConfigFromJson supplies new
    * ones.
    */
   public void release() {
      this.reset();
      this.payConfig = null;
   }

   private void reportPayStart(Context context) {
      String[] eventParams = new String[]{StringDecryptor.decodeAndDecrypt(new byte[]{}, 145)};
      ReportHelper2.reportEvent(context, XorStringDecoder.decode(new byte[]{}, 121), eventParams);
   }

   public void setConfigFromJson(String json) {
      this.payConfig = CookieHelper.parseUserInfo(json);
   }

   /**
    * A null record leaves both the current config and LoginManager's account unchanged.
    */
   public void setConfig(AccountRecord record) {
      if(record == null) {
         return;
      }

      this.payConfig = new PayAccountInfo(record.getAccountId(), record.getAccountId(), record.getSessionKey());
      LoginManager.getInstance().setAccountInfo(record);
   }

   /**
    * Any run in progress is discarded by reset without its callback being called. activity and
    * info must be non-null.
    */
   public void pay(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
      this.reset();
      this.payCallback = callback;
      this.payInfo = info;
      ReportHelper2.reportPay(activity, info);
      Map params = info.toMapParams();
      params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22), XorStringDecoder.decode(new byte[]{}, 39));
      String orderAmount = info.getOrderAmount();
      params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 34), orderAmount);
      String productDesc = info.getProductDesc();
      params.put(XorStringDecoder.decode(new byte[]{}, 174), productDesc);
      params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 18), XorStringDecoder.decode(new byte[]{}, 126));
      // Adds one of two fixed pairs, depending on whether the order already has a transaction
      // number (null and empty both count as none).
      if(TextUtils.isEmpty(info.getTransNo())) {
         params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59), StringDecryptor.decodeAndDecrypt(new byte[]{}, 93));
      } else {
         params.put(XorStringDecoder.decode(new byte[]{}, 35), XorStringDecoder.decode(new byte[]{}, 174));
      }

      this.addAccountParams(params);
      String packageVersion = Helpers.formatPackageVersion(activity);
      params.put(XorStringDecoder.decode(new byte[]{}, 231), packageVersion);
      params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 177), XorStringDecoder.decode(new byte[]{}, 102));
      // urlParams is the same map as params, so the pay-mode pair ends up in the same query.
      Map urlParams = params;
      String payModeKey = XorStringDecoder.decode(new byte[]{}, 227);
      String payModeValue;
      if(this.useSdkPay) {
         payModeValue = StringDecryptor.decodeAndDecrypt(new byte[]{}, 174);
      } else {
         payModeValue = XorStringDecoder.decode(new byte[]{}, 196);
      }

      urlParams.put(payModeKey, payModeValue);
      Map<String, String> extraMap = info.getExtraMap();
      // The extra pair is added only when the order carries an extra map containing the marker
      // key; otherwise the query has no such parameter.
      if(extraMap != null && extraMap.containsKey(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160))) {
         Object extraValue = extraMap.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 20));
         params.put(XorStringDecoder.decode(new byte[]{}, 192), extraValue);
      }

      this.payUrl = UrlHelpers.appendParams(XorStringDecoder.decode(new byte[]{}, 52), params);
      // Set before the page opens, so isPaying already reports true while it is shown.
      this.paying = true;
      LoginManager.getInstance().openClientUrl(activity, this.payUrl, 1);
      this.reportPayStart(activity.getApplicationContext());
   }

   /**
    * Adds nothing when the map is null or no account config is held.
    */
   private void addAccountParams(Map<String, String> params) {
      if(params != null) {
         if(this.payConfig == null) {
            return;
         }

         String accountId = this.payConfig.getAccountId();
         params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 188), accountId);
         String name = this.payConfig.getName();
         params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), name);
         String mobile = this.payConfig.getMobile();
         params.put(XorStringDecoder.decode(new byte[]{}, 220), mobile);
      }

   }

   /**
    * Follows the same steps as pay, but also sends mode as a decimal string (mode 3 becomes "3")
    * and skips the extra-map step.
    */
   public void payWithMode(Activity activity, VivoPayInfo info, VivoPayCallback callback, int mode) {
      this.reset();
      this.payCallback = callback;
      this.payInfo = info;
      ReportHelper2.reportPay(activity, info);
      Map<String, String> params = info.toMapParams();
      params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), StringDecryptor.decodeAndDecrypt(new byte[]{}, 195));
      String modeValue = String.valueOf(mode);
      params.put(XorStringDecoder.decode(new byte[]{}, 49), modeValue);
      String orderAmount = info.getOrderAmount();
      params.put(XorStringDecoder.decode(new byte[]{}, 111), orderAmount);
      String productDesc = info.getProductDesc();
      params.put(XorStringDecoder.decode(new byte[]{}, 234), productDesc);
      params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 73), XorStringDecoder.decode(new byte[]{}, 21));
      if(TextUtils.isEmpty(info.getTransNo())) {
         params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 45), XorStringDecoder.decode(new byte[]{}, 108));
      } else {
         params.put(XorStringDecoder.decode(new byte[]{}, 200), XorStringDecoder.decode(new byte[]{}, 176));
      }

      this.addAccountParams(params);
      String packageVersion = Helpers.formatPackageVersion(activity);
      params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 194), packageVersion);
      params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 52), StringDecryptor.decodeAndDecrypt(new byte[]{}, 79));
      Map urlParams = params;
      String payModeKey = StringDecryptor.decodeAndDecrypt(new byte[]{}, 116);
      String payModeValue;
      if(this.useSdkPay) {
         payModeValue = XorStringDecoder.decode(new byte[]{}, 144);
      } else {
         payModeValue = StringDecryptor.decodeAndDecrypt(new byte[]{}, 9);
      }

      urlParams.put(payModeKey, payModeValue);
      this.payUrl = UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 197), params);
      this.paying = true;
      LoginManager.getInstance().openClientUrl(activity, this.payUrl, 1);
      this.reportPayStart(activity.getApplicationContext());
   }

   /**
    * Acts only while a run is active. For example, after two reopens the first two finishPay calls
    * lower the count from 2 to 1 to 0, and the third delivers the result.
    */
   public void reopenPayUrl(Activity activity) {
      if(!TextUtils.isEmpty(this.payUrl) && this.payInfo != null) {
         ++this.pendingCount;
         LoginManager.getInstance().openClientUrl(activity, this.payUrl, 1);
      }

   }

   /**
    * Ignored when no run is active or no callback is set. A later call overwrites an earlier
    * result, and the price always comes from the stored order, not from the caller.
    */
   public void setPayResult(int resultCode, String cpOrderNumber, String transNo) {
      if(this.payInfo != null) {
         if(this.payCallback != null) {
            String message = XorStringDecoder.decode(new byte[]{}, 68) + resultCode + StringDecryptor.decodeAndDecrypt(new byte[]{}, 248) + cpOrderNumber + XorStringDecoder.decode(new byte[]{}, 138) + transNo;
            LOG.d(XorStringDecoder.decode(new byte[]{}, 134), message);
            this.payResult = (new OrderResultInfo.Builder()).transNo(transNo).cpOrderNumber(cpOrderNumber).productPrice(this.payInfo.getOrderAmount()).resultCode(resultCode).build();
         }

      }
   }

   /**
    * Must be called only while a run started by pay or payWithMode is active, because it reads
    * payInfo and payCallback directly.
    */
   public void finishPay(Context context) {
      if(this.pendingCount > 0) {
         --this.pendingCount;
      } else {
         // No result was delivered: report the pay as failed.
         if(this.payResult == null) {
            // Uses the order's own numbers with result code -1, so the callback still gets a
            // complete record.
            OrderResultInfo defaultResult = (new OrderResultInfo.Builder()).transNo(this.payInfo.getTransNo()).cpOrderNumber(this.payInfo.getCpOrderNo()).productPrice(this.payInfo.getOrderAmount()).resultCode(-1).build();
            this.payResult = defaultResult;
         }

         this.payCallback.onVivoPayResult(this.payResult.getResultCode(), this.payResult);
         this.reportPayResult(context, this.payResult.getResultCode(), this.payInfo.getTransNo());
         String message = XorStringDecoder.decode(new byte[]{}, 177) + this.payResult.getResultCode() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 83) + this.payResult.getTransNo();
         LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), message);
         // Clearing the run here means late setPayResult calls are ignored until the next pay.
         this.reset();
      }
   }

   /**
    * The event carries a fixed label, the result code as a decimal string and the order's
    * transaction number.
    */
   private void reportPayResult(Context context, int resultCode, String transNo) {
      String[] eventParams = new String[]{XorStringDecoder.decode(new byte[]{}, 127), String.valueOf(resultCode), transNo};
      ReportHelper2.reportEvent(context, XorStringDecoder.decode(new byte[]{}, 175), eventParams);
   }

   /**
    * Takes effect from the next pay or payWithMode call; an address already built is unchanged.
    */
   public void setUseSdkPay(boolean useSdkPay) {
      this.useSdkPay = useSdkPay;
   }
}
