/*
 * Decides which device data keys the anti-fraud SDK must not collect, then starts that SDK.
 * setCustomController stores the app's VCustomController and reloads four allow/deny mask pairs
 * from SdkManager storage. initAntiFraud clears notCollectKeys and asks each permission through
 * the delegating controller; applyPermission adds keys for every permission it finds restricted.
 * The resulting set goes to VivoAntiFraud.create, and a callback records the server SMID with its
 * arrival time. Each setXMasks method updates one mask pair in memory and persists it.
 */
package com.vivo.mobilead.util;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.app.Application;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

import java.util.HashSet;
import java.util.Set;

public class AntiFraudManager {
    private static AntiFraudManager instance;
    /**
     * Keys handed to VivoAntiFraud as data it must not collect; emptied and rebuilt on each
     * initAntiFraud call.
     */
    private Set<String> notCollectKeys = new HashSet<>();

    // Bit masks (bit n = permission id n) choosing which permissions the server overrides
    private volatile int primaryAllowMask = 0xF3F;
    /**
     * Every deny mask starts at 0, so until a server value arrives, every permission falls to the
     * user's choice in applyPermission.
     */
    private volatile int primaryDenyMask = 0;

    /**
     * 0xD17 is 3351, the same default setCustomController uses when storage has no value; likewise
     * 0xF3F is 3903 and 0xD1F is 3359.
     */
    private volatile int secondaryAllowMask = 0xD17;
    private volatile int secondaryDenyMask = 0;

    private volatile int tertiaryAllowMask = 0xF3F;
    private volatile int tertiaryDenyMask = 0;

    private volatile int fallbackAllowMask = 0xD1F;
    private volatile int fallbackDenyMask = 0;

    /**
     * Written only by the server-id callback registered in initAntiFraud, so it stays null until
     * that callback succeeds.
     */
    private String serverSmid;
    /**
     * Wall-clock milliseconds when serverSmid was last stored, 0 before that.
     */
    private long smidTimestamp;

    /**
     * App-supplied controller; while null, the anonymous controller below answers with SDK
     * defaults.
     */
    private VCustomController customController;

