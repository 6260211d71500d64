/*
 * Identifies the device's ROM family and version string and keeps the result in a static cache.
 * getRomInfo lowercases Build.BRAND and Build.MANUFACTURER, then walks the romKeys arrays in a
 * fixed order. On the first array with a key found in either string, it takes that array's first
 * element as the name and reads a version through getProp. getProp resolves a system property by
 * trying a reflected Build method, then a shell command, then a properties file under the system
 * root, and on older SDKs one more reflected lookup, before falling back to Build.DISPLAY. The
 * static fields cached and getPropMethod are shared across calls, so detection runs once and a
 * successful reflective lookup is reused.
 */
package app.rom;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * ROM类型检测器 检测系统ROM类型和版本信息
 */
public final class RomDetector {

    //region 缓存ROM信息，避免重复检测
    public static RomInfo cached;

    /**
     * Each romKeys array holds substrings matched against the lowercased brand and manufacturer.
     * On a match its first element becomes RomInfo.name. getRomInfo tries the arrays in numbered
     * order, so when keys from two arrays both appear, the earlier array wins.
     */
    public static final String[] romKeys01 = {};
    public static final String[] romKeys02 = {};
    public static final String[] romKeys03 = {};
    public static final String[] romKeys04 = {XorStringDecoder.decodeXor(new byte[]{}, 233)};
    public static final String[] romKeys05 = {};
    public static final String[] romKeys06 = {};
    public static final String[] romKeys07 = {XorStringDecoder.decodeXor(new byte[]{}, 204)};
    public static final String[] romKeys08 = {};
    public static final String[] romKeys09 = {};
    public static final String[] romKeys10 = {};
    /**
     * With two keys, a device matches this entry if either appears, but the reported name is
     * always the first element.
     */
    public static final String[] romKeys11 = {XorStringDecoder.decodeXor(new byte[]{}, 4), StringDecryptor.decodeAndDecrypt(new byte[]{}, 136)};
    public static final String[] romKeys12 = {};
    public static final String[] romKeys13 = {};
    public static final String[] romKeys14 = {};
    public static final String[] romKeys15 = {};
    public static final String[] romKeys16 = {};
    public static final String[] romKeys17 = {};
    public static final String[] romKeys18 = {XorStringDecoder.decodeXor(new byte[]{}, 182)};
    public static final String[] romKeys19 = {};
    public static final String[] romKeys20 = {};
    //endregion

