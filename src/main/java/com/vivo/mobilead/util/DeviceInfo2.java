/*
 * Gathers device and app facts for the ad SDK and caches most of them in static fields: screen
 * size, density, physical diagonal and pixels per inch, package name, version and install times,
 * plus system properties, settings and command output. init is meant to run first, since it fills
 * the screen metrics, pixels per inch and package info in the order the later values depend on.
 * Several getters load lazily instead: getDensity, getPackageName and getReflectedValue refill
 * their fields when they are empty. Most methods return fixed fallback values on failure rather
 * than throwing.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class DeviceInfo2 {
    /**
     * Diagonal pixel count divided by diagonal inches, rounded; stays 0 until init computes it.
     */
    private static long pixelsPerInch;


    /**
     * Caches a successful reflective lookup. An empty value means not loaded yet, so a failed
     * lookup is retried on the next call.
     */
    private static volatile String cachedReflectedValue = "";
    
    /**
     * The larger and smaller of the display's width and height, so the values do not depend on
     * orientation; written only by loadScreenMetrics.
     */
    private static int screenLongSide;
    private static int screenShortSide;

    private static float density;
    /**
     * True only after a load produced a positive short side, long side and density; the fallback
     * values leave it false.
     */
    private static boolean metricsLoaded;
    private static double screenInches;

    private static String packageName = "";

    /**
     * Stays -1 and "0" until PackageInfoHolder.loadPackageInfo succeeds.
     */
    private static int versionCode = -1;
    private static String versionName = "0";
    
    // Package info holder
    public static class PackageInfoHolder {
        private static volatile long firstInstallTime;
        private static volatile long lastUpdateTime;
        
        /**
         * Reads this app's PackageInfo with flags 0, pushes version code and name into the outer
         * class and keeps the install and update times here. Any exception, such as a missing
         * package, is only logged, so earlier values remain.
         */
        public static void loadPackageInfo(Context context) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (info != null) {
                        setVersionCode(info.versionCode);
                        setVersionName(info.versionName);
                        firstInstallTime = info.firstInstallTime;
                        lastUpdateTime = info.lastUpdateTime;
                    }
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecryptor.decode(new byte[]{}, 250));
                    sb.append(e);
                    Logger.logInfo(StringDecryptor.decode(new byte[]{}, 106), sb.toString());
                }
            }
        }

        /**
         * Both times stay 0 until loadPackageInfo has succeeded.
         */
        public static long getFirstInstallTime() {
            return firstInstallTime;
        }

        public static long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public static int getVersionCode() {
            return DeviceInfo2.getVersionCode();
        }

        public static String getVersionName() {
            return DeviceInfo2.getVersionName();
        }
    }


    /**
     * 初始化屏幕尺寸
     */
    private static void loadScreenMetrics() {
        try {
            // Without an SDK context a 1080x1920 screen at density 3.0 is assumed, and
            // metricsLoaded stays false so getDensity tries again later.
            if (SdkManager2.getInstance().getContext() == null) {
                screenShortSide = 1080;
                screenLongSide = 1920;
                density = 3.0f;
                return;
            }
            int widthPixels = SdkManager2.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
            int heightPixels = SdkManager2.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
            // Sorts width and height so orientation does not matter: both 1080x2340 (portrait) and
            // 2340x1080 (landscape) give a short side of 1080 and a long side of 2340.
            if (heightPixels < widthPixels) {
                screenLongSide = widthPixels;
                screenShortSide = heightPixels;
            } else {
                screenLongSide = heightPixels;
                screenShortSide = widthPixels;
            }
            float newDensity = SdkManager2.getInstance().getContext().getResources().getDisplayMetrics().density;
            density = newDensity;
            if (screenShortSide > 0 && screenLongSide > 0 && newDensity > 0.0f) {
                metricsLoaded = true;
            }
        } catch (Exception e) {
            // Uses the same fallback metrics as the no-context case.
            Logger.logWarningWithThrowable(XorStringDecoder.decode(new byte[]{}, 173), XorStringDecoder.decode(new byte[]{}, 216), e);
            screenShortSide = 1080;
            screenLongSide = 1920;
            density = 3.0f;
        }
        // Logs whatever values were finally chosen, loaded or fallback.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecryptor.decode(new byte[]{}, 30));
        sb2.append(screenShortSide);
        sb2.append(StringDecryptor.decode(new byte[]{}, 38));
        sb2.append(screenLongSide);
        sb2.append(StringDecryptor.decode(new byte[]{}, 217));
        sb2.append(density);
        Logger.logInfo(XorStringDecoder.decode(new byte[]{}, 114), sb2.toString());
    }

    /**
     * 是否横屏
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        Configuration config = resources.getConfiguration();
        if (config == null) {
            return false;
        }
        // Value 2 is Configuration.ORIENTATION_LANDSCAPE; a null context, resources or
        // configuration counts as not landscape.
        return config.orientation == 2;
    }

    /**
     * Returns the physical screen diagonal in inches, or 5.0 when there is no SDK context or a
     * lookup throws.
     */
    private static double computeScreenInches() {
        Context context = SdkManager2.getInstance().getContext();
        if (context == null) {
            return 5.0d;
        }
        try {
            WindowManager wm = (WindowManager) context.getSystemService(XorStringDecoder.decode(new byte[]{}, 109));
            Point realSize = new Point();
            wm.getDefaultDisplay().getRealSize(realSize);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // getRealSize gives the full display size, and dividing each side by its own dpi gives
            // inches. Example: 1080x1920 at 440 dpi gives 2.45 and 4.36 inches, and a diagonal of
            // sqrt(6.03 + 19.04), about 5.0.
            return Math.sqrt(Math.pow(realSize.x / metrics.xdpi, 2.0d) + Math.pow(realSize.y / metrics.ydpi, 2.0d));
        } catch (Exception e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(e.getMessage());
            Logger.logWarning(XorStringDecoder.decode(new byte[]{}, 114), sb2.toString());
            return 5.0d;
        }
    }

    public static String getVivoCommandOutput() {
        if (SystemUtils.isVivoPhone()) {
            // Joins the output of both command reads; on other manufacturers the result is an
            // empty string.
            return readSecondShellLine() + readFirstShellLine();
        }
        return "";
    }

    /**
     * Runs a command and returns the first line of its output.
     */
    @Nullable
    private static String readSecondShellLine() {
        BufferedReader reader = null;
        String tmpLine = "";
        try {
            // Reads only the first line of the process output, through a 1024-character buffer.
            reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(StringDecryptor.decode(new byte[]{}, 223)).getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e2) {
            // On any exception, closes the reader if it was opened and returns an empty string.
            if (reader == null) {
                return tmpLine;
            }
            try {
                reader.close();
                return tmpLine;
            } catch (Exception e3) {
                return tmpLine;
            }
        } catch (Throwable th) {
            // Errors that are not Exceptions are rethrown after a best-effort close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e4) {
                }
            }
            throw th;
        }
    }

    /**
     * Runs a command and returns the first line of its output.
     */
    @Nullable
    private static String readFirstShellLine() {
        BufferedReader reader = null;
        String tmpLine = "";
        try {
            // Same pattern as readSecondShellLine, with a different command.
            reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(StringDecryptor.decode(new byte[]{}, 129)).getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e2) {
            if (reader == null) {
                return tmpLine;
            }
            try {
                reader.close();
                return tmpLine;
            } catch (Exception e3) {
                return tmpLine;
            }
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e4) {
                }
            }
            throw th;
        }
    }

    public static String getReflectedValue() {
        if (!TextUtils.isEmpty(cachedReflectedValue)) {
            return cachedReflectedValue;
        }
        try {
            Class cls = Class.forName(XorStringDecoder.decode(new byte[]{}, 119));
            // Calls a static method that takes two String arguments; for a static method the
            // receiver passed to invoke is ignored.
            cachedReflectedValue = (String) cls.getMethod(StringDecryptor.decode(new byte[]{}, 32), new Class[]{String.class, String.class}).invoke(cls, new Object[]{XorStringDecoder.decode(new byte[]{}, 249), StringDecryptor.decode(new byte[]{}, 76)});
            return cachedReflectedValue;
        } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(new byte[]{}, 157));
            sb.append(e.getMessage());
            Logger.logWarning(XorStringDecoder.decode(new byte[]{}, 136), sb.toString());
            return "";
        }
    }

    public static int getSystemSettingInt(Context context) {
        ContentResolver cr = context.getContentResolver();
        int i = -1;
        try {
            // getInt without a default throws when the setting is absent, so -1 also means missing
            // or unreadable.
            return Settings.System.getInt(cr, StringDecryptor.decode(new byte[]{}, 56));
        } catch (Exception e) {
            return i;
        }
    }

    /**
     * Returns only the y coordinate of the view's top-left corner on screen.
     */
    public static int getViewVisibleCorner(View view) {
        int[] array = new int[2];
        view.getLocationOnScreen(array);
        return array[1];
    }

    /**
     * Returns both screen coordinates, x at index 0 and y at index 1.
     */
    public static int[] getViewScreenY(View view) {
        int[] array = new int[2];
        view.getLocationOnScreen(array);
        return array;
    }

    public static int[] getViewScreenLocation(View view) {
        Rect outRect = new Rect();
        view.getGlobalVisibleRect(outRect);
        // Returns the right and bottom edges of the view's visible part in window coordinates, not
        // its width and height.
        return new int[]{outRect.right, outRect.bottom};
    }

    /**
     * Invokes a public no-argument method on the object by reflection.
     */
    private static Object invokeMethod(Object object, String className, String methodName) {
        try {
            Class[] pareTyple = new Class[0];
            Object[] pareVaules = new Object[0];
            // getMethod finds only public methods, inherited ones included. Any failure, including
            // a missing class or method, ends in a null result.
            Method method = Class.forName(className).getMethod(methodName, pareTyple);
            if (method != null) {
                method.setAccessible(true);
                object = method.invoke(object, pareVaules);
                return object;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    public static int getOrientedScreenHeight(Context context) {
        if (context == null) {
            // Each fallback passes 1080 dp to DensityUtils.dip2px with the same context that
            // failed the check.
            return DensityUtils.dip2px(context, 1080.0f);
        }
        Resources resource = context.getResources();
        if (resource == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        DisplayMetrics metric = resource.getDisplayMetrics();
        if (metric == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }

        Configuration config = resource.getConfiguration();
        if (config == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }
        // Landscape returns heightPixels and other orientations return widthPixels, so the result
        // is normally the shorter current dimension.
        return config.orientation == 2 ? metric.heightPixels : metric.widthPixels;
    }

    public static int getScreenWidthPixels(Context context) {
        if (context == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }
        Resources resource = context.getResources();
        if (resource == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }
        DisplayMetrics metric = resource.getDisplayMetrics();
        if (metric == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }
        if (resource.getConfiguration() == null) {
            return DensityUtils.dip2px(context, 1080.0f);
        }
        // Width in the current orientation; the configuration check only decides whether the
        // fallback is used.
        return metric.widthPixels;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns its argument so the assignment can be used as an expression.
     */
    public static int setVersionCode(int i) {
        versionCode = i;
        return i;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String setVersionName(String str) {
        versionName = str;
        return str;
    }

    public static boolean queryWindowFeature(Activity activity) {
        boolean featureEnabled = false;
        try {
            // Android 11 and later: finds a method by name among those declared on the window's
            // superclass (a later match replaces an earlier one), calls it on the window, then
            // finds and calls a named method on the returned object and reads a Boolean.
            if (Build.VERSION.SDK_INT >= 30) {
                Method[] methods;
                Method method = null;
                Window window = activity.getWindow();
                try {
                    if (window.getClass().getSuperclass() != null) {
                        methods = window.getClass().getSuperclass().getDeclaredMethods();
                        for (Method candidate : methods) {
                            if (candidate != null) {
                                if (XorStringDecoder.decode(new byte[]{}, 217).equals(candidate.getName())) {
                                    method = candidate;
                                }
                            }
                        }
                    }
                    // If the first method is not found, a warning is logged and the result stays
                    // false.
                    if (method == null) {
                        Logger.logWarning(StringDecryptor.decode(new byte[]{}, 217), StringDecryptor.decode(new byte[]{}, 169));
                    } else {
                        Object obj = method.invoke(window);
                        if (obj != null) {
                            methods = obj.getClass().getDeclaredMethods();
                            for (Method candidate : methods) {
                                if (candidate != null) {
                                    if (XorStringDecoder.decode(new byte[]{}, 178).equals(candidate.getName())) {
                                        method = candidate;
                                    }
                                }
                            }
                            featureEnabled = ((Boolean) method.invoke(obj)).booleanValue();
                        }
                    }
                } catch (Exception e) {
                    Logger.logWarningWithThrowable(XorStringDecoder.decode(new byte[]{}, 14), StringDecryptor.decode(new byte[]{}, 176), e);
                }
            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    boolean z = false;
                    // Android 9 and 10 read a Boolean through invokeMethod; a null result keeps
                    // false.
                    Object result = invokeMethod(activity, StringDecryptor.decode(new byte[]{}, 112), StringDecryptor.decode(new byte[]{}, 211));
                    if (result != null) {
                        z = ((Boolean) result).booleanValue();
                    }
                    featureEnabled = z;
                } else {
                    // Older versions read an Integer instead, and the feature counts as enabled
                    // only when it equals 2.
                    Object result2 = invokeMethod(activity, XorStringDecoder.decode(new byte[]{}, 191), XorStringDecoder.decode(new byte[]{}, 195));
                    if (result2 != null) {
                        featureEnabled = ((Integer) result2).intValue() == 2;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // The final value is always logged before it is returned.
        Logger.logInfo(StringDecryptor.decode(new byte[]{}, 210), XorStringDecoder.decode(new byte[]{}, 39) + featureEnabled);
        return featureEnabled;
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth(SdkManager2.getInstance().getContext());
    }


    public static int getScreenHeight() {
        return DensityUtils.getScreenHeight(SdkManager2.getInstance().getContext());
    }

    /**
     * Returns 0 if init has not run or failed before the value was computed.
     */
    public static long getPixelsPerInch() {
        return pixelsPerInch;
    }

    public static String getBatteryCapacity(Context ctx) {
        try {
            BatteryManager manager = (BatteryManager) ctx.getSystemService(StringDecryptor.decode(new byte[]{}, 203));
            // Property id 4 is BatteryManager.BATTERY_PROPERTY_CAPACITY; without a manager the
            // result is "-1".
            return String.valueOf(manager != null ? manager.getIntProperty(4) : -1);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(e.getMessage());
            Logger.logWarning(XorStringDecoder.decode(new byte[]{}, 216), sb.toString());
            return XorStringDecoder.decode(new byte[]{}, 110);
        }
    }

    public static float getDensity() {
        // Reloads whenever the last load used fallbacks. Without a context, every call retries and
        // returns the fallback 3.0.
        if (density <= 0.0f || !metricsLoaded) {
            loadScreenMetrics();
        }
        return density;
    }

    public static void init(Context context) {
        try {
            // Must run before pixelsPerInch is computed, because that formula reads the screen
            // sides.
            loadScreenMetrics();
            String manufacturer = Build.MANUFACTURER;
            screenInches = computeScreenInches();
            // Example: 1080x1920 gives a diagonal of sqrt(1166400 + 3686400), about 2202.9 px.
            // Divided by 5.0 inches that is 440.6, which rounds to 441.
            pixelsPerInch = Math.round(Math.sqrt(Math.pow(screenShortSide, 2.0d) + Math.pow(screenLongSide, 2.0d)) / screenInches);
            PackageInfoHolder.loadPackageInfo(context);
            packageName = context.getPackageName();
        } catch (Exception e) {
            // An exception skips the remaining steps, so package info and packageName can keep
            // their defaults.
            Logger.logWarningWithThrowable(XorStringDecoder.decode(new byte[]{}, 147), StringDecryptor.decode(new byte[]{}, 28), e);
            screenInches = 5.0d;
        }
    }

    public static String getPackageName() {
        // Filled on first use: tries DeviceInfo, then the context's own package name. Without an
        // SDK context the stored value, possibly empty, is returned and the lookup is retried next
        // time.
        if (TextUtils.isEmpty(packageName)) {
            Context context = SdkManager2.getInstance().getContext();
            if (context != null) {
                packageName = DeviceInfo.getInstance(context).getPackageName();
                if (TextUtils.isEmpty(packageName)) {
                    packageName = context.getPackageName();
                }
            }
        }
        return packageName;
    }

    public static long getElapsedRealtime() {
        // Milliseconds since boot, counting deep sleep, unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }
}
