/*
 * Defines a minimal Binder client contract with a single remote call that returns the identifier
 * string. LegacyOaidStub.asInterface yields an in-process implementation when the binder has one,
 * and a LegacyOaidProxy otherwise. The proxy writes the interface token, sends transaction code 1,
 * rethrows any remote exception, and reads the string from the reply. It defers to a shared static
 * default implementation when transact returns false.
 */
package com.vivo.mobilead.oaid.aidl.legacy;

import app.codec.XorStringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/* Binder client interface for a remote OAID provider. */
public interface LegacyOaidInterface extends IInterface {
    String getOAID() throws RemoteException;

    abstract class LegacyOaidStub extends Binder implements LegacyOaidInterface {
        /**
         * A null binder gives null rather than a proxy, so callers must check the result before
         * calling getOAID.
         */
        public static LegacyOaidInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(XorStringDecoder.decodeXor(new byte[] { }, 242));
            if (((iInterface != null) && (iInterface instanceof LegacyOaidInterface))) {
                return (LegacyOaidInterface) iInterface;
            }
            return new LegacyOaidProxy(obj);
        }

        public static LegacyOaidInterface getDefaultImpl() {
            return LegacyOaidProxy.sDefaultImpl;
        }

        public static class LegacyOaidProxy implements LegacyOaidInterface {
            private IBinder mRemote;

            public static LegacyOaidInterface sDefaultImpl;

            public LegacyOaidProxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken(XorStringDecoder.decodeXor(new byte[]{}, 51));
                    // When the remote side does not handle the call, delegate to the default implementation
                    if ((!mRemote.transact(1, _data, _reply, 0) && (LegacyOaidStub.getDefaultImpl() != null))) {
                        return LegacyOaidStub.getDefaultImpl().getOAID();
                    }
                    // This must come before readString because the reply starts with the exception
                    // header.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycling happens in finally, so the pooled parcels are returned on success,
                    // on an early default return and on a RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
