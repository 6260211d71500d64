/*
 * Determines the device's current network kind as an integer code and caches it in a static field.
 * getNetworkType2 decides whether to trust the cache or call updateNetworkType, which registers a
 * broadcast receiver and reads ConnectivityManager and TelephonyManager. The receiver then
 * rewrites the same cached code whenever a connectivity broadcast arrives, so later reads can skip
 * querying. 0 means no connection, and 1 is the fallback for an unrecognised mobile subtype.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.SdkManager2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicInteger;

public class NetworkTypeUtil {
    /**
     * Set before registering and cleared before unregistering. It keeps the receiver registered at
     * most once between those calls.
     */
    private static volatile boolean isNetworkTypeChangeReceiverRegistered;
    /**
     * Shared by the query path and the receiver; both write it without synchronization.
     */
    private static int mNetworkType;
    private static NetworkChangeReceiver mReceiver;
    /**
     * Counts queries made while the cached code is 0 or 1. It is reset only when SdkManager
     * signals a refresh.
     */
    private static AtomicInteger queryNetStatusTimes = new AtomicInteger(0);

    public static int getCachedNetworkType() {
        return mNetworkType;
    }

    /**
     * Any cached code other than 0 or 1 is returned without a query. Otherwise a refresh signal
     * forces a query and resets the counter. Without one, each call bumps the counter: with the
     * cache at 0, calls one to three query (counter 1 to 3), and the fourth sees 4 > 3 and returns
     * the cache.
     */
    public static int getNetworkType2(Context context) {
        int i = mNetworkType;
        if (i != 0 && i != 1) {
            return i;
        }
        try {
            if (SdkManager.getInstance().shouldRefreshNetworkType()) {
                SdkManager.getInstance().onNetworkTypeRefreshed();
                queryNetStatusTimes.set(0);
                return updateNetworkType(context);
            } else if (queryNetStatusTimes.incrementAndGet() > 3) {
                return mNetworkType;
            } else {
                return updateNetworkType(context);
            }
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(th.getMessage());
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223), sb.toString());
            return mNetworkType;
        }
    }

    /**
     * Registers the receiver before reading, so later changes update the cache even when the query
     * path stops running.
     */
    private static int updateNetworkType(Context context) {
        try {
            registerNetworkReceiver(context);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 185));
            if (connectivityManager == null) {
                mNetworkType = 0;
                return 0;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Connected types outside the four branches leave mNetworkType at its previous value,
            // and that value is returned.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == 1) {
                    mNetworkType = 100;
                } else if (activeNetworkInfo.getType() == 9) {
                    mNetworkType = 101;
                } else if (activeNetworkInfo.getType() == 7) {
                    mNetworkType = 102;
                } else if (activeNetworkInfo.getType() == 0) {
                    // Mobile connections are refined by the telephony network type into the
                    // generation codes in classifyNetworkType.
                    classifyNetworkType(activeNetworkInfo, ((TelephonyManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91))).getNetworkType());
                }
            } else {
                mNetworkType = 0;
            }
            return mNetworkType;
        } catch (Throwable th) {
            Logger.logException(th);
            return mNetworkType;
        }
    }

    /**
     * Synchronized on the class so concurrent first queries cannot register twice. The single
     * receiver instance is reused after an unregister.
     */
    private static void registerNetworkReceiver(Context context) {
        synchronized (NetworkTypeUtil.class) {
            if (!isNetworkTypeChangeReceiverRegistered) {
                isNetworkTypeChangeReceiverRegistered = true;
                if (mReceiver == null) {
                    mReceiver = new NetworkChangeReceiver();
                }
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(XorStringDecoder.decodeXor(new byte[]{}, 246));
                if (Build.VERSION.SDK_INT >= 26) {
                    // 2 = Context.RECEIVER_EXPORTED
                    context.registerReceiver(mReceiver, intentFilter, 2);
                } else {
                    context.registerReceiver(mReceiver, intentFilter);
                }
            }
        }
    }

    /**
     * Returns its argument so callers can assign and return in one expression.
     */
    public static int setNetworkType(int type) {
        mNetworkType = type;
        return type;
    }

    public static void setMobileNetworkType(NetworkInfo networkInfo, int networkType) {
        classifyNetworkType(networkInfo, networkType);
    }

    public static int queryNetworkType(Context context) {
        if (context != null) {
            return getNetworkType2(context);
        }
        return 0;
    }

    // Maps a TelephonyManager network type to a mobile generation code
    private static void classifyNetworkType(NetworkInfo networkInfo, int networkType) {
        // Example: telephony type 13 sets 4, and 20 sets 5. A type not listed falls to default and
        // its subtype name decides.
        switch (networkType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                mNetworkType = 2;
                return;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                mNetworkType = 3;
                return;
            case 13:
            case 18:
            case 19:
                mNetworkType = 4;
                return;
            case 20:
                mNetworkType = 5;
                return;
            default:
                // A case-insensitive match against any of three names gives 3. Everything else
                // gives 1, which getNetworkType2 treats as worth querying again.
                if (networkInfo.getSubtypeName().equalsIgnoreCase(XorStringDecoder.decodeXor(new byte[]{}, 201)) || networkInfo.getSubtypeName().equalsIgnoreCase(XorStringDecoder.decodeXor(new byte[]{}, 11)) || networkInfo.getSubtypeName().equalsIgnoreCase(XorStringDecoder.decodeXor(new byte[]{}, 157))) {
                    mNetworkType = 3;
                    return;
                } else {
                    mNetworkType = 1;
                    return;
                }
        }
    }

    /**
     * The private constructor means only NetworkTypeUtil creates it, inside
     * registerNetworkReceiver.
     */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        private NetworkChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            StringBuilder sb = new StringBuilder();
            sb.append(XorStringDecoder.decodeXor(new byte[]{}, 0));
            sb.append(NetworkTypeUtil.getCachedNetworkType());
            Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225), sb.toString());
            NetworkInfo networkInfo = null;
            try {
                networkInfo = (NetworkInfo) intent.getParcelableExtra(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0));
                if (networkInfo == null) {
                    return;
                }
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == 1) {
                        NetworkTypeUtil.setNetworkType(100);
                    } else if (networkInfo.getType() == 0) {
                        NetworkTypeUtil.setMobileNetworkType(networkInfo, networkInfo.getSubtype());
                    }
                } else {
                    NetworkTypeUtil.setNetworkType(0);
                    Logger.logVerbose(StringDecryptor.decodeAndDecrypt(new byte[]{}, 18), networkInfo.getType() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 58));
                }
            } catch (Throwable th) {
                Logger.logException(th);
            }
        }
    }

    /**
     * Takes its context from SdkManager2 rather than a parameter. The flag is cleared before
     * unregistering, so a failed unregister is only logged and the next updateNetworkType
     * registers again.
     */
    public static void unregisterNetworkReceiver() {
        Context context = SdkManager2.getInstance().getContext();
        if (isNetworkTypeChangeReceiverRegistered) {
            isNetworkTypeChangeReceiverRegistered = false;
            try {
                context.unregisterReceiver(mReceiver);
            } catch (Throwable th) {
                Logger.logExceptionWithTag(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174), th);
            }
        }
    }

    /**
     * A null context makes queryNetworkType return 0, so this reports offline. The fallback code 1
     * counts as online in isOnline.
     */
    public static boolean isOffline(Context context) {
        return queryNetworkType(context) == 0;
    }

    public static boolean isOnline(Context context) {
        return queryNetworkType(context) != 0;
    }
}
