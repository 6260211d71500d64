/*
 * Binds the service answering AidlOaidInterface's action and returns getOAID without a support
 * check; BoundOaidReader handles binding, waiting and unbinding.
 */
package com.vivo.mobilead.antifraud.oaid;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.mobilead.oaid.aidl.legacy.AidlOaidInterface;

/** Reads the OAID from a maker's id service through {@link AidlOaidInterface}. */
public final class VendorOaidReaderC extends BoundOaidReader {
    public VendorOaidReaderC(Context context) {
        super(context, AidlOaidInterface.class);
    }

    @Override
    String readFrom(IBinder binder) throws RemoteException {
        // Any RemoteException makes readOaid return an empty string.
        return AidlOaidInterface.AidlOaidStub.asInterface(binder).getOAID();
    }
}