    /**
     * Lazily creates the single instance, checking for null again inside the lock so that only the
     * first caller constructs it.
     */
    public static AntiFraudManager getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new AntiFraudManager();
                }
            }
        }
        return instance;
    }

    // Delegates to the app's controller when set, otherwise falls back to SDK defaults
    private VCustomController controller = new VCustomController() {

        // Each method here swallows any exception from the app's controller and returns the SDK
        // default instead. Location is allowed only when SdkManager2 reports collection allowed.
        @Override
        public boolean isCanUseLocation() {
            try {
                if (customController != null) {
                    return customController.isCanUseLocation();
                }
            } catch (Exception e) {
            }
            return SdkManager2.getInstance().isCollectionAllowed();
        }

        @Override
        public VLocation getLocation() {
            try {
                if (customController != null) {
                    return customController.getLocation();
                }
            } catch (Exception e) {
            }
            return super.getLocation();
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (customController != null) {
                    return customController.isCanUsePhoneState();
                }
            } catch (Exception e) {
            }
            // Phone state, external storage, personalised recommendation and the app list default
            // to allowed when no app controller is set.
            return true;
        }

        @Override
        public boolean isCanUseWriteExternal() {
            try {
                if (customController != null) {
                    return customController.isCanUseWriteExternal();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public String getImei() {
            try {
                if (customController != null) {
                    return customController.getImei();
                }
            } catch (Exception e) {
            }
            return super.getImei();
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (customController != null) {
                    return customController.isCanUseAndroidId();
                }
            } catch (Exception e) {
            }
            return SdkManager2.getInstance().isCollectionAllowed();
        }

        @Override
        public boolean isCanUseImsi() {
            try {
                if (customController != null) {
                    return customController.isCanUseImsi();
                }
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean isCanUseMac() {
            try {
                if (customController != null) {
                    return customController.isCanUseMac();
                }
            } catch (Exception e) {
            }
            // Because this defaults to false, applyDefaultRestrictions restricts permission 1 and
            // adds its three keys, unless the active deny mask and allow mask both have bit 1 set.
            return false;
        }

        @Override
        public boolean isCanUseIp() {
            try {
                if (customController != null) {
                    return customController.isCanUseIp();
                }
            } catch (Exception e) {
            }
            // IP is allowed at any restriction level other than 1.
            return SdkManager2.getInstance().getRestrictionLevel() != 1;
        }

        @Override
        public boolean isCanPersonalRecommend() {
            try {
                if (customController != null) {
                    return customController.isCanPersonalRecommend();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseApplist() {
            try {
                if (customController != null) {
                    return customController.isCanUseApplist();
                }
            } catch (Exception e) {
            }
            return true;
        }
    };

    /**
     * Primary masks apply when collection is allowed at restriction level 1; applyPermission shows
     * which state selects each of the other pairs.
     */
    public void setPrimaryMasks(int allowMask, int denyMask) {
        this.primaryAllowMask = allowMask;
        this.primaryDenyMask = denyMask;
        // The allow and deny masks are persisted through SdkManager under separate keys, after the
        // fields are updated, so applyPermission already sees the new values.
        SdkManager.getInstance().putInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), allowMask);
        SdkManager.getInstance().putInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), denyMask);
    }

    public void setSecondaryMasks(int allowMask, int denyMask) {
        this.secondaryAllowMask = allowMask;
        this.secondaryDenyMask = denyMask;
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 36), allowMask);
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 89), denyMask);
    }

    public void setTertiaryMasks(int allowMask, int denyMask) {
        this.tertiaryAllowMask = allowMask;
        this.tertiaryDenyMask = denyMask;
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 88), allowMask);
        SdkManager.getInstance().putInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), denyMask);
    }

    public void setFallbackMasks(int allowMask, int denyMask) {
        this.fallbackAllowMask = allowMask;
        this.fallbackDenyMask = denyMask;
        SdkManager.getInstance().putInt(XorStringDecoder.decodeXor(new byte[]{}, 19), allowMask);
        SdkManager.getInstance().putInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 209), denyMask);
    }

    /**
     * Permissions 10 and 13 are passed as granted, so only their mask bits can restrict them; the
     * others follow the controller. The two keys added at the end are excluded whatever the masks
     * say.
     */
    private void applyDefaultRestrictions() {
        this.applyPermission(1, controller.isCanUseMac());
        this.applyPermission(2, controller.isCanUseIp());
        this.applyPermission(10, true);
        this.applyPermission(9, controller.isCanUseAndroidId());
        this.applyPermission(13, true);
        this.applyPermission(5, controller.isCanUseLocation());
        this.applyPermission(6, controller.isCanUseWriteExternal());

        notCollectKeys.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62));
        notCollectKeys.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86));
    }

    public String getServerSmid() {
        return serverSmid;
    }

    public long getSmidTimestamp() {
        return smidTimestamp;
    }

    /**
     * The app's controller and the stored masks only count if setCustomController ran before this,
     * because applyDefaultRestrictions reads them only here.
     */
    public void initAntiFraud(Application app) {

        // Clearing first stops keys from an earlier call carrying over after a permission has
        // since been granted.
        notCollectKeys.clear();

        applyDefaultRestrictions();

        VivoAntiFraud.VivoOption opt = new VivoAntiFraud.VivoOption();

        opt.setOrganization(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87));
        opt.setAppId(XorStringDecoder.decodeXor(new byte[]{}, 102));
        opt.setPublicKey(XorStringDecoder.decodeXor(new byte[]{}, 239));
        opt.setUrl(XorStringDecoder.decodeXor(new byte[]{}, 106));
        opt.setConfUrl(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205));
        opt.setNotCollect(notCollectKeys);

        // create reports whether initialisation succeeded; the result is only logged, and the
        // callback is registered either way.
        boolean isInit = VivoAntiFraud.create(app, opt);

        Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 140),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 60) + isInit);

        VivoAntiFraud.registerServerIdCallback(new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String s) {
                serverSmid = s;
                smidTimestamp = System.currentTimeMillis();
            }

            @Override
            public void onError(int i) {
            }
        });
    }

    /**
     * Besides storing the controller, this reloads all eight masks from SdkManager. The fallback
     * values match the field initializers, with 0 for each deny mask.
     */
    public void setCustomController(VCustomController controller) {
        this.customController = controller;

        primaryAllowMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 83), 3903);
        primaryDenyMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 254), 0);

        secondaryAllowMask = SdkManager.getInstance().getInt(XorStringDecoder.decodeXor(new byte[]{}, 16), 3351);
        secondaryDenyMask = SdkManager.getInstance().getInt(XorStringDecoder.decodeXor(new byte[]{}, 202), 0);

        tertiaryAllowMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), 3903);
        tertiaryDenyMask = SdkManager.getInstance().getInt(XorStringDecoder.decodeXor(new byte[]{}, 126), 0);

        fallbackAllowMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), 3359);
        fallbackDenyMask = SdkManager.getInstance().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 250), 0);
    }

    // Returns bit number pos (1-based) of value
    private int extractBit(int value, int pos) {
        // Shift binds looser than minus and tighter than &, so this is (value >> (pos - 1)) & 1.
        // Example: value 0xD17 (binary 110100010111) with pos 5 shifts by 4 to 0xD1, giving 1; pos
        // 4 gives 0. pos must be at least 1.
        return value >> pos - 1 & 1;
    }

    private boolean isBitSet(int mask, int bit) {
        return extractBit(mask, bit) != 0;
    }

    // If the deny mask covers this permission, the allow mask decides; otherwise the user's choice does
    public void applyPermission(int permissionId, boolean userGranted) {

        // isCollectionAllowed and restriction level 1 pick the mask pair: allowed at level 1 uses
        // primary, allowed otherwise uses tertiary, not allowed at level 1 uses secondary, and not
        // allowed otherwise uses fallback. Example: with tertiary deny 0 and userGranted false,
        // the keys are restricted. With tertiary deny bit 2 set and tertiary allow 0xF3F (bit 2
        // set), permission 2 stays collectable even though the user refused.
        if (SdkManager2.getInstance().isCollectionAllowed()) {
            if (SdkManager2.getInstance().getRestrictionLevel() == 1) {
                if (isBitSet(primaryDenyMask, permissionId)) {
                    if (!isBitSet(primaryAllowMask, permissionId)) {
                        addRestrictedKeys(permissionId);
                    }
                } else if (!userGranted) {
                    addRestrictedKeys(permissionId);
                }
            } else {
                if (isBitSet(tertiaryDenyMask, permissionId)) {
                    if (!isBitSet(tertiaryAllowMask, permissionId)) {
                        addRestrictedKeys(permissionId);
                    }
                } else if (!userGranted) {
                    addRestrictedKeys(permissionId);
                }
            }
        } else {
            if (SdkManager2.getInstance().getRestrictionLevel() == 1) {
                if (isBitSet(secondaryDenyMask, permissionId)) {
                    if (!isBitSet(secondaryAllowMask, permissionId)) {
                        addRestrictedKeys(permissionId);
                    }
                } else if (!userGranted) {
                    addRestrictedKeys(permissionId);
                }
            } else {
                if (isBitSet(fallbackDenyMask, permissionId)) {
                    if (!isBitSet(fallbackAllowMask, permissionId)) {
                        addRestrictedKeys(permissionId);
                    }
                } else if (!userGranted) {
                    addRestrictedKeys(permissionId);
                }
            }
        }
    }

    /**
     * Ids other than 1, 2, 5, 6, 9, 10 and 13 add nothing, and repeated calls add no duplicates
     * because notCollectKeys is a set.
     */
    private void addRestrictedKeys(int permissionId) {
        switch (permissionId) {
            case 1:
                // Permission 1 excludes three keys; each other listed id excludes one.
                notCollectKeys.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 194));
                notCollectKeys.add(XorStringDecoder.decodeXor(new byte[]{}, 242));
                notCollectKeys.add(XorStringDecoder.decodeXor(new byte[]{}, 175));
                break;
            case 2:
                notCollectKeys.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72));
                break;
            case 5:
                notCollectKeys.add(XorStringDecoder.decodeXor(new byte[]{}, 119));
                break;
            case 6:
                notCollectKeys.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 97));
                break;
            case 9:
                notCollectKeys.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109));
                break;
            case 10:
                notCollectKeys.add(XorStringDecoder.decodeXor(new byte[]{}, 56));
                break;
            case 13:
                notCollectKeys.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205));
                break;
        }
    }
}
