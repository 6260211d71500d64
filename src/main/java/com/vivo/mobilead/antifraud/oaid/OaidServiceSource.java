/*
 * Obtains an id string by binding to a service named by decoded strings and making one binder
 * call. readId binds, then blocks until the connection callback hands the binder over through a
 * one-slot queue. It sends a request carrying an interface token with transaction code 3 and reads
 * back an exception marker followed by the string. Any failure leaves the result empty.
 */
package com.vivo.mobilead.antifraud.oaid;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public final class OaidServiceSource extends IdSource {
    private Context context;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                binderQueue.put(binder);
            } catch (Exception ignore) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Capacity 1 holds the single binder passed from the connection callback to the thread waiting
     * in readId; put blocks while a binder is already waiting.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public OaidServiceSource(Context context) {
        this.context = context;
    }

    @Override
    public final String readId() {
        Intent intent = new Intent();
        intent.setAction(XorStringDecoder.decode(new byte[]{}, 72));
        intent.setComponent(new ComponentName(XorStringDecoder.decode(new byte[]{}, 95),
                StringDecryptor.decode(new byte[]{}, 124)));
        String devId = "";
        // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if needed; a false return
        // means no matching service, so the empty string is returned.
        if (this.context.bindService(intent, this.connection, 1)) {
            try {
                // Waits until onServiceConnected hands over the binder.
                IBinder binder = this.binderQueue.take();
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(XorStringDecoder.decode(new byte[]{}, 14));
                    binder.transact(3, obtain, obtain2, 0);
                    // readException rethrows an error the service wrote into the reply, and the
                    // catch below swallows it, leaving devId empty.
                    obtain2.readException();
                    devId = obtain2.readString();
                    this.context.unbindService(this.connection);
                } catch (Throwable ignore) {
                } finally {
                    obtain.recycle();
                    obtain2.recycle();
                }
            } catch (Exception ignore) {
            }
        }
        return devId;
    }
}
