/*
 * Picks one identifier source for the running device and reads an id through it, and separately
 * gathers five integer fields from the last battery broadcast. The Context constructor lowercases
 * Build.MANUFACTURER and tests it against a fixed series of decoded fragments; the first fragment
 * it contains decides which IdSource subclass is built and kept in reader. No match or a null
 * context leaves reader null. getOaid asks that reader for the id, or returns an empty string when
 * there is none, while getBatteryStatus is static and depends only on ContextHolder.context.
 */
package com.vivo.mobilead.antifraud.oaid;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.util.HashMap;
import java.util.Map;

public class OaidHelper {
   private static final long timeoutMillis = 150L;
   private Context context;
   private IdSource reader;

   /**
    * The no-argument constructor leaves context and reader null, so getOaid on such an instance
    * always returns an empty string.
    */
   public OaidHelper() {
   }

   public OaidHelper(Context context) {
      this.context = context;
      IdSource source;
      // A null context skips every manufacturer check and ends with a null reader.
      if (context != null) {
         // pick the id source matching the device manufacturer
         String manufacturer = Build.MANUFACTURER.toLowerCase();
         // contains() is a substring test, so if the manufacturer string held two fragments, the
         // earlier branch wins.
         if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7))) {
            source = new OaidServiceSource(context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 90))) {
            source = new VendorOaidReaderB(context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 119))) {
            source = new VendorOaidReaderC(context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 127))) {
            source = new CursorSource(context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 43))) {
            source = new ProviderCallSource(context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36))) {
            source = new VendorOaidReaderF(context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221))) {
            source = new VendorOaidReaderG(context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 250))) {
            source = new VendorOaidReaderH(context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 176))) {
            source = new ProviderOaidReader(context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 30))) {
            source = new ReflectOaidReader(context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 64))) {
            source = new ServiceOaidReader(context);
         } else {
            // An unrecognised manufacturer gives a null reader rather than a default source.
            source = null;
         }
      } else {
         source = null;
      }
      this.reader = source;
   }

   /**
    * Repeats the constructor's selection on demand, building a fresh source on each call, or
    * returning null for a null context or no match.
    */
   private IdSource selectReader() {
      if (this.context == null) {
         return null;
      } else {
         String manufacturer = Build.MANUFACTURER.toLowerCase();
         if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 158))) {
            return new OaidServiceSource(this.context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209))) {
            return new VendorOaidReaderB(this.context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 55))) {
            return new VendorOaidReaderC(this.context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239))) {
            return new CursorSource(this.context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 0))) {
            return new ProviderCallSource(this.context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 66))) {
            return new VendorOaidReaderF(this.context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 62))) {
            return new VendorOaidReaderG(this.context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174))) {
            return new VendorOaidReaderH(this.context);
         } else if (manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 96))) {
            return new ProviderOaidReader(this.context);
         } else if (manufacturer.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174))) {
            return new ReflectOaidReader(this.context);
         } else {
            return manufacturer.contains(XorStringDecoder.decodeXor(new byte[]{}, 128)) ? new ServiceOaidReader(this.context) : null;
         }
      }
   }

   /**
    * Returns a map that is either empty or holds exactly five entries: empty when
    * ContextHolder.context is null, when no sticky intent is available, or when reading it throws.
    */
   public static Map<String, Integer> getBatteryStatus() {
      Map<String, Integer> status = new HashMap<>();
      Context context = ContextHolder.context;
      if (context == null) {
         return status;
      }
      // Declared outside the try so the map is filled only after every read has succeeded.
      int firstValue;
      int secondValue;
      int thirdValue;
      int fourthValue;
      int fifthValue;
      try {
         // sticky broadcast: registering a null receiver returns the last intent
         Intent intent = context.registerReceiver(null, new IntentFilter(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122)));
         if (intent == null) {
            return status;
         }
         firstValue = intent.getIntExtra(XorStringDecoder.decodeXor(new byte[]{}, 55), 0);
         secondValue = intent.getIntExtra(XorStringDecoder.decodeXor(new byte[]{}, 56), 0);
         // Unlike the other four extras, a missing third value defaults to 100 rather than 0, so
         // an intent without it still yields a full map with 100 under that key.
         thirdValue = intent.getIntExtra(XorStringDecoder.decodeXor(new byte[]{}, 222), 100);
         fourthValue = intent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 184), 0);
         fifthValue = intent.getIntExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 42), 0);
      } catch (Exception e) {
         return status;
      }

      // HashMap keeps no insertion order, so callers must look values up by key.
      status.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), firstValue);
      status.put(XorStringDecoder.decodeXor(new byte[]{}, 140), secondValue);
      status.put(XorStringDecoder.decodeXor(new byte[]{}, 252), thirdValue);
      status.put(XorStringDecoder.decodeXor(new byte[]{}, 180), fourthValue);
      status.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219), fifthValue);
      return status;
   }

   public final String getOaid() {
      // Passes 150, the same figure as timeoutMillis, to the stored source; the source is chosen
      // once in the constructor and never reselected.
      return this.reader == null ? "" : this.reader.readId(150L);
   }
}
