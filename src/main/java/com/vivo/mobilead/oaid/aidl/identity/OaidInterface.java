/*
 * Declares a Binder client contract that asks a remote provider whether it supports the identifier
 * and fetches the identifier string. Callers pass an IBinder to OaidStub.asInterface, which
 * returns either a same-process implementation or an OaidProxy wrapping the binder. Each proxy
 * call writes an interface token into a pooled Parcel, runs a synchronous transaction with a fixed
 * code, rethrows any exception the remote wrote, and then decodes the reply. A static default
 * implementation is shared by every proxy and answers instead when the remote transaction returns
 * false.
 */
package com.vivo.mobilead.oaid.aidl.identity;

import app.codec.XorStringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/* Binder client interface for a remote OAID provider. */
public interface OaidInterface extends IInterface {
    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;

    abstract class OaidStub extends Binder implements OaidInterface {
        /**
         * Returns null for a null binder. A local object is used directly only when
         * queryLocalInterface finds one that also implements this interface; otherwise calls cross
         * the process boundary through a new proxy.
         */
        public static OaidInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(XorStringDecoder.decodeXor(new byte[] { }, 119));
            if (((iInterface != null) && (iInterface instanceof OaidInterface))) {
                return (OaidInterface) iInterface;
            }
            return new OaidProxy(obj);
        }

        public static OaidInterface getDefaultImpl() {
            return OaidProxy.sDefaultImpl;
        }
        
        public static class OaidProxy implements OaidInterface {
            private IBinder mRemote;

            /**
             * Shared by all proxy instances and read through getDefaultImpl; it stays null unless
             * a caller assigns it.
             */
            public static OaidInterface sDefaultImpl;

            public OaidProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(XorStringDecoder.decodeXor(new byte[] { 14, 97, 12, 34, 67, 48, 69, 54, 24, 117, 6, 103, 73, 26, 111, 31, 111, 3, 102, 11, 110, 0, 116, 21, 103, 30, 90, 19, 87, 121, 48, 116, 29, 121, 56, 81, 53, 89, 16, 126, 10, 111, 29, 123, 26, 121, 28 }, 109));
                    // When the remote side does not handle the call, delegate to the default implementation
                    if ((!mRemote.transact(1, _data, _reply, 0) && (OaidStub.getDefaultImpl() != null))) {
                        return OaidStub.getDefaultImpl().isSupport();
                    }
                    _reply.readException();
                    // Any nonzero int counts as supported, so a reply of 1 yields true and 0
                    // yields false.
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(XorStringDecoder.decodeXor(new byte[] { }, 198));
                    // Code 3 here, against code 1 for isSupport, must match the numbering the
                    // remote service dispatches on; swapping them would invoke the other remote
                    // method.
                    if ((!mRemote.transact(3, _data, _reply, 0) && (OaidStub.getDefaultImpl() != null))) {
                        return OaidStub.getDefaultImpl().getOAID();
                    }
                    // Rethrows an exception the remote side recorded in the reply before the
                    // string is read, because the exception header comes first in the reply.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // The finally block recycles both parcels even on the early
                    // default-implementation return or on an exception, which returns them to the
                    // pool.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
