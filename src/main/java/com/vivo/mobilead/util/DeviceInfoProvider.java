/*
 * Decides whether each kind of device data may be collected and, if so, fetches it through
 * DeviceIdCollector. Each query picks one of four pairs of bit masks by two SdkManager2 settings,
 * collection enabled and mode 1. In the chosen pair, an enable bit says whether the mask rules for
 * that scene; if it does, the value bit gives the answer, and otherwise a caller-supplied fallback
 * does. Fallbacks mostly come from delegatingController, which wraps an optional app-supplied
 * VCustomController. setController stores that controller, initialises DeviceIdCollector and
 * reloads all eight masks from SdkManager storage; the save methods update one pair and persist
 * it.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

/**
 * Process-wide singleton. The mask fields are volatile, so a write from setController or a save
 * method is seen by readers on other threads.
 */
public class DeviceInfoProvider {
    /**
     * Optional app-supplied controller. It is null until setController runs, and every
     * delegatingController method falls back to its own default while it is null.
     */
    private VCustomController customController;
    /**
     * Value and enable masks for collection enabled with mode 1. The initial values hold until
     * setController reloads them, and they are the same defaults setController uses when nothing
     * is stored.
     */
    private volatile int primaryValueMask = 3903;
    private volatile int primaryEnableMask = 0;
    /**
     * Pair used when collection is disabled and mode is 1.
     */
    private volatile int tertiaryValueMask = 3351;
    private volatile int tertiaryEnableMask = 0;
    /**
     * Pair used when collection is enabled and mode is not 1.
     */
    private volatile int secondaryValueMask = 3903;
    private volatile int secondaryEnableMask = 0;
    /**
     * Pair used when collection is disabled and mode is not 1.
     */
    private volatile int defaultValueMask = 3359;
    private volatile int defaultEnableMask = 0;
    /**
     * Each method forwards to customController when it is set and swallows any exception it
     * throws, so callers never see a controller failure. After a failure or with no controller, it
     * uses a fixed default: location and Android ID follow isCollectionEnabled, IP is allowed
     * unless mode is 1, IMSI and MAC are refused, the other flags allow, and identifiers come from
     * the superclass.
     */
    private VCustomController delegatingController = new VCustomController() {
        @Override
        public String getImei() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.getImei();
                }
            } catch (Exception e) {
            }
            return super.getImei();
        }

        @Override
        public VLocation getLocation() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.getLocation();
                }
            } catch (Exception e) {
            }
            return super.getLocation();
        }

        @Override
        public String getOaid() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.getOaid();
                }
            } catch (Exception e) {
            }
            return super.getOaid();
        }

        @Override
        public boolean isCanUseLocation() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanUseLocation();
                }
            } catch (Exception e) {
            }
            // Without a controller, location permission follows the SDK-wide collection switch.
            return SdkManager2.getInstance().isCollectionEnabled();
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanUsePhoneState();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseWriteExternal() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanUseWriteExternal();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanUseAndroidId();
                }
            } catch (Exception e) {
            }
            return SdkManager2.getInstance().isCollectionEnabled();
        }

        @Override
        public boolean isCanPersonalRecommend() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanPersonalRecommend();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseApplist() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanUseApplist();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseImsi() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanUseImsi();
                }
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean isCanUseIp() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanUseIp();
                }
            } catch (Exception e) {
            }
            // Without a controller, IP use is refused only in mode 1.
            return SdkManager2.getInstance().getMode() != 1;
        }

        @Override
        public boolean isCanUseMac() {
            try {
                if (DeviceInfoProvider.this.customController != null) {
                    return DeviceInfoProvider.this.customController.isCanUseMac();
                }
            } catch (Exception e) {
            }
            return false;
        }
    };
    /**
     * Volatile so the double-checked locking in getInstance cannot publish a partly built
     * instance.
     */
    private static volatile DeviceInfoProvider sInstance = null;

    private DeviceInfoProvider() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating one.
     */
    public static DeviceInfoProvider getInstance() {
        if (sInstance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new DeviceInfoProvider();
                }
            }
        }
        return sInstance;
    }

    /**
     * Maps a scene id to the live value from DeviceIdCollector. Unknown ids give an empty string,
     * and this method applies no permission check, so callers must gate it first.
     */
    private String getSceneValue(int i) {
        String s;
        switch (i) {
            case -101:
                // Scene -101 is the only one passed through String.valueOf before it is returned.
                s = String.valueOf(DeviceIdCollector.getInstance().getAaid());
                break;
            case 1:
                s = DeviceIdCollector.getInstance().getOaid();
                break;
            case 4:
                s = DeviceIdCollector.getInstance().getImei();
                break;
            case 5:
                s = DeviceIdCollector.getInstance().getLocation();
                break;
            case 9:
                s = DeviceIdCollector.getInstance().getAndroidId();
                break;
            case 10:
                s = DeviceIdCollector.getInstance().getVaid();
                // When the VAID is empty, scene 10 falls back to the OAID from
                // delegatingController, which may in turn come from the app's controller.
                if (TextUtils.isEmpty(s)) {
                    s = this.delegatingController.getOaid();
                }
                break;
            case 11:
                s = DeviceIdCollector.getInstance().getUdid();
                break;
            case 12:
                s = DeviceIdCollector.getInstance().getUserAgent();
                break;
            case 13:
                s = DeviceIdCollector.getInstance().getCarrier();
                break;
            case 14:
                s = DeviceIdCollector.getInstance().getMccMnc();
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    // Returns bit (i2 - 1) of the mask i.
    private int getMaskBit(int i, int i2) {
        // Example: mask 5 (binary 101) with i2 = 3 shifts right by 2 to give 1, while i2 = 2 gives
        // 0. An i2 below 1 makes a negative shift count, which Java masks to the low five bits.
        return (i >> (i2 - 1)) & 1;
    }

    // Scene -101 is stored in bit 10 of the masks.
    private boolean isSceneEnabled(int i, int i2) {
        // So for -101 the shift is 9. Any other id is used as its own bit position, so scene 5
        // reads bit 4 (value 16).
        return getMaskBit(i, i2 == -101 ? 10 : i2) != 0;
    }

    /**
     * Chooses the mask pair from the same four cases as resolveValue. Only the fallback flag for
     * the chosen case is used: z for enabled with mode 1, z3 for enabled without mode 1, z2 for
     * disabled with mode 1, and z4 for disabled without mode 1. Example: collection disabled, mode
     * 2, default enable bit clear, so the result is z4.
     */
    public boolean isSceneAllowed(int i, boolean z, boolean z2, boolean z3, boolean z4) {
        if (SdkManager2.getInstance().isCollectionEnabled()) {
            if (SdkManager2.getInstance().getMode() == 1) {
                if (isSceneEnabled(this.primaryEnableMask, i)) {
                    return isSceneEnabled(this.primaryValueMask, i);
                }
                return z;
            } else if (isSceneEnabled(this.secondaryEnableMask, i)) {
                return isSceneEnabled(this.secondaryValueMask, i);
            } else {
                return z3;
            }
        } else if (SdkManager2.getInstance().getMode() == 1) {
            if (isSceneEnabled(this.tertiaryEnableMask, i)) {
                return isSceneEnabled(this.tertiaryValueMask, i);
            }
            return z2;
        } else if (isSceneEnabled(this.defaultEnableMask, i)) {
            return isSceneEnabled(this.defaultValueMask, i);
        } else {
            return z4;
        }
    }

    /**
     * i is the enable mask and i2 the value mask. If the enable bit for the scene is set, the
     * value bit alone decides between the live value and str. Otherwise z decides. str is returned
     * unchanged whenever the live value is refused.
     */
    private String resolveByScene(int i, int i2, int i3, String str, boolean z) {
        if (isSceneEnabled(i, i3)) {
            if (isSceneEnabled(i2, i3)) {
                return getSceneValue(i3);
            }
            return str;
        } else if (z) {
            return getSceneValue(i3);
        } else {
            return str;
        }
    }

    /**
     * Same case selection and fallback order as isSceneAllowed, but it yields the live value or
     * the fallback string str instead of a boolean.
     */
    private String resolveValue(int i, String str, boolean z, boolean z2, boolean z3, boolean z4) {
        if (SdkManager2.getInstance().isCollectionEnabled()) {
            if (SdkManager2.getInstance().getMode() == 1) {
                return resolveByScene(this.primaryEnableMask, this.primaryValueMask, i, str, z);
            }
            return resolveByScene(this.secondaryEnableMask, this.secondaryValueMask, i, str, z3);
        } else if (SdkManager2.getInstance().getMode() == 1) {
            return resolveByScene(this.tertiaryEnableMask, this.tertiaryValueMask, i, str, z2);
        } else {
            return resolveByScene(this.defaultEnableMask, this.defaultValueMask, i, str, z4);
        }
    }

    public boolean isOaidAllowed() {
        // True is passed for all four fallbacks, so scene 10 is refused only when an enable bit is
        // set and its value bit is clear.
        return isSceneAllowed(10, true, true, true, true);
    }

    public boolean isLocationAllowed() {
        // Each of these permission checks passes the same controller flag for all four cases, so
        // only the masks can override the app's answer. The flag is read four times, so a
        // controller is consulted on every call.
        return isSceneAllowed(5, this.delegatingController.isCanUseLocation(), this.delegatingController.isCanUseLocation(), this.delegatingController.isCanUseLocation(), this.delegatingController.isCanUseLocation());
    }

    public boolean isMacAllowed() {
        return isSceneAllowed(1, this.delegatingController.isCanUseMac(), this.delegatingController.isCanUseMac(), this.delegatingController.isCanUseMac(), this.delegatingController.isCanUseMac());
    }

    public boolean isIpAllowed() {
        return isSceneAllowed(2, this.delegatingController.isCanUseIp(), this.delegatingController.isCanUseIp(), this.delegatingController.isCanUseIp(), this.delegatingController.isCanUseIp());
    }

    public boolean isAppListAllowed() {
        return isSceneAllowed(3, this.delegatingController.isCanUseApplist(), this.delegatingController.isCanUseApplist(), this.delegatingController.isCanUseApplist(), this.delegatingController.isCanUseApplist());
    }

    public boolean isPhoneStateAllowed() {
        return isSceneAllowed(4, this.delegatingController.isCanUsePhoneState(), this.delegatingController.isCanUsePhoneState(), this.delegatingController.isCanUsePhoneState(), this.delegatingController.isCanUsePhoneState());
    }

    public boolean isWriteExternalAllowed() {
        return isSceneAllowed(6, this.delegatingController.isCanUseWriteExternal(), this.delegatingController.isCanUseWriteExternal(), this.delegatingController.isCanUseWriteExternal(), this.delegatingController.isCanUseWriteExternal());
    }

    /**
     * No mask is consulted here. The answer comes only from the controller or its default of true.
     */
    public boolean isPersonalRecommendAllowed() {
        return this.delegatingController.isCanPersonalRecommend();
    }

    public boolean isNetworkIdentityAllowed() {
        // Both checks must pass. isMacAllowed is not evaluated when isIpAllowed returns false.
        return isIpAllowed() && isMacAllowed();
    }

    public boolean hasController() {
        return this.customController != null;
    }

    /**
     * The controller is stored before DeviceIdCollector is initialised, and both happen before the
     * masks are reloaded. Queries made before this call use the field defaults and the
     * controller-less fallbacks.
     */
    public void setController(VCustomController vCustomController) {
        this.customController = vCustomController;
        DeviceIdCollector.getInstance().init(SdkManager2.getInstance().getContext());
        this.primaryValueMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), 3903);
        this.primaryEnableMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 150), 0);
        this.tertiaryValueMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 147), 3351);
        this.tertiaryEnableMask = SdkManager.getInstance().getInt(XorStringDecoder.decodeXor(new byte[]{}, 44), 0);
        this.secondaryValueMask = SdkManager.getInstance().getInt(XorStringDecoder.decodeXor(new byte[]{}, 13), 3903);
        this.secondaryEnableMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 139), 0);
        this.defaultValueMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84), 3359);
        this.defaultEnableMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), 0);
    }

    /**
     * Calls every gated getter in turn and discards their results. Each getter still makes its
     * permission checks and, where allowed, its DeviceIdCollector read.
     */
    public void prefetchAll() {
        getMacAddress();
        getGatedImei();
        getLocationString();
        getGatedAndroidId();
        getGatedOaid();
        getGatedScene11();
        getGatedSpecial();
        getGatedScene14();
        getGatedScene13();
        getGatedScene12();
    }

    /**
     * Reads the app controller directly, bypassing delegatingController and the masks. An
     * exception thrown by the controller therefore reaches the caller, and with no controller or
     * no location the result is an empty string.
     */
    public String getRawLocationString() {
        VCustomController vCustomController = this.customController;
        if (vCustomController != null) {
            VLocation location = vCustomController.getLocation();
            if (location != null) {
                // Latitude comes first here, while getLocationString puts longitude first.
                return location.getLat() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 176) + location.getLng();
            }
            return "";
        }
        return "";
    }

    public VLocation getLocation2() {
        return this.delegatingController.getLocation();
    }

    public String getImei2() {
        return this.delegatingController.getImei();
    }

    public String getLocationString() {
        VLocation location = getLocation2();
        // The fallback str is built from the delegating controller's location, longitude first. If
        // the mask or flag refuses, that controller-supplied text is returned instead of the
        // collector's value; with no location the fallback is an empty string.
        return resolveValue(5, location != null ? location.getLng() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 38) + location.getLat() : "", this.delegatingController.isCanUseLocation(), this.delegatingController.isCanUseLocation(), this.delegatingController.isCanUseLocation(), this.delegatingController.isCanUseLocation());
    }

    public String getGatedOaid() {
        return resolveValue(10, "", true, true, true, true);
    }

    public String getGatedImei() {
        // The refused-case fallback is the controller's IMEI, so a denial still returns whatever
        // the app supplies, not an empty string.
        return resolveValue(4, getImei2(), this.delegatingController.isCanUsePhoneState(), this.delegatingController.isCanUsePhoneState(), this.delegatingController.isCanUsePhoneState(), this.delegatingController.isCanUsePhoneState());
    }

    public String getGatedScene14() {
        return resolveValue(14, "", true, true, true, true);
    }

    public String getGatedSpecial() {
        // Refusal yields the text form of -1 instead of an empty string.
        return resolveValue(-101, String.valueOf(-1), true, true, true, true);
    }

    public String getGatedScene13() {
        return resolveValue(13, "", true, true, true, true);
    }

    public String getGatedScene12() {
        return resolveValue(12, "", true, true, true, true);
    }

    public String getGatedScene11() {
        // Unlike the other scene getters, the case with collection disabled and mode 1 falls back
        // to refusing.
        return resolveValue(11, "", true, false, true, true);
    }

    public String getMacAddress() {
        return resolveValue(1, "", this.delegatingController.isCanUseMac(), this.delegatingController.isCanUseMac(), this.delegatingController.isCanUseMac(), this.delegatingController.isCanUseMac());
    }

    public String getGatedAndroidId() {
        return resolveValue(9, "", this.delegatingController.isCanUseAndroidId(), this.delegatingController.isCanUseAndroidId(), this.delegatingController.isCanUseAndroidId(), this.delegatingController.isCanUseAndroidId());
    }

    public int getPersonalRecommendFlag() {
        // Numeric form of isPersonalRecommendAllowed: 1 when allowed, 0 otherwise.
        return this.delegatingController.isCanPersonalRecommend() ? 1 : 0;
    }

    /**
     * Each save method updates the in-memory pair first, so queries see the new masks at once, and
     * then persists both ints through SdkManager.
     */
    public void savePrimaryMasks(int i, int i2) {
        this.primaryValueMask = i;
        this.primaryEnableMask = i2;
        SdkManager.getInstance().putInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77), i);
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 228), i2);
    }

    public void saveSecondaryMasks(int i, int i2) {
        this.secondaryValueMask = i;
        this.secondaryEnableMask = i2;
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 110), i);
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 57), i2);
    }

    public void saveTertiaryMasks(int i, int i2) {
        this.tertiaryValueMask = i;
        this.tertiaryEnableMask = i2;
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 245), i);
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 96), i2);
    }

    public void saveDefaultMasks(int i, int i2) {
        this.defaultValueMask = i;
        this.defaultEnableMask = i2;
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 105), i);
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 222), i2);
    }

    /**
     * Direct controller read with no gating and no exception handling. It is empty when no
     * controller is set.
     */
    public String getRawImei() {
        VCustomController vCustomController = this.customController;
        return vCustomController != null ? vCustomController.getImei() : "";
    }

    /**
     * Uses the gated IMEI if it is non-empty and differs from a decoded marker; otherwise it uses
     * the cached device id from SdkManager. If that result is empty or equals another decoded
     * marker, a third decoded constant is returned, so the result is never empty.
     */
    public String getResolvedImei() {
        String gatedImei = getGatedImei();
        if (TextUtils.isEmpty(gatedImei) || XorStringDecoder.decodeXor(new byte[]{}, 249).equals(gatedImei)) {
            gatedImei = SdkManager.getInstance().getCachedDeviceId();
        }
        return (TextUtils.isEmpty(gatedImei) || TextUtils.equals(XorStringDecoder.decodeXor(new byte[]{}, 8), gatedImei)) ? XorStringDecoder.decodeXor(new byte[]{}, 158) : gatedImei;
    }

    /**
     * Like getRawImei, it reads the app controller directly with no gating and no exception
     * handling, and gives an empty string when no controller is set.
     */
    public String getRawOaid() {
        VCustomController vCustomController = this.customController;
        return vCustomController != null ? vCustomController.getOaid() : "";
    }
}
