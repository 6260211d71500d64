/*
 * Carries one call, doCommandCallback with a type code and a text payload, across a binder between
 * processes. A caller gets an IClient from asInterface. In the same process that returns the
 * object itself; otherwise it wraps the binder in Proxy. Proxy writes the interface token, the int
 * and the string into a parcel and sends transaction FIRST_CALL_TRANSACTION. On the other side,
 * Stub.onTransact checks the token, reads the two values in the same order and runs the subclass's
 * doCommandCallback.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The SDK's side of the new service link: the service sends its commands back through it. */
public interface IClient extends IInterface {
    void doCommandCallback(int type, String payload) throws RemoteException;

    /** The local side: a binder that runs the calls it gets. */
    abstract class Stub extends Binder implements IClient {
        /**
         * Token written before every call and checked on receipt; both sides must use the same
         * string or enforceInterface rejects the call.
         */
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.IClient";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder from another process gets a new Proxy on each call.
         */
        public static IClient asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IClient) {
                return (IClient) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Reads must follow Proxy's write order: the int first, then the string.
                case IBinder.FIRST_CALL_TRANSACTION + 0:
                    data.enforceInterface(DESCRIPTOR);
                    doCommandCallback(data.readInt(), data.readString());
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The remote side: sends each call over the binder. */
        private static class Proxy implements IClient {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public void doCommandCallback(int type, String payload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeString(payload);
                    // Flags 0 make this a two-way call that waits for the reply.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // Rethrows here any exception the receiving side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the shared pool whether or not transact or
                    // readException threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
