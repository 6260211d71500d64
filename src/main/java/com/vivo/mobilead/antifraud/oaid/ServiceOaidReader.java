/*
 * Reads an id by binding to a service named by a decoded package and class, waiting for its
 * binder, and making one raw Binder transaction that returns a string. The connection callback
 * passes the binder to readOaid through a one-slot queue. After the transaction readOaid unbinds
 * whether it succeeded or failed, and it returns an empty string if binding is refused or anything
 * throws.
 */
package com.vivo.mobilead.antifraud.oaid;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceOaidReader extends IdSource {
   /**
    * Capacity one: the queue only hands a single binder from the callback to the waiting reader.
    */
   private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
   private ServiceConnection serviceConnection;
   private final Context context;

   public ServiceOaidReader(Context context) {
      this.serviceConnection = new ServiceConnection() {
         @Override
         public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
               ServiceOaidReader.getBinderQueue(ServiceOaidReader.this).put(binder);
            } catch (InterruptedException e) {
            }
         }

         @Override
         public final void onServiceDisconnected(ComponentName name) {
         }
      };
      this.context = context;
   }

   /**
    * Static accessor the anonymous connection uses to reach the queue of the reader that created
    * it.
    */
   public static LinkedBlockingQueue getBinderQueue(ServiceOaidReader reader) {
      return reader.binderQueue;
   }

   @Override
   public final String readOaid() {
      Intent intent = new Intent();
      intent.setClassName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), XorStringDecoder.decodeXor(new byte[]{}, 229));
      intent.setAction(XorStringDecoder.decodeXor(new byte[]{}, 245));
      String packageName = this.context.getPackageName();
      // Sends this app's own package name with the bind request under a decoded extra key.
      intent.putExtra(XorStringDecoder.decodeXor(new byte[]{}, 163), packageName);
      // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed; a false return
      // means no binding and an empty result.
      if (this.context.bindService(intent, this.serviceConnection, 1)) {
         try {
            // blocks until the service connection hands over its binder
            IBinder binder = this.binderQueue.take();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
               data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239));
               // Transaction code 3 with flags 0 makes a synchronous call, so the reply is filled
               // before transact returns.
               binder.transact(3, data, reply, 0);
               // readException rethrows any exception the service wrote, and the catch turns that
               // into an empty string after cleanup.
               reply.readException();
               id = reply.readString();
            } catch (Throwable e) {
               data.recycle();
               reply.recycle();
               this.context.unbindService(this.serviceConnection);
               return "";
            }
            data.recycle();
            reply.recycle();
            this.context.unbindService(this.serviceConnection);
            return id;
         } catch (Exception e) {
         }
      }

      return "";
   }
}
