/*
 * A single-method interface through which request code obtains the device token on demand.
 */
package com.vivo.mobilead.antifraud.deviceid;

/** Gives a request its device token. */
public interface TokenProvider {

    String getToken();
}
