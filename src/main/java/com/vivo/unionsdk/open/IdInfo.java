/*
 * Exposes the VAID; DeviceIdInfo implements it and also holds OAID and AAID.
 */
package com.vivo.unionsdk.open;

/** The device's ids the SDK reads. */
public interface IdInfo {
    String getVaid();
}
