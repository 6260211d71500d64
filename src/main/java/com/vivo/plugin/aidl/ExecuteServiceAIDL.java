/*
 * Defines a binder interface with five calls, plus the usual Stub and Proxy pair that carries them
 * between processes. A caller turns an IBinder into the interface with Stub.asInterface: in the
 * same process it gets the Stub object itself, otherwise a Proxy that writes each call's arguments
 * into a Parcel and transacts. The Stub's onTransact reads them back in the same order and calls
 * the implementation. Transaction codes and argument order must agree on both sides, or a call
 * reads the wrong values.
 */
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The game service's binder: registration and commands. */
public interface ExecuteServiceAIDL extends IInterface {
    /**
     * Arguments travel as string, account binder, pay binder, int, single-pay binder; null
     * callbacks travel as null binders and arrive as null.
     */
    void registerCallBack(String packageName, IAccountCallBack account, IPayAndRechargeCallBack pay, int orientation, ISinglePayCallBack singlePay) throws RemoteException;

    void registerClient(IClient client, String packageName, String appId, int clientVersion, int sdkVersion) throws RemoteException;

    void registerProcessDeath(IBinder token, String packageName) throws RemoteException;

    void doCommand(String key, String jsonArg, String packageName, int sdkVersion) throws RemoteException;

    /**
     * The only call with a result, sent as an int that the proxy reads as a boolean.
     */
    boolean checkApkAbility(String ability, String arg1, String arg2) throws RemoteException;

    /** The local side: a binder that runs the calls it gets. */
    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        /**
         * Both sides write and check this token, so it must match the name the remote end uses.
         */
        static final String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";

        public Stub() {
            // Registering itself under the descriptor lets queryLocalInterface find this object
            // for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder in this process returns its Stub here, so its calls skip parceling
            // entirely.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ExecuteServiceAIDL) {
                return (ExecuteServiceAIDL) local;
            }
            // Any other binder, such as one from another process, is wrapped in a Proxy.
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
                    // Answers the framework's descriptor query without checking a token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 0:
                    // Throws a SecurityException when the caller's token is not this descriptor,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order the proxy writes: string, binder, binder, int, binder;
                    // asInterface(null) keeps a missing callback null.
                    registerCallBack(data.readString(), IAccountCallBack.Stub.asInterface(data.readStrongBinder()), IPayAndRechargeCallBack.Stub.asInterface(data.readStrongBinder()), data.readInt(), ISinglePayCallBack.Stub.asInterface(data.readStrongBinder()));
                    // reply is null when the caller expects no answer, so the no-exception marker
                    // is written only when a reply exists.
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The client binder comes first, then package, app id and the two version
                    // ints.
                    registerClient(IClient.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readString(), data.readInt(), data.readInt());
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 2:
                    data.enforceInterface(DESCRIPTOR);
                    registerProcessDeath(data.readStrongBinder(), data.readString());
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 3:
                    data.enforceInterface(DESCRIPTOR);
                    doCommand(data.readString(), data.readString(), data.readString(), data.readInt());
                    if (reply != null) {
                        reply.writeNoException();
                    }
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION + 4: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean goes out as 1 or 0 after the no-exception marker, and
                    // Proxy.checkApkAbility reads them in that order.
                    boolean result = checkApkAbility(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    // Unknown codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The remote side: sends each call over the binder. */
        private static class Proxy implements ExecuteServiceAIDL {
            /**
             * The remote binder every call is sent through; asBinder returns it.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public void registerCallBack(String packageName, IAccountCallBack account, IPayAndRechargeCallBack pay, int orientation, ISinglePayCallBack singlePay) throws RemoteException {
                // Each proxy call takes two pooled parcels and returns them in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeStrongBinder(account != null ? account.asBinder() : null);
                    data.writeStrongBinder(pay != null ? pay.asBinder() : null);
                    data.writeInt(orientation);
                    data.writeStrongBinder(singlePay != null ? singlePay.asBinder() : null);
                    // Flag 0 makes a blocking call that waits for the reply.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                    // Rethrows an exception the stub wrote into the reply, before any value after
                    // it is read.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void registerClient(IClient client, String packageName, String appId, int clientVersion, int sdkVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(client != null ? client.asBinder() : null);
                    data.writeString(packageName);
                    data.writeString(appId);
                    data.writeInt(clientVersion);
                    data.writeInt(sdkVersion);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void registerProcessDeath(IBinder token, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeString(packageName);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public void doCommand(String key, String jsonArg, String packageName, int sdkVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(jsonArg);
                    data.writeString(packageName);
                    data.writeInt(sdkVersion);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public boolean checkApkAbility(String ability, String arg1, String arg2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(ability);
                    data.writeString(arg1);
                    data.writeString(arg2);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true, which matches the 1 or 0 the stub writes.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
