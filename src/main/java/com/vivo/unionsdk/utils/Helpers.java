/*
 * Static helpers shared across the SDK: package version lookups with fallbacks, process name
 * resolution, checks on the load environment, host and device maker, a window flag, process kill,
 * browser launch, an apk signer digest, and lenient string parsing. Several take their context
 * from RuntimeContext rather than a parameter and return false or null when it has none.
 */
package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.WindowManager;

import com.vivo.unionsdk.RuntimeContext;
import com.vivo.unionsdk.m.loader.PluginClassLoader;

/** Package, process and device helpers the SDK shares. */
public class Helpers {

    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // -1 when the package is not installed or the lookup fails.
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // "" when the package is missing or declares no versionName.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        // Null inputs, NameNotFoundException and any RuntimeException from the package manager all
        // become null.
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The host's own version code, as the server requests carry it. */
    public static String formatPackageVersion(Context context) {
        // The host's own version code as text; "-1" if its own lookup fails.
        return String.valueOf(getAppVersionCode(context, context.getPackageName()));
    }

    public static String getCurrentProcessNameNew(Context context) {
        // From API 28, Application.getProcessName answers directly. Older systems scan running
        // processes for this pid and fall back to the package name when it is not listed.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** True when this code runs from a plugin the loader installed rather than from the host. */
    public static boolean isDynamicEnv() {
        // Compares the class loader that loaded Helpers itself; classes loaded by the host's
        // loader fail the instanceof check.
        return Helpers.class.getClassLoader() instanceof PluginClassLoader;
    }

    /** True when the host is a user-installed app, not a system one. */
    public static boolean isThirdApp() {
        Context context = RuntimeContext.getContext();
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        // A clear FLAG_SYSTEM means user-installed. With no runtime context the answer is false.
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    /** True on a phone of the SDK's own maker (the second segment of this package). */
    public static boolean isVivoMobile() {
        // Takes index 1 of Helpers' own dotted class name and compares it, ignoring case, with
        // both manufacturer and brand; either match is enough.
        String maker = Helpers.class.getName().split("\\.")[1];
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isFullScreen(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    public static void openByBrowser(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is added so the browser opens in its own task. A failure, such as no app
            // able to handle the URL, is logged rather than thrown.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e("Helpers", "openByBrowser", e);
        }
    }

    /** SHA-256 of the signing certificate of the apk at that path, or null. */
    public static String getSignatureSha256(String apkPath) {
        Context context = RuntimeContext.getContext();
        if (context == null || apkPath == null) {
            return null;
        }
        // getPackageArchiveInfo parses an apk that need not be installed. Only the first signature
        // is digested.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        try {
            // Hex-encoded two digits per byte, giving 64 characters.
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static boolean stringToBoolean(String value, boolean def) {
        // Only null or empty input gets def. Any other text parses as true only for "true" in any
        // case, so "yes" gives false even when def is true.
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        return Boolean.parseBoolean(value.trim());
    }

    public static int stringToInt(String value, int def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            // Trims first, so " 42 " gives 42. "4.2", "abc" or a value beyond int range give def.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
