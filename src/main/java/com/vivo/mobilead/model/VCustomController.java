/*
 * The host app subclasses this and overrides only the answers it wants to change. Each method is a
 * stateless getter, so it may be called at any time.
 */
package com.vivo.mobilead.model;

/**
 * The host app's privacy choices: which device data the SDK may read, and values the app gives
 * in place of reading them itself. By default everything may be read and nothing is given.
 */
public abstract class VCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    /**
     * null means the app supplies no location of its own.
     */
    public VLocation getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    /**
     * null here, as in getOaid, means the app supplies no value.
     */
    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseImsi() {
        return true;
    }

    public boolean isCanUseMac() {
        return true;
    }

    public boolean isCanUseIp() {
        return true;
    }

    public boolean isCanPersonalRecommend() {
        return true;
    }

    public boolean isCanUseApplist() {
        return true;
    }
}
