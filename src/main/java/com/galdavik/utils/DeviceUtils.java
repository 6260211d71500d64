/*
 * Static helpers that read device and package facts: the installed version code, the full physical
 * screen size in pixels, and whether the OS level is API 25 or lower. For screen size, API 30 and
 * above query window metrics and lower levels query the display's real size. Display metrics are
 * used instead when either result has a -1 side. No state is kept between calls.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.RequiresApi;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import app.adapter.NativeLogger;

public class DeviceUtils {
    private static final String TAG = null;

    /**
     * Returns this package's version code, or 0 when the package manager cannot find it. On API
     * 28+ the long code is read so values beyond the int range survive; older levels only expose
     * the int field.
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure is only logged, so callers get the initial 0 and should treat it
            // as unknown.
            Log.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 7), XorStringDecoder.decodeXor(new byte[]{}, 149) + e.getMessage());
        }
        return appVersionCode;
    }

    /**
     * Returns (width, height) in pixels, not swapped for orientation, so the pair follows the
     * current rotation.
     */
    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        int height;
        int width;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Size size = getPhysicalScreenSize30(context);
            width = size.getWidth();
            height = size.getHeight();
            NativeLogger.logError(XorStringDecoder.decodeXor(new byte[]{}, 97), XorStringDecoder.decodeXor(new byte[]{}, 55) + size.getWidth() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 203) + size.getHeight());
        } else {
            Size size = getPhysicalScreenSize29(context);
            width = size.getWidth();
            height = size.getHeight();
            NativeLogger.logError(XorStringDecoder.decodeXor(new byte[]{}, 90), StringDecryptor.decodeAndDecrypt(new byte[]{}, 64) + size.getWidth() + XorStringDecoder.decodeXor(new byte[]{}, 122) + size.getHeight());
        }

        // The display-metrics fallback is checked only for -1; a 0x0 size from a missing window
        // manager is returned as it is.
        if (width == -1 || height == -1) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        return new Pair<>(width, height);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Size getPhysicalScreenSize29(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(XorStringDecoder.decodeXor(new byte[]{}, 43));
        if (windowManager != null) {
            Point size = new Point();
            // getRealSize reports the whole display, including areas used by system bars, unlike
            // the display metrics used in the fallback above.
            windowManager.getDefaultDisplay().getRealSize(size);
            return new Size(size.x, size.y);
        } else {
            return new Size(0, 0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123));
        if (windowManager != null) {
            // Maximum window metrics give the largest bounds a window can take, which covers the
            // full display rather than just the current window.
            WindowMetrics windowMetrics = windowManager.getMaximumWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            return new Size(bounds.width(), bounds.height());
        } else {
            return new Size(0, 0);
        }
    }

    /**
     * True for API 25 and below, so Android 7.0 and 7.1 are both included.
     */
    public static boolean isLowerThenAndroid7() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }
}
