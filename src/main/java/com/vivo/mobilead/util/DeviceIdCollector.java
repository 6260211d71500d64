/*
 * Caches device identifiers in one shared DeviceInfo object and fills each field lazily from
 * Android settings, telephony, WebSettings, DeviceIdManager or a location provider. Each public
 * getter checks its cached field and, when it is empty, calls the matching private fetch method on
 * the caller's thread. The user agent is the exception: its fetch is posted to a background
 * HandlerThread. Each fetch method pairs an AtomicInteger counter with a per-field lock object,
 * which caps how often the source is queried, so a value that stays empty is not retried forever.
 * Getters return "" in place of null, and a handler message with what 1 fetches every field in one
 * pass.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.deviceid.DeviceIdManager;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.annotation.RequiresApi;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects and caches device identifiers; each value is fetched only a limited number of times.
 */
public class DeviceIdCollector {

    /**
     * Attempt counters, one per field. Each is read without a lock as a fast path, then
     * incremented inside the matching lock so the cap holds under concurrent callers.
     */
    private final AtomicInteger oaidAttempts = new AtomicInteger(0);
    private final AtomicInteger androidIdAttempts = new AtomicInteger(0);
    private final AtomicInteger locationAttempts = new AtomicInteger(0);
    private final AtomicInteger vaidAttempts = new AtomicInteger(0);
    private final AtomicInteger udidAttempts = new AtomicInteger(0);
    private final AtomicInteger aaidAttempts = new AtomicInteger(0);
    private final AtomicInteger ua2Attempts = new AtomicInteger(0);
    private final AtomicInteger imeiAttempts = new AtomicInteger(0);
    private final AtomicInteger carrierAttempts = new AtomicInteger(0);
    private final AtomicInteger mccAttempts = new AtomicInteger(0);
    /**
     * Zero-length arrays used only as monitors, one per field, so fetching one value never blocks
     * a fetch of another.
     */
    private final byte[] oaidLock = new byte[0];
    private final byte[] androidIdLock = new byte[0];
    private final byte[] locationLock = new byte[0];
    private final byte[] vaidLock = new byte[0];
    private final byte[] udidLock = new byte[0];
    private final byte[] aaidLock = new byte[0];
    private final byte[] ua2Lock = new byte[0];
    private final byte[] imeiLock = new byte[0];
    private final byte[] carrierLock = new byte[0];
    private final byte[] mccLock = new byte[0];
    /**
     * Time in milliseconds of the last udid fetch from getUdid; it starts at 0, so the first call
     * is never throttled.
     */
    private long lastUpdateTime = 0L;

    /**
     * Holds every cached value; getters read it and fetchers write it, from caller threads and the
     * handler thread.
     */
    private com.vivo.mobilead.model.DeviceInfo deviceInfo = new com.vivo.mobilead.model.DeviceInfo();

    /**
     * Initial context taken from SdkManager; init replaces it only with a non-null one.
     */
    private Context context = com.vivo.mobilead.manager.SdkManager.getInstance().getContext();

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, which also runs the
     * private constructor that starts the handler thread.
     */
    public static class InstanceHolder {
        private static final DeviceIdCollector INSTANCE = new DeviceIdCollector();

        public static DeviceIdCollector getInstance() {
            return INSTANCE;
        }
    }

    public static DeviceIdCollector getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * After three fetch attempts the counter blocks further queries, so an id that is still absent
     * then stays "".
     */
    public String getAndroidId() {
        if (TextUtils.isEmpty(deviceInfo.getAndroidId())) {
            fetchAndroidId();
        }
        return deviceInfo.getAndroidId() == null ? "" : deviceInfo.getAndroidId();
    }

    public String getMccMnc() {
        if (TextUtils.isEmpty(deviceInfo.getMccMnc())) {
            fetchMccMnc();
        }
        return deviceInfo.getMccMnc() == null ? "" : deviceInfo.getMccMnc();
    }

