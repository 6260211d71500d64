/*
 * An immutable holder of three id strings fixed at construction. Only getVaid belongs to IdInfo,
 * so the OAID and AAID are reachable only through this concrete type.
 */
package com.vivo.unionsdk.deviceid;

import com.vivo.unionsdk.open.IdInfo;

/** The device's advertising ids (OAID, VAID, AAID) as last read. */
public class DeviceIdInfo implements IdInfo {
    private final String oaid;
    private final String vaid;
    private final String aaid;

    public DeviceIdInfo(String oaid, String vaid, String aaid) {
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
    }

    public String getOaid() {
        return oaid;
    }

    @Override
    public String getVaid() {
        return vaid;
    }

    public String getAaid() {
        return aaid;
    }
}
