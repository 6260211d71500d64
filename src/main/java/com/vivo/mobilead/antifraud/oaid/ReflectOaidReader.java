/*
 * Loads a class by a decoded name, creates it through its no-argument constructor, and calls a
 * decoded method on it that takes this Context, returning that method's string result.
 */
package com.vivo.mobilead.antifraud.oaid;

import app.codec.StringDecryptor;

import android.content.Context;

public final class ReflectOaidReader extends IdSource {
   private Context context;

   public ReflectOaidReader(Context context) {
      this.context = context;
   }

   @Override
   public final String readOaid() {
      Class<?> helperClass;
      Object helper;
      try {
         helperClass = Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50));
         helper = helperClass.newInstance();
      } catch (Exception e) {
         return "";
      }
      String methodName = StringDecryptor.decodeAndDecrypt(new byte[]{}, 53);
      try {
         // A missing method, a non-String result or an exception thrown inside the call is caught
         // here and ends in an empty string.
         return (String) helperClass.getMethod(methodName, Context.class).invoke(helper, this.context);
      } catch (Exception e) {
      }
      return "";
   }
}