    /**
     * On Android 10 (Q) and above this returns "" without reading the cache. isEmptyOrUnknown also
     * treats one fixed placeholder value as missing, so that value triggers a refetch.
     */
    public String getImei() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        if (isEmptyOrUnknown(deviceInfo.getImei())) {
            fetchImei();
        }
        return deviceInfo.getImei() == null ? "" : deviceInfo.getImei();
    }

    /**
     * The location is stored only when the listener's onLocation runs, so this call can return ""
     * right after it starts a request.
     */
    public String getLocation() {
        if (TextUtils.isEmpty(deviceInfo.getLocation())) {
            fetchLocation();
        }
        return deviceInfo.getLocation() == null ? "" : deviceInfo.getLocation();
    }

    public String getOaid() {
        if (TextUtils.isEmpty(deviceInfo.getOaid())) {
            fetchOaid();
        }
        return deviceInfo.getOaid() == null ? "" : deviceInfo.getOaid();
    }

    public String getCarrier() {
        if (TextUtils.isEmpty(deviceInfo.getCarrier())) {
            fetchCarrier();
        }
        return  deviceInfo.getCarrier() == null ? "" : deviceInfo.getCarrier();
    }

    public String getVaid() {
        if (TextUtils.isEmpty(deviceInfo.getVaid())) {
            fetchVaid();
        }
        return deviceInfo.getVaid() == null ? "" : deviceInfo.getVaid();
    }

    /**
     * An unfetched aaid is marked by -1, unlike the string getters, which test for empty.
     */
    public int getAaid() {
        if (deviceInfo.getAaid() == -1) {
            fetchAaid();
        }
        return deviceInfo.getAaid();
    }

    /**
     * Posts message 7 so fetchUserAgent runs on the handler thread, then returns the cached value
     * at once, which may still be "".
     */
    public String getUserAgent() {
        if (TextUtils.isEmpty(deviceInfo.getUserAgent())) {
            handler.sendEmptyMessage(7);
        }
        return deviceInfo.getUserAgent() == null ? "" : deviceInfo.getUserAgent();
    }

    public String getUdid() {
        // limit udid fetch rate
        if (TextUtils.isEmpty(deviceInfo.getUdid())) {
            // Fetches only when more than 260 ms have passed since the last fetch. For example, a
            // first call at time T fetches and sets lastUpdateTime to T; a call at T+100 is
            // skipped, and one at T+300 fetches again.
            if (System.currentTimeMillis() - lastUpdateTime > 260) {
                fetchUdid();
                lastUpdateTime = System.currentTimeMillis();
            }
        }
        return deviceInfo.getUdid() == null ? "" : deviceInfo.getUdid();
    }

    private void fetchAndroidId() {
        // at most three attempts
        if(context != null && androidIdAttempts.get() < 3) {
            synchronized (androidIdLock) {
                if(androidIdAttempts.incrementAndGet() <= 3) {
                    // Reads a Settings.System entry by key and stores the result even when it is
                    // null, which leaves the getter reporting "".
                    deviceInfo.setAndroidId(Settings.System.getString(context.getContentResolver(), 
                            XorStringDecoder.decodeXor(new byte[]{}, 45)));
                }
            }
        }
    }

    private void fetchMccMnc() {
        if(context != null && mccAttempts.get() < 3) {
            synchronized (mccLock) {
                if(mccAttempts.incrementAndGet() <= 3) {
                    try {
                        // A null service returns without storing anything, but the attempt is
                        // already counted.
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(XorStringDecoder.decodeXor(new byte[]{}, 126));
                        if (telephonyManager == null) {
                            return;
                        }
                        String operator = telephonyManager.getSimOperator();
                        // mnc starts as a default string. An empty SIM operator selects one value,
                        // each prefix branch selects another, and an operator that matches no
                        // prefix keeps the default. The chosen string is then stored.
                        String mnc = XorStringDecoder.decodeXor(new byte[]{}, 198);
                        if (TextUtils.isEmpty(operator)) {
                            mnc = StringDecryptor.decodeAndDecrypt(new byte[]{}, 108);
                        } else if (operator.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234)) || operator.startsWith(XorStringDecoder.decodeXor(new byte[]{}, 143))) {
                            mnc = StringDecryptor.decodeAndDecrypt(new byte[]{}, 128);
                        } else if (operator.startsWith(XorStringDecoder.decodeXor(new byte[]{}, 216))) {
                            mnc = StringDecryptor.decodeAndDecrypt(new byte[]{}, 220);
                        } else if (operator.startsWith(XorStringDecoder.decodeXor(new byte[]{}, 223))) {
                            mnc = XorStringDecoder.decodeXor(new byte[]{}, 98);
                        }
                        deviceInfo.setMccMnc(mnc);
                    } catch (Exception ignored) {
                        
                    }
                }
            }
        }
    }

    private void fetchImei() {
        // Same Android 10 cutoff as getImei, checked here too because the handler calls this
        // method directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        // A denied permission returns before the counter is touched, so no attempt is used up and
        // a later grant can still succeed.
        if (context != null && context.checkSelfPermission(
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 122)) == PackageManager.PERMISSION_DENIED) {
            return;
        }
        if(imeiAttempts.get() < 3) {
            synchronized (imeiLock) {
                if(imeiAttempts.incrementAndGet() <= 3) {
                    deviceInfo.setImei(SystemUtils.getImei(context));
                }
            }
        }
    }

    private void fetchLocation() {
        // Either of two permissions is enough to request a location; with neither, nothing is
        // counted.
        if (context != null && (
                context.checkSelfPermission(XorStringDecoder.decodeXor(new byte[]{}, 240)) == PackageManager.PERMISSION_GRANTED || 
                context.checkSelfPermission(XorStringDecoder.decodeXor(new byte[]{}, 252)) == PackageManager.PERMISSION_GRANTED)) {
            requestLocation();
        }
    }

    private void fetchOaid() {
        if (oaidAttempts.get() < 3 && context != null) {
            synchronized (oaidLock) {
                if(oaidAttempts.incrementAndGet() <= 3) {
                    // The oaid field is filled from MacAddressHelper.getDeviceId.
                    deviceInfo.setOaid(MacAddressHelper.getDeviceId(context));
                }
            }
        }
    }

    private void fetchCarrier() {
        if(context != null && carrierAttempts.get() < 3) {
            synchronized (carrierLock) {
                if(carrierAttempts.incrementAndGet() <= 3) {
                    try {
                        // Any exception leaves the carrier unset while still using one of the
                        // three attempts.
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103));
                        if (telephonyManager != null) {
                            deviceInfo.setCarrier(telephonyManager.getSimOperator());
                        }
                    } catch (Exception ignored) {
                        
                    }
                }
            }
        }
    }

    private void fetchVaid() {
        if (vaidAttempts.get() < 3) {
            synchronized (vaidLock) {
                if (vaidAttempts.incrementAndGet() <= 3) {
                    // The vaid field is filled from DeviceIdManager.getOaid, and this call does
                    // not need the context.
                    deviceInfo.setVaid(DeviceIdManager.getInstance().getOaid());
                }
            }
        }
    }

    private void fetchAaid() {
        if (aaidAttempts.get() < 3) {
            synchronized (aaidLock) {
                if (aaidAttempts.incrementAndGet() <= 3) {
                    // Stores the int from getIdSource. If that is -1, getAaid keeps retrying until
                    // the three attempts are used.
                    deviceInfo.setAaid(DeviceIdManager.getInstance().getIdSource());
                }
            }
        }
    }

    private void fetchUserAgent() {
        // The catch is for Throwable, so errors as well as exceptions leave the user agent empty
        // while the attempt still counts.
        if (ua2Attempts.get() < 3 && context != null) {
            synchronized (ua2Lock) {
                if (ua2Attempts.incrementAndGet() <= 3) {
                    try {
                        deviceInfo.setUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    private void fetchUdid() {
        if (udidAttempts.get() < 3) {
            synchronized (udidLock) {
                if(udidAttempts.incrementAndGet() <= 3) {
                    // The udid field is filled from DeviceIdManager.getVaid.
                    deviceInfo.setUdid(DeviceIdManager.getInstance().getVaid());
                }
            }
        }
    }

    private void requestLocation() {
        // Location has a cap of one: a single request per instance, whatever its outcome.
        if(locationAttempts.get() < 1 && context != null) {
            synchronized (locationLock) {
                if(locationAttempts.incrementAndGet() <= 1) {
                    LocationProvider.getInstance().requestLocation(context, new LocationListener() {
                        @Override
                        public void onLocation(VLocation vLocation) {
                            // A null location stores a fixed fallback string, so getLocation sees
                            // a non-empty value from then on.
                            deviceInfo.setLocation(vLocation == null ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 245) : vLocation.getLocationInfo());
                        }
                    });
                }
            }
        }
    }

    /**
     * Set by the constructor; stays null if creating or starting the HandlerThread throws.
     */
    private Handler handler;

    private DeviceIdCollector() {
        try {
            // Starts a dedicated background thread whose looper runs handleMessage for every
            // posted message.
            HandlerThread handlerThread = new HandlerThread(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211));
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
                @RequiresApi(api = 23)
                @Override
                public boolean handleMessage(Message msg) {
                    // Message 4 calls fetchUdid directly, bypassing getUdid's 260 ms spacing and
                    // leaving lastUpdateTime unchanged; other codes are ignored.
                    switch (msg.what) {
                        case 0x1:
                            fetchImei();
                            fetchOaid();
                            fetchMccMnc();
                            fetchCarrier();
                            fetchLocation();
                            fetchAndroidId();
                            fetchVaid();
                            fetchUdid();
                            fetchAaid();
                            fetchUserAgent();
                            break;
                        case 0x4:
                            fetchUdid();
                            break;
                        case 0x7:
                            fetchUserAgent();
                            break;
                    }
                    // Returning false passes the message on to the Handler's own handleMessage,
                    // which a plain Handler leaves empty.
                    return false;
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * The context field changes only for a non-null argument, but the argument is passed to
     * DeviceIdManager even when it is null.
     */
    public void init(Context context) {
        if (context != null) {
            this.context = context;
        }

        DeviceIdManager.getInstance().setContext(context);
    }

    /**
     * True for null or empty input, or for input equal to one fixed decoded string.
     */
    private boolean isEmptyOrUnknown(String input) {
        return TextUtils.isEmpty(input) || XorStringDecoder.decodeXor(new byte[]{}, 132).equals(input);
    }
}
