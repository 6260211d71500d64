/*
 * Answers, through static methods, whether particular TT, GDT and KS SDK classes can be loaded at
 * runtime and, for most checks, whether the SdkManager2 configuration enables that vendor together
 * with its isThird flag. No class name is written literally: each is built at call time by
 * XorStringDecoder.decodeXor or StringDecryptor.decodeAndDecrypt from a byte array and an integer
 * key, then passed to Class.forName. A vendor check first runs a private base helper that pairs
 * one class lookup with a platform or version check, and only then tries its own classes and the
 * config. Three int-code dispatchers at the end route a numeric type to one of these checks. No
 * state is kept, so every call repeats the lookups and rereads the config.
 */
package com.vivo.mobilead.util;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;
import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.util.check.KsSdkVersionCheck;
import com.vivo.mobilead.util.check.PlatformCheck;
import com.vivo.mobilead.util.check.TtSdkVersionCheck;

/**
 * The class holds only static methods and no fields. In the vendor checks, the try block catches
 * only ClassNotFoundException. A missing class therefore gives false, but anything else thrown
 * inside that block, including by the decoders or the SdkManager2 config calls, reaches the
 * caller.
 */
public class AdSdkDetector {

    /**
     * Check if TT SDK is present and enabled.
     */
    public static boolean isTtSdkPresent() {
        // The TT base helper runs first, so the TT version check gates everything after it. If the
        // base class is missing or the version does not match, no further class is loaded and the
        // config is never read.
        boolean isAvailable = isTtBaseAvailable();
        if (!isAvailable) {
            return false;
        }

        boolean isClassPresent = false;
        try {
            // Class.forName with one argument also initializes the class once it is found, so a
            // successful lookup can run that class's static initializers. A missing class throws
            // ClassNotFoundException and lands in the catch below, skipping the config reads.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));
            isClassPresent = SdkManager2.getInstance().getConfig().isTt();
            // isThird sits behind the &&, so it is called only when isTt is true. Example: isTt
            // true and isThird false gives false; isTt false skips isThird entirely and gives
            // false.
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            // After the previous line, isThird can only be true when isClassPresent is already
            // true, so this AND yields true exactly when both config flags are true.
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            // Only this exception type is caught here. The base helpers catch Exception, so a
            // failure that would quietly give false there propagates from this block instead.
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if GDT SDK is present and enabled.
     */
    public static boolean isGdtSdkPresent() {
        // The shared GDT base helper pairs a class lookup with PlatformCheck.isExpectedPlatform.
        // Every GDT check therefore returns false on an unexpected platform before trying its own
        // classes.
        boolean isAvailable = isSdkBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // This lookup builds its name with XorStringDecoder and key 191, the same decoder and
            // key used by isGdtSdkAlt. isSdkEnabledForType reaches this method through code 2.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 191));
            // The config gate is isGdt combined with isThird, evaluated in the same short-circuit
            // way as the TT check above.
            isClassPresent = SdkManager2.getInstance().getConfig().isGdt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if secondary GDT SDK is present and enabled.
     */
    public static boolean isGdtSdkSecondary() {
        boolean isAvailable = isSdkBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // The name comes from StringDecryptor with key 207, the same decoder and key that
            // isGdtSdkDual uses for its first lookup.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207));
            isClassPresent = SdkManager2.getInstance().getConfig().isGdt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if tertiary GDT SDK is present and enabled.
     */
    public static boolean isGdtSdkTertiary() {
        boolean isAvailable = isSdkBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // This is the check that code 3 selects in isSdkEnabledForType; isSdkEnabledForTypeAlt
            // sends code 3 to the KS primary check instead.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{}, 5));
            isClassPresent = SdkManager2.getInstance().getConfig().isGdt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if dual GDT SDK is present and enabled.
     */
    public static boolean isGdtSdkDual() {
        boolean isAvailable = isSdkBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // Both classes must load, and the lookups run in order. If the first is missing, the
            // second is never attempted and the method returns false.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 207));
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 204));
            isClassPresent = SdkManager2.getInstance().getConfig().isGdt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if paired GDT SDK classes are present and enabled.
     */
    public static boolean isGdtSdkPair() {
        boolean isAvailable = isSdkBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // The two-lookup rule is the same as in isGdtSdkDual, here with keys 71 and 36; both
            // dispatchers reach this method through code 51.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71));
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36));
            isClassPresent = SdkManager2.getInstance().getConfig().isGdt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if alternative GDT SDK is present and enabled.
     */
    public static boolean isGdtSdkAlt() {
        boolean isAvailable = isSdkBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // Both dispatchers map code 9 to this method.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 191));
            isClassPresent = SdkManager2.getInstance().getConfig().isGdt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if basic GDT SDK is present and enabled.
     */
    public static boolean isGdtSdkBasic() {
        boolean isAvailable = isSdkBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // Code 1 in both GDT dispatchers reaches this check, through a name decoded with key
            // 104.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 104));
            isClassPresent = SdkManager2.getInstance().getConfig().isGdt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if the first class can be loaded while the second one cannot.
     */
    public static boolean isOldSdkOnly() {
        // There are three outcomes. If the first class is missing the result is false; if the
        // first loads and the second is missing it is true; if both load it falls through to
        // false. Neither the config nor any base helper is consulted.
        try {
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 145));
        } catch (ClassNotFoundException e) {
            return false;
        }

        try {
            // Reaching this lookup means the first class loaded. A ClassNotFoundException here is
            // the only path to true.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 179));
        } catch (ClassNotFoundException e) {
            return true;
        }

        // Both classes loaded, so the condition of the first class without the second does not
        // hold.
        return false;
    }

    /**
     * Base class lookup plus platform check used by the GDT checks.
     */
    private static boolean isSdkBaseAvailable() {
        try {
            // The helper catches Exception rather than only ClassNotFoundException. Any failure
            // while building the name, loading the class or running PlatformCheck gives false
            // instead of propagating.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88));
            // PlatformCheck is consulted only after the base class has loaded, and its value
            // becomes the helper's result directly.
            return PlatformCheck.isExpectedPlatform();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Check if the first class can be loaded while the second one cannot.
     */
    public static boolean isNewSdkOnly() {
        // The pattern of the first class without the second is the same as in isOldSdkOnly, with
        // its own keys 171 and 116. For example, if both classes load, the method returns false.
        try {
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 171));
        } catch (ClassNotFoundException e) {
            return false;
        }

        try {
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 116));
        } catch (ClassNotFoundException e) {
            return true;
        }

        return false;
    }

    /**
     * Base class lookup plus version check used by the KS checks.
     */
    private static boolean isKsBaseAvailable() {
        try {
            // This helper gates every KS check. Like the GDT helper it catches Exception, so an
            // exception from the lookup or the version check counts as unavailable.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 148));
            // KsSdkVersionCheck runs only once the base class has loaded; a version mismatch alone
            // makes all KS checks false.
            return KsSdkVersionCheck.isKsSdkVersionMatch();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Base class lookup plus version check used by the TT checks.
     */
    private static boolean isTtBaseAvailable() {
        try {
            // This helper gates every TT check. Both the StringDecryptor lookup with key 205 and
            // TtSdkVersionCheck must succeed for it to return true.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 205));
            return TtSdkVersionCheck.isTtSdkVersionMatch();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Check if the first class can be loaded while the second one cannot.
     */
    public static boolean isLegacyVariant() {
        try {
            // The first name comes from XorStringDecoder and the second from StringDecryptor. The
            // result is true only when the first class loads and the second does not.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 196));
        } catch (ClassNotFoundException e) {
            return false;
        }

        try {
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102));
        } catch (ClassNotFoundException e) {
            return true;
        }

        return false;
    }

    /**
     * Check if a single class can be loaded.
     */
    public static boolean isSdkLoadable() {
        try {
            // The result depends only on whether this one class can be loaded; there is no base
            // helper, platform check or config read. Any Exception, not just
            // ClassNotFoundException, gives false.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 122));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Check if dual KS SDK is present and enabled.
     */
    public static boolean isKsSdkDual() {
        // The KS checks are gated by isKsBaseAvailable, and after that by isKs combined with
        // isThird.
        boolean isAvailable = isKsBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // Two lookups through different decoders, keys 226 and 66; both must succeed before
            // the config is read.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226));
            Class.forName(XorStringDecoder.decodeXor(new byte[]{}, 66));
            isClassPresent = SdkManager2.getInstance().getConfig().isKs();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if primary KS SDK is present and enabled.
     */
    public static boolean isKsSdkPrimary() {
        boolean isAvailable = isKsBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // isSdkEnabledForTypeAlt returns this check for code 3, so that code depends on the KS
            // version check and isKs rather than on the platform check and isGdt.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 103));
            isClassPresent = SdkManager2.getInstance().getConfig().isKs();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if alternative KS SDK is present and enabled.
     */
    public static boolean isKsSdkAlt() {
        boolean isAvailable = isKsBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // This single lookup uses XorStringDecoder with key 39; the rest follows the shared KS
            // pattern.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{}, 39));
            isClassPresent = SdkManager2.getInstance().getConfig().isKs();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if extra KS SDK is present and enabled.
     */
    public static boolean isKsSdkExtra() {
        boolean isAvailable = isKsBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // This single lookup uses XorStringDecoder with key 21.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{}, 21));
            isClassPresent = SdkManager2.getInstance().getConfig().isKs();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if another KS SDK variant is present and enabled.
     */
    public static boolean isKsSdkOther() {
        boolean isAvailable = isKsBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // This single lookup uses StringDecryptor with key 247.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247));
            isClassPresent = SdkManager2.getInstance().getConfig().isKs();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if last KS SDK is present and enabled.
     */
    public static boolean isKsSdkLast() {
        boolean isAvailable = isKsBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // This single lookup uses XorStringDecoder with key 62, followed by the same isKs and
            // isThird gate.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 62));
            isClassPresent = SdkManager2.getInstance().getConfig().isKs();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }


    /**
     * Check if alternative TT SDK is present and enabled.
     */
    public static boolean isTtSdkAlt() {
        boolean isAvailable = isTtBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // isTtSdkEnabledForType maps code 2 here.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{
            }, 28));
            isClassPresent = SdkManager2.getInstance().getConfig().isTt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if dual TT SDK is present and enabled.
     */
    public static boolean isTtSdkDual() {
        boolean isAvailable = isTtBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // The StringDecryptor lookup with key 146 runs first, then the XorStringDecoder lookup
            // with key 163; both must succeed.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146));
            Class.forName(XorStringDecoder.decodeXor(new byte[]{}, 163));
            isClassPresent = SdkManager2.getInstance().getConfig().isTt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if extra TT SDK is present and enabled.
     */
    public static boolean isTtSdkExtra() {
        boolean isAvailable = isTtBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // Code 3 in isTtSdkEnabledForType leads here. The decoder order is the reverse of
            // isTtSdkDual: XorStringDecoder comes first, then StringDecryptor.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{}, 217));
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87));
            isClassPresent = SdkManager2.getInstance().getConfig().isTt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }


    /**
     * Check if another TT SDK variant is present and enabled.
     */
    public static boolean isTtSdkOther() {
        boolean isAvailable = isTtBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // Code 5 in isTtSdkEnabledForType leads here.
            Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 202));
            isClassPresent = SdkManager2.getInstance().getConfig().isTt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if second alternative TT SDK is present and enabled.
     */
    public static boolean isTtSdkAlt2() {
        boolean isAvailable = isTtBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // Code 51 in isTtSdkEnabledForType leads here.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{}, 207));
            isClassPresent = SdkManager2.getInstance().getConfig().isTt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if last TT SDK is present and enabled.
     */
    public static boolean isTtSdkLast() {
        boolean isAvailable = isTtBaseAvailable();
        if (!isAvailable) {
            return false;
        }
        boolean isClassPresent = false;
        try {
            // Code 9 in isTtSdkEnabledForType leads here.
            Class.forName(XorStringDecoder.decodeXor(new byte[]{}, 154));
            isClassPresent = SdkManager2.getInstance().getConfig().isTt();
            boolean isThird = isClassPresent && SdkManager2.getInstance().getConfig().isThird();
            isClassPresent = (isClassPresent && isThird);
        } catch (ClassNotFoundException e) {
            isClassPresent = false;
        }
        return isClassPresent;
    }

    /**
     * Check if specified SDK type is enabled.
     * @param sdkType 1=basic, 2=present, 3=tertiary, 5=dual, 9=alt, 51=pair
     */
    public static boolean isSdkEnabledForType(int sdkType) {
        // Any code not listed, such as 0, 4 or a negative value, falls to default and returns
        // false without loading any class. Example: code 5 runs isGdtSdkDual, which needs the GDT
        // base helper, two classes, and the isGdt and isThird flags.
        switch (sdkType) {
            case 1:
                return isGdtSdkBasic();
            case 2:
                return isGdtSdkPresent();
            case 3:
                return isGdtSdkTertiary();
            case 5:
                return isGdtSdkDual();
            case 9:
                return isGdtSdkAlt();
            case 51:
                return isGdtSdkPair();
            default:
                return false;
        }
    }

    /**
     * Check if specified SDK type is enabled (variant that uses the KS check for type 3).
     * @param sdkType 1=basic, 2=present, 3=KS primary, 5=dual, 9=alt, 51=pair
     */
    public static boolean isSdkEnabledForTypeAlt(int sdkType) {
        // This method matches isSdkEnabledForType except for code 3, which goes to the KS primary
        // check. That code therefore depends on KsSdkVersionCheck and isKs instead of
        // PlatformCheck and isGdt.
        switch (sdkType) {
            case 1:
                return isGdtSdkBasic();
            case 2:
                return isGdtSdkPresent();
            case 3:
                return isKsSdkPrimary();
            case 5:
                return isGdtSdkDual();
            case 9:
                return isGdtSdkAlt();
            case 51:
                return isGdtSdkPair();
            default:
                return false;
        }
    }

    /**
     * Check if specified TT SDK type is enabled.
     * @param sdkType 1=present, 2=alt, 3=extra, 5=other, 9=last, 51=alt2
     */
    public static boolean isTtSdkEnabledForType(int sdkType) {
        // The numeric codes are the same as in the GDT dispatchers (1, 2, 3, 5, 9, 51), but each
        // maps to a TT check. Any other code returns false with no lookup.
        switch (sdkType) {
            case 1:
                return isTtSdkPresent();
            case 2:
                return isTtSdkAlt();
            case 3:
                return isTtSdkExtra();
            case 5:
                return isTtSdkOther();
            case 9:
                return isTtSdkLast();
            case 51:
                return isTtSdkAlt2();
            default:
                return false;
        }
    }
}
