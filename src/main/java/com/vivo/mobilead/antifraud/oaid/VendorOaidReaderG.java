/*
 * Binds the service answering OaidSupplierInterface's action and returns its getOaid result;
 * BoundOaidReader handles binding, waiting and unbinding.
 */
package com.vivo.mobilead.antifraud.oaid;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.mobilead.oaid.aidl.supplier.OaidSupplierInterface;

/** Reads the OAID from a maker's id service through {@link OaidSupplierInterface}. */
public final class VendorOaidReaderG extends BoundOaidReader {
    public VendorOaidReaderG(Context context) {
        super(context, OaidSupplierInterface.class);
    }

    @Override
    String readFrom(IBinder binder) throws RemoteException {
        // This interface names the call getOaid, with different casing from the other readers.
        return OaidSupplierInterface.OaidSupplierStub.asInterface(binder).getOaid();
    }
}
