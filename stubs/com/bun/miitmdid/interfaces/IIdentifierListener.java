package com.bun.miitmdid.interfaces;

/** Stand-in for the id SDK's callback: told whether the phone supports the ids, and them. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
