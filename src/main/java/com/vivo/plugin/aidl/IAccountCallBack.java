/*
 * Defines a three-call callback binder in the same Stub and Proxy pattern as ExecuteServiceAIDL:
 * asInterface picks the local Stub or a Proxy, the Proxy parcels each call under a fixed code, and
 * onTransact unpacks the call and runs the implementation. An object of this type is handed over
 * as a strong binder, so the other side can call its methods.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Login results from an old service. */
public interface IAccountCallBack extends IInterface {
    /**
     * Three strings, read back in this order: token, access token, user name.
     */
    void loginResult(String token, String accessToken, String userName) throws RemoteException;

    void loginCancel() throws RemoteException;

    void updateCancel() throws RemoteException;

    /** The local side: a binder that runs the calls it gets. */
    abstract class Stub extends Binder implements IAccountCallBack {
        /**
         * Must equal the token the other process writes, or enforceInterface rejects the call.
         */
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.IAccountCallBack";

        public Stub() {
            // Registers the Stub under its descriptor so that queryLocalInterface returns it.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // Callers in the same process get the Stub itself and call it directly.
            if (local instanceof IAccountCallBack) {
                return (IAccountCallBack) local;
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
                case IBinder.FIRST_CALL_TRANSACTION + 0:
                    data.enforceInterface(DESCRIPTOR);
                    // The read order matches the Proxy's loginResult; swapping a read here would
                    // swap the token values.
                    loginResult(data.readString(), data.readString(), data.readString());
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 1:
                    // Takes no arguments, so only the token is checked before the call.
                    data.enforceInterface(DESCRIPTOR);
                    loginCancel();
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 2:
                    data.enforceInterface(DESCRIPTOR);
                    updateCancel();
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                default:
                    // Codes beyond the three calls go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The remote side: sends each call over the binder. */
        private static class Proxy implements IAccountCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public void loginResult(String token, String accessToken, String userName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token is written first, since enforceInterface reads it before anything
                    // else.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(token);
                    data.writeString(accessToken);
                    data.writeString(userName);
                    // FIRST_CALL_TRANSACTION + 0 must stay paired with loginResult in onTransact;
                    // +1 and +2 are the two cancel calls.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // Rethrows any exception the Stub reported; a void call reads nothing else.
                    reply.readException();
                } finally {
                    // The parcels go back to the pool in every case, reply first.
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void loginCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // A blocking call with no arguments; the reply is still read so that remote
                    // exceptions show up here.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void updateCancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
