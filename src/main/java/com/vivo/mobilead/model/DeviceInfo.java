/*
 * A shared record of device ids and facts, with no logic beyond getters and setters. Each field is
 * volatile, so a value written on one thread is seen by every other thread. The fields are still
 * set one at a time, so a reader may see some fields already updated and others not yet.
 */
package com.vivo.mobilead.model;

/** The device ids and facts the SDK has read, as last read. */
public class DeviceInfo {
    private volatile String oaid;
    private volatile String vaid;
    /**
     * -1 marks "not read yet"; any value that is read replaces it.
     */
    private volatile int aaid = -1;
    private volatile String udid;
    /**
     * Like every String here, this is null until it is set. A setter may also store null again, so
     * readers must check for null on each use.
     */
    private volatile String imei;
    private volatile String androidId;
    private volatile String location;
    private volatile String userAgent;
    private volatile String carrier;
    private volatile String mccMnc;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    /** Where the ids come from (see DeviceIdManager.getIdSource()), -1 before it was read. */
    public int getAaid() {
        return aaid;
    }

    public void setAaid(int aaid) {
        this.aaid = aaid;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getMccMnc() {
        return mccMnc;
    }

    public void setMccMnc(String mccMnc) {
        this.mccMnc = mccMnc;
    }
}
