/*
 * Binds the same AidlOaidInterface action as VendorOaidReaderC but asks isSupport first, returning
 * an empty string when the service says no.
 */
package com.vivo.mobilead.antifraud.oaid;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.mobilead.oaid.aidl.legacy.AidlOaidInterface;

/** Reads the OAID from a maker's id service that first says whether it supports the id. */
public final class VendorOaidReaderH extends BoundOaidReader {
    public VendorOaidReaderH(Context context) {
        super(context, AidlOaidInterface.class);
    }

    @Override
    String readFrom(IBinder binder) throws RemoteException {
        AidlOaidInterface service = AidlOaidInterface.AidlOaidStub.asInterface(binder);
        // Both calls go over the same binder within one bind; getOAID is never called when
        // isSupport is false.
        return service.isSupport() ? service.getOAID() : "";
    }
}
