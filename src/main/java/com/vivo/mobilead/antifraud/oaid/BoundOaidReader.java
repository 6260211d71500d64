/*
 * Binds to whichever installed service answers an Intent whose action is the binder interface's
 * class name, waits for its binder, lets the subclass's readFrom query it, and unbinds afterwards.
 * onServiceConnected and readOaid meet through a one-slot blocking queue. Any failure, from
 * resolving the service to the remote call, yields an empty string.
 */
package com.vivo.mobilead.antifraud.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Reads the OAID from a maker's id service bound by the action its binder interface names; a
 * subclass asks the binder through that interface.
 */
abstract class BoundOaidReader extends IdSource {
    /**
     * Capacity one: offer drops a second binder while the first is still waiting to be taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            binderQueue.offer(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private final Context context;
    private final String action;

    BoundOaidReader(Context context, Class<?> binderInterface) {
        this.context = context;
        this.action = binderInterface.getName();
    }

    abstract String readFrom(IBinder binder) throws RemoteException;

    @Override
    public final String readOaid() {
        try {
            Intent intent = new Intent(action);
            ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
            // setPackage turns the action into an explicit intent for the resolved package, which
            // bindService requires for services.
            if (service == null || !context.bindService(intent.setPackage(service.serviceInfo.packageName),
                    connection, Context.BIND_AUTO_CREATE)) {
                return "";
            }
            try {
                // Blocks until onServiceConnected, which Android delivers on the main thread, so
                // this must run off it; IdSource.readId(timeout) interrupts the wait on timeout,
                // and the finally still unbinds.
                return readFrom(binderQueue.take());
            } finally {
                context.unbindService(connection);
            }
        } catch (Exception e) {
            return "";
        }
    }
}
