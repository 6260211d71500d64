/*
 * Declares a Binder client contract for a supplier service that reports whether it supports the
 * identifier and returns it. OaidSupplierStub.asInterface converts the binder to a local
 * implementation or an OaidSupplierProxy. Callers then use the proxy synchronously, since transact
 * is called with flags 0 and blocks until the reply arrives. Transaction code 1 requests the
 * identifier and code 2 the support flag. Both methods rethrow exceptions carried back in the
 * reply and recycle their parcels in finally blocks.
 */
package com.vivo.mobilead.oaid.aidl.supplier;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/* Binder client interface for a remote OAID supplier. */
public interface OaidSupplierInterface extends IInterface {
    String getOaid() throws RemoteException;

    boolean isSupported() throws RemoteException;

    abstract class OaidSupplierStub extends Binder implements OaidSupplierInterface {
        /**
         * Null in, null out. Otherwise the method returns either the same-process object or a new
         * proxy; proxies are not cached, so each call on a remote binder creates a fresh wrapper
         * around the same binder.
         */
        public static OaidSupplierInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(XorStringDecoder.decodeXor(new byte[] { }, 52));
            if (((iInterface != null) && (iInterface instanceof OaidSupplierInterface))) {
                return (OaidSupplierInterface) iInterface;
            }
            return new OaidSupplierProxy(obj);
        }

        public static OaidSupplierInterface getDefaultImpl() {
            return OaidSupplierProxy.sDefaultImpl;
        }

        public static class OaidSupplierProxy implements OaidSupplierInterface {
            /**
             * Public and static, shared by all proxies; when non-null it answers any call whose
             * transact returns false.
             */
            public static OaidSupplierInterface sDefaultImpl;
            private IBinder mRemote;

            public OaidSupplierProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(XorStringDecoder.decodeXor(new byte[]{55, 88, 53, 27, 110, 1, 101, 12, 127, 81, 62, 78, 43, 69, 33, 68, 50, 91, 56, 93, 115, 18, 123, 31, 115, 93, 18, 98, 7, 105, 45, 72, 62, 87, 52, 81, 24, 124, 25, 119, 3, 106, 12, 101, 0, 114, 33, 68, 54, 64, 41, 74, 47}, 84));
                    // When the remote side does not handle the call, delegate to the default implementation
                    if ((!mRemote.transact(2, _data, _reply, 0) && (OaidSupplierStub.getDefaultImpl() != null))) {
                        return OaidSupplierStub.getDefaultImpl().isSupported();
                    }
                    _reply.readException();
                    // The reply holds an exception header followed by one int; a nonzero int means
                    // supported, so 1 gives true.
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[] { }, 27));
                    // Code 1 is the identifier request in this contract, distinct from code 2 used
                    // by isSupported.
                    if ((!mRemote.transact(1, _data, _reply, 0) && (OaidSupplierStub.getDefaultImpl() != null))) {
                        return OaidSupplierStub.getDefaultImpl().getOaid();
                    }
                    _reply.readException();
                    // A null string from the remote is returned as null, with no further check.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
