/*
 * Implements the SDK client for game login, real-name lookup, payment, exit and missed-order
 * handling, mostly by passing calls on to LoginManager, PayManager, DataLoader and
 * MissOrderManager. initSdk must run first in the main process: it stores the context, appId and
 * start time that exit, jumpTo and the order methods read later. The missed-order methods also
 * need registerOrderResultEventHandler to have created the order handler. Several other calls
 * answer at once with fixed values, such as recharge, vibrate status, community info and secretary
 * handling.
 */
package com.vivo.unionsdk.client;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.loader.DataParser;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.LoadedData;
import com.vivo.unionsdk.net.CookieHelper;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VivoSdkImpl extends AbstractSdkClient {
   /**
    * Set only in the main-process branch of initSdk; registerOrderResultEventHandler throws while
    * it is still null.
    */
   private Context context;
   private String appId;
   /**
    * Start time in milliseconds, recorded in initSdk; the exit confirm handler subtracts it from
    * the current time to get the play duration.
    */
   private long startTime;
   /**
    * Created only by registerOrderResultEventHandler in the main process; while null,
    * queryOrderResult throws and reportOrderComplete does nothing.
    */
   private MissOrderManager orderHandler;

   /**
    * Result of the real-name query, filled by the parser in getRealNameInfo from two integer JSON
    * fields.
    */
   public static class RealNameResult extends LoadedData {
      int resultCode;
      int status;

      private RealNameResult() {
      }

      /**
       * Both conditions must hold: resultCode 200 with status 0 succeeds, while resultCode 200
       * with status -1 fails, as does resultCode 500 with status 1.
       */
      public boolean isSuccess() {
         return this.resultCode == 200 && this.status != -1;
      }

      public int getStatus() {
         return this.status;
      }

      public void setResultCode(int resultCode) {
         this.resultCode = resultCode;
      }

      public void setStatus(int status) {
         this.status = status;
      }
   }

   @Override
   public void initSdk(Context context, String appId, Map<String, String> extraInfo, SdkInitCallback callback, InitCallback initCallback) {
      super.initSdk(context, appId, extraInfo, callback, initCallback);
      // In a non-main process only a debug line is logged, so context, appId and startTime stay
      // unset in that process.
      if (this.notMainProcess) {
         LOG.d(XorStringDecoder.decode(new byte[]{}, 94), StringDecryptor.decode(new byte[]{}, 60));
      } else {
         LoginManager.getInstance().init(context, this.configInfo);
         this.context = context;
         this.appId = appId;
         AccountCache.getInstance().init(this.context);
         // Saved here so that exit can later report how long the game ran.
         this.startTime = System.currentTimeMillis();
         HashMap<String, String> reportMap = new HashMap<>();
         String startTimeText = String.valueOf(this.startTime);
         reportMap.put(XorStringDecoder.decode(new byte[]{}, 19), startTimeText);
         reportMap.put(StringDecryptor.decode(new byte[]{}, 162), XorStringDecoder.decode(new byte[]{}, 56));
         reportMap.put(XorStringDecoder.decode(new byte[]{}, 138), StringDecryptor.decode(new byte[]{}, 102));
         // Sends the start report with the start time and two fixed entries, using the app's own
         // package name.
         ReportHelper2.sendReport(reportMap, this.context, 1, this.context.getPackageName(), null);
      }
   }

   @Override
   public void login(Activity activity) {
      // Login work is handed to a worker thread; the calling thread returns at once.
      ThreadUtils.runOnWorkerThread(new LoginRunnable(this, activity));
   }

   @Override
   @Deprecated
   public void fillRealNameInfo(Activity activity, final FillRealNameCallback callback) {
   }

   @Override
   public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
      // Request parameters are the login name and account id from the record parsed for the
      // user-info URL, plus the general account parameters added by UrlHelpers.
      Map<String, String> loReportMap = new HashMap<>();
      AccountRecord record = CookieHelper.parseOrderInfo(ServerUrls.userInfoUrl);
      String loginName = record.getLoginName();
      loReportMap.put(StringDecryptor.decode(new byte[]{}, 159), loginName);
      String accountId = record.getAccountId();
      loReportMap.put(XorStringDecoder.decode(new byte[]{}, 196), accountId);
      UrlHelpers.appendAccountGeneralParams(activity, loReportMap);
      DataLoadListener callback1 = new DataLoadListener() {
         @Override
         public void onDataLoadSucceeded(LoadedData data) {
            VivoSdkImpl.RealNameResult realNameData = (VivoSdkImpl.RealNameResult)data;
            int realName = realNameData.getStatus();
            // On success the parsed status is passed with a fixed true; a non-success result takes
            // the same failure callback as a load error.
            if (realNameData.isSuccess()) {
               callback.onGetRealNameInfoSucc(true, realName);
            } else {
               callback.onGetRealNameInfoFailed();
            }

         }

         @Override
         public void onDataLoadFailed(LoadError error) {
            callback.onGetRealNameInfoFailed();
         }
      };
      DataParser parser = new DataParser() {
         @Override
         public LoadedData parseData(JSONObject object) {
            // Reads two integer fields from the response JSON into a new RealNameResult.
            VivoSdkImpl.RealNameResult info = new VivoSdkImpl.RealNameResult();
            int resultCode = JsonParser.getInt(object, StringDecryptor.decode(new byte[]{}, 43));
            int status = JsonParser.getInt(object, StringDecryptor.decode(new byte[]{}, 82));
            info.setResultCode(resultCode);
            info.setStatus(status);
            return info;
         }

         @Override
         public boolean ignorResultCodeCheck() {
            return true;
         }
      };
      DataLoader.load(StringDecryptor.decode(new byte[]{}, 202), loReportMap, callback1, parser);
   }

   @Override
   public void payV2(Activity activity, VivoPayInfo payinfo, VivoPayCallback callback) {
      PayManager.getInstance().pay(activity, payinfo, callback);
   }

   @Override
   public void payNowV2(Activity activity, VivoPayInfo payinfo, VivoPayCallback callback, int payType) {
      PayManager.getInstance().payWithMode(activity, payinfo, callback, payType);
   }

   @Override
   public void exit(Activity activity, final VivoExitCallback callback) {
      // With a null activity or callback no dialog is shown and no callback fires.
      if (activity != null && callback != null) {
         android.app.AlertDialog.Builder builder = (new android.app.AlertDialog.Builder(activity)).setTitle(XorStringDecoder.decode(new byte[]{}, 174));
         DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               // Cancel closes the dialog and only notifies the callback; nothing is released or
               // reported.
               dialog.cancel();
               callback.onExitCancel();
            }
         };
         builder.setNegativeButton(StringDecryptor.decode(new byte[]{}, 88), listener);
         DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.cancel();
               callback.onExitConfirm();
               // Confirm releases the pay manager, then reports exit time and duration: a start at
               // 1000 ms and a confirm at 61000 ms give a duration of 60000.
               PayManager.getInstance().release();
               long gameDuration = System.currentTimeMillis() - VivoSdkImpl.this.startTime;
               HashMap<String, String> reportMap = new HashMap<>();
               String exitTime = String.valueOf(System.currentTimeMillis());
               reportMap.put(StringDecryptor.decode(new byte[]{}, 30), exitTime);
               reportMap.put(StringDecryptor.decode(new byte[]{}, 225), XorStringDecoder.decode(new byte[]{}, 95));
               String durationText = String.valueOf(gameDuration);
               reportMap.put(XorStringDecoder.decode(new byte[]{}, 177), durationText);
               ReportHelper2.sendReport(reportMap, VivoSdkImpl.this.context, 1, VivoSdkImpl.this.context.getPackageName(), null);
            }
         };
         builder.setPositiveButton(StringDecryptor.decode(new byte[]{}, 123), listener1);
         // The dialog cannot be dismissed by back press or an outside touch, so the user must pick
         // one of the two buttons.
         Dialog dialog = builder.setCancelable(false).create();
         dialog.setCanceledOnTouchOutside(false);
         dialog.show();
      }
   }

   @Override
   public void recharge(Activity activity, VivoRechargeInfo info, VivoPayCallback callback) {
      // Recharge is not performed; the callback always gets code -11 with null data.
      callback.onVivoPayResult(-11, null);
   }

   @Override
   public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
      LoginManager.getInstance().registerCallback(activity, callback);
   }

   @Override
   public AccountRecord getUserInfo(String clientPkg) {
      return LoginManager.getInstance().getAccountInfo();
   }

   @Override
   public void queryVibrateStatus(VibrateStatusCallback callback) {
      // Always answers with status 3, without any lookup.
      callback.onReceivedVibrateStatus(3);
   }

   @Override
   public void jumpTo(VivoConstants.JumpType jumpType) {
      // The jump type is ignored; a short toast (duration 0) is shown on the context saved by
      // initSdk.
      Toast.makeText(this.context, XorStringDecoder.decode(new byte[]{}, 139), 0).show();
   }

   @Override
   public void queryOrderResult(String requestData) {
      // Querying orders before a handler is registered is an error.
      if (this.orderHandler == null) {
         throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 209));
      } else {
         final String orderResult = requestData;
         // The request is posted to the UI thread, and the event below is reported right after
         // posting, not after the request finishes.
         ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
               VivoSdkImpl.this.orderHandler.requestOrders(orderResult, VivoSdkImpl.this.appId);
            }
         });
         String[] eventValues = new String[]{StringDecryptor.decode(new byte[]{}, 52)};
         ReportHelper2.reportEvent(this.context, XorStringDecoder.decode(new byte[]{}, 15), eventValues);
      }
   }

   @Override
   public void registerOrderResultEventHandler(Context ctx, MissOrderEventHandler callback) {
      // Needs initSdk to have stored the context; in a non-main process the call does nothing.
      if (this.context == null) {
         throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 49));
      } else if (!this.notMainProcess) {
         // Registering a handler also switches PayManager to SDK payment.
         this.orderHandler = new MissOrderManager(this.context, callback);
         PayManager.getInstance().setUseSdkPay(true);
      }
   }

   @Override
   public void reportOrderComplete(List<String> processedOrderNumbers, boolean relaCheckSucess) {
      if (this.orderHandler != null) {
         // Reporting the orders is posted to the UI thread; the summary event below is built right
         // away on the calling thread.
         ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
               VivoSdkImpl.this.orderHandler.reportOrder(processedOrderNumbers, VivoSdkImpl.this.appId);
            }
         });
         StringBuilder ordersBuilder = new StringBuilder();

         // Joins the order numbers with a separator placed only between items: ["a","b","c"] gives
         // "a", sep, "b", sep, "c", with no trailing separator.
         for(int i = 0; i < processedOrderNumbers.size(); ++i) {
            ordersBuilder.append(processedOrderNumbers.get(i));
            if (i < processedOrderNumbers.size() - 1) {
               ordersBuilder.append(XorStringDecoder.decode(new byte[]{}, 55));
            }
         }

         // Whether the handler has already handled these orders picks which of the two event
         // values is reported.
         boolean nocallback = this.orderHandler.hasHandledOrder(processedOrderNumbers);
         // An empty list, or one whose entries are all empty strings, joins to an empty string and
         // reports no event.
         if (!TextUtils.isEmpty(ordersBuilder.toString())) {
            ReportHelper2.reportEvent(this.context, StringDecryptor.decode(new byte[]{}, 218), nocallback ? StringDecryptor.decode(new byte[]{}, 165) : StringDecryptor.decode(new byte[]{}, 191), ordersBuilder.toString());
         }

      }
   }

   @Override
   public void requestCommunityInfo(VivoCommunityCallback callback) {
      // Community info is never available: always false with two empty strings.
      callback.onCommunityResult(false, "", "");
   }

   @Override
   public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
      if (handler == null) {
         // A null handler is rejected; any other handler is told the secretary is disabled, with
         // code 4.
         throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 34));
      } else {
         handler.onSecretaryEnable(false, 4);
      }
   }
}
