/*
 * Delivers two result calls, payResult and rechargeResult, from one process to another over a
 * binder; each carries an id, a success flag and three strings. asInterface returns the local
 * object when caller and Stub share a process, and otherwise a Proxy around the binder. Proxy
 * writes the arguments in declaration order and sends code FIRST_CALL_TRANSACTION for payResult or
 * FIRST_CALL_TRANSACTION + 1 for rechargeResult. Stub.onTransact picks the method from that code,
 * checks the interface token and reads the same fields in the same order. The codes and the field
 * order form the wire contract, so both sides must change together.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Pay and recharge results from an old service. */
public interface IPayAndRechargeCallBack extends IInterface {
    void payResult(String transNo, boolean success, String errorCode, String signMsg, String extra) throws RemoteException;

    void rechargeResult(String orderId, boolean success, String errorCode, String signMsg, String extra) throws RemoteException;

    /** The local side: a binder that runs the calls it gets. */
    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        /**
         * Interface token sent at the head of every call's parcel; enforceInterface on the
         * receiving side throws when it differs.
         */
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.IPayAndRechargeCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder from another process gets a new Proxy on each call.
         */
        public static IPayAndRechargeCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPayAndRechargeCallBack) {
                return (IPayAndRechargeCallBack) local;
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
                // Answers the framework's query for the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 0:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int and any non-zero value reads as true, so the 1
                    // that Proxy writes for success arrives as true.
                    payResult(data.readString(), data.readInt() != 0, data.readString(), data.readString(), data.readString());
                    // Reply is null for one-way calls; Proxy always sends flags 0, so its calls
                    // get a reply.
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 1:
                    data.enforceInterface(DESCRIPTOR);
                    rechargeResult(data.readString(), data.readInt() != 0, data.readString(), data.readString(), data.readString());
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                default:
                    // Codes that neither method uses fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The remote side: sends each call over the binder. */
        private static class Proxy implements IPayAndRechargeCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public void payResult(String transNo, boolean success, String errorCode, String signMsg, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(transNo);
                    data.writeInt(success ? 1 : 0);
                    data.writeString(errorCode);
                    data.writeString(signMsg);
                    data.writeString(extra);
                    // Code 0 must match the payResult case in onTransact.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // Rethrows any exception the receiving side's onTransact wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void rechargeResult(String orderId, boolean success, String errorCode, String signMsg, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(orderId);
                    data.writeInt(success ? 1 : 0);
                    data.writeString(errorCode);
                    data.writeString(signMsg);
                    data.writeString(extra);
                    // Code 1 selects rechargeResult on the receiving side; if the codes were
                    // swapped, results would reach the wrong method.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
