/*
 * Gathers package, version, screen, locale and identifier values once into a process-wide
 * singleton. The constructor fills the cached fields and most getters return them, but getDeviceId
 * and getNetworkType query DeviceInfo2 again on every call. If any step in the constructor throws,
 * the exception is logged and the remaining fields keep their Java defaults.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {

    private Context context;
    private String    packageName;
    private int    sdkVersion;
    private long    startTime;
    private String    sdkVersionName;
    private int     netType;
    private int    screenType;
    private String    locale;
    private String    deviceVersionInfo;
    private String    imei;
    private long cacheTime;

    private static DeviceInfo instance = null;

    /**
     * Synchronized so only one instance is built. The context from the first call is kept, and
     * contexts passed later are ignored.
     */
    public static synchronized DeviceInfo getInstance(Context context){
        if (instance == null){
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    private DeviceInfo(Context context){
        this.context = context;
        // Steps run in order inside one try block, so a failure such as a missing resource leaves
        // every later field unset (null or 0).
        try{
            packageName = context.getPackageName();
            sdkVersion = DeviceInfo2.PackageInfoHolder.getVersionCode();
            sdkVersionName = DeviceInfo2.PackageInfoHolder.getVersionName();
            netType = AdJumpHelper.getVersionCode(this.context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 255));
            screenType = AdJumpHelper.getVersionCode(this.context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 87));

            String screenWidth = String.valueOf(DeviceInfo2.getScreenWidth());
            String screenHeight = String.valueOf(DeviceInfo2.getScreenHeight());
            // Width and height are joined by a separator string into one text value.
            deviceVersionInfo = screenWidth + StringDecryptor.decodeAndDecrypt(new byte[]{}, 51) + screenHeight;

            // Records when the singleton was built, not when the app started.
            startTime = System.currentTimeMillis();


            Locale locale1 = context.getResources().getConfiguration().locale;
            String language = locale1.getLanguage();
            String country = locale1.getCountry();


            // The country is appended only when present, so a locale with just a language yields
            // the language code alone.
            if (!TextUtils.isEmpty(country)) {
                language = language + XorStringDecoder.decodeXor(new byte[]{119}, 90) + country;
            }
            locale = language;

            // The return value is not kept here; getNetworkType calls the same method again on
            // demand.
            DeviceInfo2.getSystemSettingInt(context);

             imei = DeviceInfo2.getReflectedValue();

             // Its result is not stored; getDeviceId calls the same method fresh each time.
             DeviceInfo2.getBatteryCapacity(context);

             cacheTime = DeviceInfo2.getElapsedRealtime();
        } catch (Exception e){
            Logger.logInfoWithThrowable(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 208),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 210), e);
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkVersionName(){
        return sdkVersionName;
    }

    public int getNetType() {
        return netType;
    }

    public String getDeviceId(){
       // Not cached, unlike the other getters, so each call queries DeviceInfo2 again.
       return DeviceInfo2.getBatteryCapacity(context);
    }

    public long getStartTime() {
        return startTime;
    }
    public long getCacheTime() {
        return cacheTime;
    }


    public int getScreenType() {
        return screenType;
    }

    public String getLocale() {
        return locale;
    }

    public int getNetworkType(){
        return DeviceInfo2.getSystemSettingInt(context);
    }

    public String getDeviceVersionInfo() {
        return deviceVersionInfo;
    }

    public String getImei(){
        return imei;
    }
}
