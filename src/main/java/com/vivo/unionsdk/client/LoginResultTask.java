/*
 * Opens a client URL in the login request's activity and then reports one event; the task keeps
 * the LoginRequest it was built with and reads the activity from that request's runnable each time
 * it runs.
 */
package com.vivo.unionsdk.client;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;

import com.vivo.unionsdk.account.LoginManager;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.SafetyTask;

class LoginResultTask extends SafetyTask {
   final LoginRequest loginRequest;

   @Override
   public void doTask() {
      // The URL is opened before the event is reported, so the report follows the open attempt on
      // the same activity.
      LoginManager.getInstance().openClientUrl(this.loginRequest.runnable.activity, StringDecryptor.decode(new byte[]{}, 192), 0);
      Activity activity = this.loginRequest.runnable.activity;
      String[] eventValues = new String[]{StringDecryptor.decode(new byte[]{}, 17)};
      ReportHelper2.reportEvent(activity, XorStringDecoder.decode(new byte[]{}, 113), eventValues);
   }

   public LoginResultTask(LoginRequest loginRequest) {
      this.loginRequest = loginRequest;
   }
}
