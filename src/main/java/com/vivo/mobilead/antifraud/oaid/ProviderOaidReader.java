/*
 * Reads an id string from a content provider: it queries a fixed decoded URI and takes the first
 * row's value in one decoded column. It returns an empty string when there is no resolver, no
 * cursor, no row or no such column.
 */
package com.vivo.mobilead.antifraud.oaid;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ProviderOaidReader extends IdSource {
   private Context context;

   public ProviderOaidReader(Context context) {
      this.context = context;
   }

   @Override
   public final String readOaid() {
      Uri uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93));
      ContentResolver resolver = this.context.getContentResolver();
      String id = "";
      if (resolver == null) {
         return "";
      } else {
         Cursor cursor = resolver.query(uri, null, null, null, null);
         if (cursor != null) {
            int column = cursor.getColumnIndex(XorStringDecoder.decodeXor(new byte[]{}, 84));
            // getColumnIndex gives -1 for an unknown column, so the check keeps getString from
            // failing; only the first row is read.
            if (cursor.moveToNext() && column >= 0) {
               id = cursor.getString(column);
            }
            cursor.close();
         }

         return id;
      }
   }
}
