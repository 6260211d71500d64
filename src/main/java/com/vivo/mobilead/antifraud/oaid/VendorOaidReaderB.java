/*
 * Binds the id service answering OaidInterface's action and returns its getOAID result; binding,
 * waiting and unbinding are all done by BoundOaidReader.
 */
package com.vivo.mobilead.antifraud.oaid;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.mobilead.oaid.aidl.identity.OaidInterface;

/** Reads the OAID from a maker's id service through {@link OaidInterface}. */
public final class VendorOaidReaderB extends BoundOaidReader {
    public VendorOaidReaderB(Context context) {
        super(context, OaidInterface.class);
    }

    @Override
    String readFrom(IBinder binder) throws RemoteException {
        // A null result becomes an empty string in IdSource.readId(timeout).
        return OaidInterface.OaidStub.asInterface(binder).getOAID();
    }
}
