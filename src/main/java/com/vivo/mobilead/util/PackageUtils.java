/*
 * Provides two lookups over installed packages. getUserAppList builds one string of up to 300
 * non-system package names, and isPackageInstalled answers 1 or 0 through a small
 * least-recently-used cache of PackageManager lookups. A cache timestamp is mirrored into
 * SdkManager and read back by isCacheExpired against a one-hour window, and isSwitchOn reports the
 * app-list setting from DeviceInfoProvider.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;

import com.vivo.mobilead.manager.SdkManager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取已安装的应用
 */
public class PackageUtils {
    private static InstalledPackageCache cache;
    private static long cacheTime = 0;

    /**
     * 获取非系统应用的包名列表，最多300个
     */
    public static String getUserAppList(Context context) {
        StringBuilder installInfo = new StringBuilder();
        // With no context or package manager, the result is an empty string.
        if (context == null || context.getPackageManager() == null) {
            return installInfo.toString();
        }
        try {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);

            if (packageInfos != null && packageInfos.size() > 0) {
                int maxCount = 0;
                for (int packageIndex = 0; packageIndex < packageInfos.size(); packageIndex++) {
                    // The cap counts only accepted non-system packages, so system entries do not
                    // use up the 300 slots.
                    if (maxCount >= 300) {
                        break;
                    }
                    PackageInfo packageInfo = packageInfos.get(packageIndex);
                    // flags & FLAG_SYSTEM is either 0 or the positive flag bit, so "<= 0" keeps
                    // only packages without the system flag.
                    if (packageInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 && !TextUtils.isEmpty(packageInfo.packageName)) {
                        maxCount++;
                        if (installInfo.length() == 0) {
                            // A prefix string is written once, before the first accepted name.
                            installInfo.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88));
                        }
                        installInfo.append(packageInfo.packageName);
                        installInfo.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 218));
                    }
                }
            }
        } catch (Exception e) {
        }
        // Replaces the last character of the built text with a closing string. The length check
        // skips this for an empty result.
        if (installInfo.length() > 1) {
            installInfo.replace(installInfo.length() - 1, installInfo.length(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 38));
        }

        return installInfo.toString();
    }

    public static int isPackageInstalled(Context context, String pkg) {
        if (!TextUtils.isEmpty(pkg) && context != null) {
            if (cache == null) {
                cache = new InstalledPackageCache();
            }
            return cache.isInstalled(context, pkg);
        }
        // Empty package names and a null context give 0, the same as "not installed".
        return 0;
    }

    public static void setCacheTime(long _cacheTime) {
        PackageUtils.cacheTime = _cacheTime;
        // Kept locally and in SdkManager, so the value is still there when this class's static is
        // 0.
        SdkManager.getInstance().setCacheTime(_cacheTime);
    }

    private static long getCacheTime() {
        // 0 means no time was set in this class, so the stored SdkManager value is used.
        if (cacheTime != 0) {
            return cacheTime;
        } else {
            return SdkManager.getInstance().getCacheTime();
        }
    }

    public static boolean isSwitchOn() {
        return DeviceInfoProvider.getInstance().isAppListAllowed();
    }


    public static boolean isCacheExpired() {
        long now = System.currentTimeMillis();
        long cacheTime = getCacheTime();
        //缓存时间1小时
        return (now - cacheTime) > 3600000;
    }

    /**
     * 缓存
     * 判断是否安装
     */
    public static class InstalledPackageCache extends LinkedHashMap<String, Integer> {
        @Override
        public boolean removeEldestEntry(Map.Entry eldest) {
            // Checked after each put: once an eleventh entry is added, the least recently accessed
            // one is dropped, keeping at most 10.
            return size() > 10;
        }

        public InstalledPackageCache() {
            // Capacity 11 with load factor 1.0 holds 10 entries without a resize, and access order
            // true makes get() move an entry to most recent.
            super(11, 1.0f, true);
        }

        public int isInstalled(Context context, String key) {
            if (containsKey(key)) {
                return get(key);
            } else {
                PackageInfo info = null;
                if (context.getPackageManager() != null) {
                    try {
                        // A lookup that throws, such as for an unknown package, is recorded as 0.
                        // That result stays cached until it is evicted, so a later install is not
                        // seen until then.
                        info = context.getPackageManager().getPackageInfo(key, 0);
                    } catch (Exception e) {
                        info = null;
                    }
                }
                int flag = info != null ? 1 : 0;
                put(key, flag);
                return flag;
            }
        }
    }

}
