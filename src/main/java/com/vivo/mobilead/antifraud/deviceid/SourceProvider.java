/*
 * A single-method interface through which request code obtains its source string on demand.
 */
package com.vivo.mobilead.antifraud.deviceid;

/** Gives a request its source (the app id). */
public interface SourceProvider {

    String getSource();
}
