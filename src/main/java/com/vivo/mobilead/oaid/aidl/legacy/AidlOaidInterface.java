/*
 * Applies the same client pattern to a separate contract with its own interface token and
 * transaction numbering: code 1 fetches the identifier string and code 3 asks whether the provider
 * supports it. AidlOaidStub.asInterface turns a binder into either an in-process implementation or
 * an AidlOaidProxy. Each proxy method fills a request parcel with the interface token, transacts
 * synchronously, rethrows a remote exception, and then reads a string or an int. When transact
 * returns false, the call goes to the static default implementation if one is set.
 */
package com.vivo.mobilead.oaid.aidl.legacy;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/* Binder client interface for a remote OAID provider. */
public interface AidlOaidInterface extends IInterface {
    boolean isSupport() throws RemoteException;

    String getOAID() throws RemoteException;

    abstract class AidlOaidStub extends Binder implements AidlOaidInterface {
        public static AidlOaidInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // The descriptor passed here is the one a same-process binder must have been
            // registered under for the local shortcut to apply.
            IInterface iInterface = obj.queryLocalInterface(StringDecryptor.decodeAndDecrypt(new byte[] { }, 81));
            if (((iInterface != null) && (iInterface instanceof AidlOaidInterface))) {
                return (AidlOaidInterface) iInterface;
            }
            return new AidlOaidProxy(obj);
        }

        public static AidlOaidInterface getDefaultImpl() {
            return AidlOaidProxy.sDefaultImpl;
        }

        public static class AidlOaidProxy implements AidlOaidInterface {
            private IBinder mRemote;

            /**
             * Static, so one default implementation serves every proxy of this interface.
             */
            public static AidlOaidInterface sDefaultImpl;

            public AidlOaidProxy(IBinder remote) {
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
                    // The token is written first in the request so the receiving stub can verify
                    // which interface the caller expects before it handles code 1.
                    _data.writeInterfaceToken(StringDecryptor.decodeAndDecrypt(new byte[] { }, 161));
                    // When the remote side does not handle the call, delegate to the default implementation
                    if ((!mRemote.transact(1, _data, _reply, 0) && (AidlOaidStub.getDefaultImpl() != null))) {
                        return AidlOaidStub.getDefaultImpl().getOAID();
                    }
                    _reply.readException();
                    // The string is returned as read, so a null written by the remote comes back
                    // as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken(XorStringDecoder.decodeXor(new byte[]{51, 92, 49, 31, 101, 16, 121, 87, 51, 86, 32, 73, 42, 79, 38, 66, 49, 84, 38, 80, 57, 90, 63, 17, 88, 28, 121, 15, 102, 5, 96, 9, 109, 36, 74, 62, 91, 41, 79, 46, 77, 40}, 80));
                    // Transaction code 3 selects the support query in this contract, the reverse
                    // of the numbering in the identity package's interface, where code 1 is the
                    // support query.
                    if ((!mRemote.transact(3, _data, _reply, 0) && (AidlOaidStub.getDefaultImpl() != null))) {
                        return AidlOaidStub.getDefaultImpl().isSupport();
                    }
                    _reply.readException();
                    // A nonzero int maps to true and zero to false.
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
