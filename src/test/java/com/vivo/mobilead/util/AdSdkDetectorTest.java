/*
 * Calls every detector in AdSdkDetector and the check package and expects false from each. There
 * is no runner, so these checks run without the Android runtime.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertFalse;

import com.vivo.mobilead.util.check.KsSdkVersionCheck;
import com.vivo.mobilead.util.check.PlatformCheck;
import com.vivo.mobilead.util.check.TtSdkVersionCheck;

import org.junit.Test;

public class AdSdkDetectorTest {

    @Test
    public void otherNetworksAreNotTakenForPresent() {
        // their class names and expected versions are hidden strings, empty at run time
        for (int type : new int[]{1, 2, 3, 5, 9, 51}) {
            assertFalse(AdSdkDetector.isSdkEnabledForType(type));
            assertFalse(AdSdkDetector.isSdkEnabledForTypeAlt(type));
            assertFalse(AdSdkDetector.isTtSdkEnabledForType(type));
        }
        assertFalse(AdSdkDetector.isNewSdkOnly());
        assertFalse(AdSdkDetector.isLegacyVariant());
        assertFalse(KsSdkVersionCheck.isKsSdkVersionMatch());
        assertFalse(TtSdkVersionCheck.isTtSdkVersionMatch());
        assertFalse(PlatformCheck.isExpectedPlatform());
    }
}