    /**
     * 获取ROM信息
     * 主要设备品牌的ROM类型和版本信息
     * 
     * @return RomInfo实例，包含ROM名称和版本信息
     */
    public static RomInfo getRomInfo() {
        // Later calls return the instance built by the first call without reading any property
        // again.
        if (cached != null)
            return cached;

        // The instance is created and stored first; every branch below then sets both name and
        // version.
        cached = new RomInfo();
        
        String brand;
        try {
            brand = Build.BRAND;
            // An empty brand is replaced by a decoded default; otherwise it is lowercased so the
            // case-sensitive contains checks compare against one case.
            brand = TextUtils.isEmpty(brand) ? XorStringDecoder.decodeXor(new byte[]{}, 43) : brand.toLowerCase();
        } catch (Throwable e) {
            // Any Throwable while reading the field falls back to the same default as the empty
            // case.
            brand = XorStringDecoder.decodeXor(new byte[]{}, 43);
        }
        String manufacturer;
        try {
            manufacturer = Build.MANUFACTURER;
            // Same handling as brand, with its own decoded default for an empty or failing value.
            manufacturer = TextUtils.isEmpty(manufacturer) ? XorStringDecoder.decodeXor(new byte[]{}, 211) : manufacturer.toLowerCase();
        } catch (Throwable e) {
            manufacturer = XorStringDecoder.decodeXor(new byte[]{}, 211);
        }

        // The chain stops at the first array that matches; containsAny checks brand and
        // manufacturer, so a key in either field is enough.
        if (containsAny(brand, manufacturer, romKeys01)) {
            cached.name = romKeys01[0];
            String emui = getProp(XorStringDecoder.decodeXor(new byte[]{}, 65));

            // split takes a regular expression and drops trailing empty pieces. A value of the
            // form X, separator, Y, separator, Z gives Y as the version, while a value without the
            // separator comes back as one piece and is used whole.
            String[] split = emui.split(XorStringDecoder.decodeXor(new byte[]{}, 124));
            if (split.length > 1) {
                cached.version = split[1];
            } else {
                cached.version = emui;
            }
        } else if (containsAny(brand, manufacturer, romKeys02)) {
            cached.name = romKeys02[0];
            cached.version = getProp(XorStringDecoder.decodeXor(new byte[]{}, 113));
        } else if (containsAny(brand, manufacturer, romKeys03)) {
            cached.name = romKeys03[0];
            cached.version = getProp(XorStringDecoder.decodeXor(new byte[]{}, 72));
        } else if (containsAny(brand, manufacturer, romKeys04)) {
            cached.name = romKeys04[0];
            cached.version = getProp(XorStringDecoder.decodeXor(new byte[]{}, 147));
        } else if (containsAny(brand, manufacturer, romKeys05)) {
            cached.name = romKeys05[0];
            cached.version = getProp(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179));
        } else if (containsAny(brand, manufacturer, romKeys06)) {
            cached.name = romKeys06[0];
            cached.version = getProp(XorStringDecoder.decodeXor(new byte[]{}, 58));
        } else if (containsAny(brand, manufacturer, romKeys07)) {
            cached.name = romKeys07[0];
            cached.version = getProp(XorStringDecoder.decodeXor(new byte[]{}, 79));
        } else if (containsAny(brand, manufacturer, romKeys08)) {
            cached.name = romKeys08[0];
            cached.version = getProp(XorStringDecoder.decodeXor(new byte[]{}, 177));
        } else if (containsAny(brand, manufacturer, romKeys09)) {
            cached.name = romKeys09[0];
            cached.version = getProp(XorStringDecoder.decodeXor(new byte[]{}, 217));
        } else if (containsAny(brand, manufacturer, romKeys10)) {
            cached.name = romKeys10[0];
            // getProp returns empty text at once for an empty key, so this branch and the similar
            // ones below set version to empty text.
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys11)) {
            cached.name = romKeys11[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys12)) {
            cached.name = romKeys12[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys13)) {
            cached.name = romKeys13[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys14)) {
            cached.name = romKeys14[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys15)) {
            cached.name = romKeys15[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys16)) {
            cached.name = romKeys16[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys17)) {
            cached.name = romKeys17[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys18)) {
            cached.name = romKeys18[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys19)) {
            cached.name = romKeys19[0];
            cached.version = getProp("");
        } else if (containsAny(brand, manufacturer, romKeys20)) {
            cached.name = romKeys20[0];
            cached.version = getProp("");
        } else {
            // When no array matches, the lowercased manufacturer, or its default, becomes the
            // name.
            cached.name = manufacturer;
            cached.version = getProp("");
        }
        return cached;
    }

    
    /**
     * 检查当前ROM名称是否与 romKeys02 的首项一致
     * 
     * @return 一致返回true，否则返回false
     */
    public static boolean matchesRomKeys02() {
        // Going through getRomInfo runs detection on first use; calling equals on the key side
        // tolerates a null name.
        RomInfo rom = RomDetector.getRomInfo();
        return romKeys02[0].equals(rom.name);
    }
    

    /**
     * Holds the reflected Build method once found. Null means the lookup has not yet succeeded, so
     * it is tried again on the next getProp call.
     */
    public static Method getPropMethod;
    /**
     * 获取系统属性值，依次尝试反射、命令行和属性文件，均失败时回退到 Build.DISPLAY
     * 
     * @param key 属性键名
     * @return 属性值
     */
    public static String getProp(String key) {
        // A null or empty key returns empty text without consulting any source, including the
        // Build.DISPLAY fallback.
        if (TextUtils.isEmpty(key))
            return "";

        String ret = "";
        // The class lock keeps concurrent first calls from racing on getPropMethod. Only
        // NoSuchMethodException is caught, so any other reflection failure reaches the caller.
        synchronized (RomDetector.class) {
            if (getPropMethod == null) {
                String str_reflect = StringDecryptor.decodeAndDecrypt(new byte[]{}, 74);
                Method method = null;
                try {
                    method = Build.class.getDeclaredMethod(str_reflect, String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (method != null) {
                    // Needed because getDeclaredMethod can return a non-public method.
                    method.setAccessible(true);
                    getPropMethod = method;
                }
            }
        }
        try {
            if (getPropMethod != null) {
                // Invoked with a null receiver, as for a static method. A non-empty answer ends
                // the search; an empty one or any exception moves on to the next source.
                ret = (String) getPropMethod.invoke(null, key);
                if (!TextUtils.isEmpty(ret))
                    return ret;
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(key)) {
            BufferedReader bufferedReader = null;
            try {
                // Runs a command formed by appending the key to a decoded prefix and keeps only
                // the first output line; no output leaves ret unchanged.
                Process process = Runtime.getRuntime().exec(StringDecryptor.decodeAndDecrypt(new byte[]{}, 147) + key);
                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = bufferedReader.readLine();
                if (line != null)
                    ret = line;
            } catch (IOException e) {
            } finally {
                // The reader is closed in finally whether or not reading failed, and errors from
                // close are ignored.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                    }
                }
            }
            if (TextUtils.isEmpty(ret)) {
                Properties loProps = null;
                try {
                    loProps = new Properties();
                    // Reads a properties file under Environment.getRootDirectory. getProperty with
                    // an empty default gives empty text when the key is absent, and a missing or
                    // unreadable file is swallowed by the catch.
                    loProps.load(new FileInputStream(new File(Environment.getRootDirectory(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 147))));
                    ret = loProps.getProperty(key, "");
                } catch (Exception e) {
                }

                if (TextUtils.isEmpty(ret)) {
                    try {
                        // This reflected lookup runs only below SDK 28. The method is called with
                        // the key and an empty default, and any exception, such as a missing class
                        // or method, leaves ret as it was.
                        if (Build.VERSION.SDK_INT < 28) {
                            String str_reflect = XorStringDecoder.decodeXor(new byte[]{}, 62);
                            String str_method = StringDecryptor.decodeAndDecrypt(new byte[]{}, 141);
                            Class miClass = Class.forName(str_reflect);
                            Method set = miClass.getMethod(str_method, String.class, String.class);
                            ret = (String) set.invoke(miClass, key, "");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Both empty text and one specific decoded value count as no answer; then the lowercased
        // Build.DISPLAY replaces ret if it is non-empty.
        if (TextUtils.isEmpty(ret) || ret.equals(XorStringDecoder.decodeXor(new byte[]{}, 214))) {
            try {
                String str_display = Build.DISPLAY;
                if (!TextUtils.isEmpty(str_display))
                    ret = str_display.toLowerCase();
            } catch (Throwable e) {
            }
        }

        // Last resort when every source and Build.DISPLAY gave nothing.
        if (TextUtils.isEmpty(ret))
            ret = StringDecryptor.decodeAndDecrypt(new byte[]{}, 113);

        return ret;
    }

    /**
     * Returns true if any key is a substring of either argument. With no keys the loop never runs
     * and the result is false. Both strings must be non-null, because contains is called on them
     * directly.
     */
    public static boolean containsAny(String brand, String manufacturer, String... keys) {
        for (String key : keys) {
            if (brand.contains(key) || manufacturer.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ROM信息封装类
     */
    public static class RomInfo {
        /**
         * Set by getRomInfo from the first element of the matching romKeys array, or from the
         * manufacturer when none matches.
         */
        public String name;
        /**
         * Result of getProp, which is empty text for branches that pass an empty key.
         */
        public String version;

        @Override
        public String toString() {
            // Concatenates decoded literals around name and version; a null field appears as the
            // text null.
            return StringDecryptor.decodeAndDecrypt(new byte[]{}, 86) + name + StringDecryptor.decodeAndDecrypt(new byte[]{}, 5) + version + StringDecryptor.decodeAndDecrypt(new byte[]{}, 59);
        }
    }

}
