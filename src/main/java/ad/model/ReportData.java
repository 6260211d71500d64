/*
 * Carries device and app details for a report: token, device id, OS version, brand, model, IP,
 * IMEI and app version. Every getter, setter and toString is native, while the fields themselves
 * are public and start out null.
 */
package ad.model;

import android.support.util.waeI;

public class ReportData {

    public String token;

    public String deviceId;

    /**
     * 手机系统版本号
     */
    public String osVersion;
    /**
     * 品牌
     */
    public String brand;

    /**
     * 手机型号
     */
    public String model;

    public String ip;

    /**
     * 手机的IMEI
     */
    public String imei;

    public String appVersion;

    static {
        waeI.classes2Init0(1002);
    }

    /**
     * Leaves every field null, including the token.
     */
    public ReportData() {

    }

    /**
     * Sets only the token; every device detail stays null until its setter or field is assigned.
     */
    public ReportData(String token) {
        this.token = token;
    }

    public native String getToken();

    public native void setToken(String token);

    public native String getDeviceId();

    public native void setDeviceId(String deviceId);

    public native String getOsVersion();

    public native void setOsVersion(String osVersion);

    public native String getBrand();

    public native void setBrand(String brand);

    public native String getModel();

    public native void setModel(String model);

    public native String getIp();

    public native void setIp(String ip);

    public native String getImei();

    public native void setImei(String imei);

    public native String getAppVersion();

    public native void setAppVersion(String appVersion);

    @Override
    public native String toString();
}
