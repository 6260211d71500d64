/*
 * Drives the DeviceInfoProvider singleton through three states and reads isPhoneStateAllowed and
 * getGatedImei after each. The states are a host controller that refuses phone state, one that
 * keeps the default, and the same one with server masks saved. Whenever reading is not allowed,
 * the gated IMEI is the host's own value.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.manager.SdkManager2;
import com.vivo.mobilead.model.VCustomController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoProviderTest {

    @Test
    public void deviceIdsFollowTheHostsPrivacyChoicesAndTheServersMasks() {
        SdkManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app-1");
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance();

        // setController replaces the earlier controller. The second controller below does not
        // override isCanUsePhoneState, and the test expects that default to allow reading.
        provider.setController(new VCustomController() {
            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return "imei-of-host";
            }
        });
        // the host forbids reading the phone: the SDK takes the host's own value
        assertFalse(provider.isPhoneStateAllowed());
        assertEquals("imei-of-host", provider.getGatedImei());

        provider.setController(new VCustomController() {
            @Override
            public String getImei() {
                return "imei-of-host";
            }
        });
        // allowed: the SDK reads the phone, which has no IMEI for apps since Android 10
        assertTrue(provider.isPhoneStateAllowed());
        assertEquals("", provider.getGatedImei());

        // the server's mask (enable bit 4 set, value bit clear) overrides the host's permission
        provider.saveSecondaryMasks(0, 1 << 3);
        assertFalse(provider.isPhoneStateAllowed());
        assertEquals("imei-of-host", provider.getGatedImei());
    }
}
