/*
 * Binds the service answering LegacyOaidInterface's action and returns its getOAID result;
 * BoundOaidReader handles binding, waiting and unbinding.
 */
package com.vivo.mobilead.antifraud.oaid;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.mobilead.oaid.aidl.legacy.LegacyOaidInterface;

/** Reads the OAID from a maker's id service through {@link LegacyOaidInterface}. */
public final class VendorOaidReaderF extends BoundOaidReader {
    public VendorOaidReaderF(Context context) {
        super(context, LegacyOaidInterface.class);
    }

    @Override
    String readFrom(IBinder binder) throws RemoteException {
        // A RemoteException here is caught in readOaid, which then returns an empty string.
        return LegacyOaidInterface.LegacyOaidStub.asInterface(binder).getOAID();
    }
}
