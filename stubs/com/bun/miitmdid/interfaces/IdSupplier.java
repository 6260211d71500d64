package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the mobile security alliance's id SDK (OAID/VAID/AAID of the phone maker's id
 * service): the ids one reading gave.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
